package velox.api.layer1.messages;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * A trading message for one alias that carries the listener its response goes to.
 */
@Layer1ApiPublic
public class Layer1ApiTradingMessageWithCallback {
    /**
     * Carried with the message so the receiver has somewhere to send its response.
     */
    public final TradingMessageResponseListener listener;
    public final String alias;

    public Layer1ApiTradingMessageWithCallback(TradingMessageResponseListener listener, String alias) {
        this.listener = listener;
        this.alias = alias;
    }
}
