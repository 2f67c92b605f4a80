// Stand-in for MaryTTS's MaryConfigurationException (the real engine's libraries and voice are not
// served by Maven Central here): thrown when the speech engine can't be started.
package marytts.exceptions;

public class MaryConfigurationException extends Exception {

    public MaryConfigurationException(String message, Throwable cause) {
        super(message, cause);
    }
}
