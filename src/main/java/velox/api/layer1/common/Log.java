/*
 * Static front end that forwards each message to one shared log4j logger named "velox". The method
 * chosen sets the level.
 */
package velox.api.layer1.common;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * Static logging front end; everything goes to the log4j logger "velox".
 */
@Layer1ApiPublic
public class Log {
    private static final Logger LOGGER = LogManager.getLogger("velox");

    public static void debug(String message) {
        LOGGER.debug(message);
    }

    public static void info(String message) {
        LOGGER.info(message);
    }

    public static void warn(String message) {
        LOGGER.warn(message);
    }

    public static void warn(String tag, String message) {
        // Uses log4j placeholders, so warn("io", "closed") logs "[io] closed". The text is only
        // built when WARN is enabled.
        LOGGER.warn("[{}] {}", tag, message);
    }

    public static void error(String message) {
        LOGGER.error(message);
    }

    public static void error(String message, Throwable throwable) {
        // Passing the throwable separately lets the appenders write its stack trace.
        LOGGER.error(message, throwable);
    }
}
