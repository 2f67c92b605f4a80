package velox.api.layer1.data;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * State of an order: it leaves {@link #WORKING} for one of the others.
 */
@Layer1ApiPublic
public enum OrderStatus {
    /**
     * Accepted and waiting in the market
     */
    WORKING,

    /**
     * Completely filled
     */
    FILLED,

    /**
     * Cancelled by the user or expired
     */
    CANCELLED
}
