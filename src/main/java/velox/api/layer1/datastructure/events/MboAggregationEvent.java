package velox.api.layer1.datastructure.events;

import java.util.LinkedHashMap;
import java.util.Map;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * Market-by-order updates merged per order id (see
 * {@link velox.api.layer1.datastructure.events.aggregators.MboAggregationEventAggregator}). Both
 * maps keep arrival order, which decides queue positions when they are replayed.
 */
@Layer1ApiPublic
public class MboAggregationEvent {

    /**
     * Carries no order id; its key in newOrders supplies it.
     */
    @Layer1ApiPublic
    public static class Order {
        public final boolean isBid;
        public final int price;
        public final int size;

        public Order(boolean isBid, int price, int size) {
            this.isBid = isBid;
            this.price = price;
            this.size = size;
        }
    }

    /**
     * Carries no side: a replace never changes it. A cancel of an order from before the
     * aggregation is recorded as price 0 and size 0.
     */
    @Layer1ApiPublic
    public static class PriceSizeUpdate {
        public final int price;
        /**
         * 0 means the order was cancelled.
         */
        public final int size;

        public PriceSizeUpdate(int price, int size) {
            this.price = price;
            this.size = size;
        }
    }

    public final long time;
    /**
     * Orders sent during the aggregation that are still in the book, with their latest price and
     * size.
     */
    public final Map<String, Order> newOrders = new LinkedHashMap<>();
    /**
     * The latest price and size of orders that were in the book before the aggregation began.
     */
    public final Map<String, PriceSizeUpdate> updates = new LinkedHashMap<>();

    public MboAggregationEvent(long time) {
        this.time = time;
    }
}
