package velox.api.layer1.messages;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * Listener carried by a {@link Layer1ApiTradingMessageWithCallback}, for the receiver's response.
 */
@Layer1ApiPublic
public interface TradingMessageResponseListener {
}
