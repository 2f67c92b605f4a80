package velox.api.layer1.data;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * State of an order.
 */
@Layer1ApiPublic
public class OrderInfo {

    /**
     * Identifies the order across updates.
     */
    public final String orderId;

    /**
     * trading account of the order, may be null
     */
    public final String accountId;

    public final String instrumentAlias;

    public final boolean isBuy;

    public final OrderStatus status;

    /**
     * number of units not filled yet
     */
    public final int unfilled;

    /**
     * All fields are final, so a change of state comes as a new object, e.g. an OrderInfoUpdate.
     */
    public OrderInfo(String orderId, String accountId, String instrumentAlias, boolean isBuy, OrderStatus status,
            int unfilled) {
        this.orderId = orderId;
        this.accountId = accountId;
        this.instrumentAlias = instrumentAlias;
        this.isBuy = isBuy;
        this.status = status;
        this.unfilled = unfilled;
    }
}
