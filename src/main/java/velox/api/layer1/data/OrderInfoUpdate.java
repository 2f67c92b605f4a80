package velox.api.layer1.data;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * The state of an order as a provider reports it on each change; it replaces the previous state
 * of the same order id.
 */
@Layer1ApiPublic
public class OrderInfoUpdate extends OrderInfo {

    /**
     * Adds nothing to OrderInfo; the type marks a reported change of that order id.
     */
    public OrderInfoUpdate(String orderId, String accountId, String instrumentAlias, boolean isBuy,
            OrderStatus status, int unfilled) {
        super(orderId, accountId, instrumentAlias, isBuy, status, unfilled);
    }
}
