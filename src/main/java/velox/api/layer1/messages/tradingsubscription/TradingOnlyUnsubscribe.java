package velox.api.layer1.messages.tradingsubscription;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * Unsubscribe instrument data subscribed before with only trading subscription
 * flags.
 *
 */
@Layer1ApiPublic
public class TradingOnlyUnsubscribe {
    /**
     * Alias to drop, stored as passed, null included.
     */
    public final String alias;

    public TradingOnlyUnsubscribe(String alias) {
        this.alias = alias;
    }
}
