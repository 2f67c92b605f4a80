package velox.gui.browser;

import java.util.function.Consumer;

import javax.annotation.Nullable;
import javax.swing.JPanel;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * An abstract Swing panel for displaying web content inside a GUI element
 */
@Layer1ApiPublic
public abstract class BrowserPanel extends JPanel {

    /**
     * Loads a web page from the specified URL
     *
     * @param url url to load
     */
    public abstract void loadUrl(String url);

    /**
     * Loads the specified HTML directly
     *
     * @param html raw HTML to load
     */
    public abstract void loadHtml(String html);

    /**
     * Send a message to JavaScript
     *
     * @param messageType          type of a message
     * @param message              message body
     * @param messageReplyCallback callback that will accept a response if JavaScript responds. Can be null
     */
    public abstract void sendMessage(String messageType, @Nullable String message, @Nullable Consumer<String> messageReplyCallback);

    /**
     * Run a JavaScript script
     *
     * @param script             script body
     * @param messageReplyHandler reply handler for the script. Can be null
     */
    public abstract void runJsScript(String script, @Nullable Consumer<String> messageReplyHandler);
}
