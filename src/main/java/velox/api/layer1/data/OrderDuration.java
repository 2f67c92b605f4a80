package velox.api.layer1.data;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * How long an order stays working.
 */
@Layer1ApiPublic
public enum OrderDuration {
    /**
     * Good till cancelled
     */
    GTC,

    /**
     * Until the end of the trading day
     */
    DAY,

    /**
     * Immediate or cancel: fills what it can at once and cancels the rest
     */
    IOC,

    /**
     * Fill or kill: fills completely at once or is cancelled
     */
    FOK
}
