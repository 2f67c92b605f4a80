package velox.api.layer1.messages.tradingsubscription;

import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.api.layer1.data.SubscribeInfo;

/**
 * Subscribe instrument data with no market data (only for order / position /
 * trading).
 */
@Layer1ApiPublic
public class TradingOnlySubscribe {
    /**
     * Set once in the constructor; a null value is accepted as given.
     */
    public final SubscribeInfo subscribeInfo;

    public TradingOnlySubscribe(SubscribeInfo subscribeInfo) {
        this.subscribeInfo = subscribeInfo;
    }
}
