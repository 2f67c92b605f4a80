package velox.api.layer1.datastructure.events.aggregators;

import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.api.layer1.datastructure.events.MboAggregationEvent;
import velox.api.layer1.datastructure.events.MboCancelEvent;
import velox.api.layer1.datastructure.events.MboReplaceEvent;
import velox.api.layer1.datastructure.events.MboSendEvent;
import velox.api.layer1.layers.strategies.interfaces.CustomEventAggregatble;

/**
 * Merges {@link MboSendEvent}, {@link MboReplaceEvent} and {@link MboCancelEvent} values into an
 * {@link MboAggregationEvent}, so that replaying it gives the same book and the same queue order
 * as the events themselves.
 */
@Layer1ApiPublic
public class MboAggregationEventAggregator implements CustomEventAggregatble<MboAggregationEvent, Object> {

    /**
     * A send adds a new order. A replace of a held new order changes it and moves it to the end
     * when it loses queue priority (price change, or a size that does not decrease); a replace of
     * any other order records its latest price and size, moved to the end of the updates. A
     * cancel of a held new order drops it; of any other order it records size 0.
     *
     * @throws IllegalArgumentException if value is not one of the three event types
     */
    @Override
    public void aggregateAggregationWithValue(MboAggregationEvent aggregation, Object value) {
        switch (value) {
            case MboSendEvent send -> aggregation.newOrders.put(send.orderId,
                    new MboAggregationEvent.Order(send.isBid, send.price, send.size));
            case MboReplaceEvent replace -> {
                MboAggregationEvent.Order order = aggregation.newOrders.get(replace.orderId);
                if (order == null) {
                    // LinkedHashMap.put on an existing key keeps its old place. Removing first
                    // moves the update to the end, after updates that came before it.
                    aggregation.updates.remove(replace.orderId);
                    aggregation.updates.put(replace.orderId,
                            new MboAggregationEvent.PriceSizeUpdate(replace.price, replace.size));
                } else {
                    // Same price with a smaller size keeps the queue place. For example, 100x5
                    // replaced by 100x3 stays put, while 100x5, 100x7 or 101x3 goes to the end.
                    if (order.price != replace.price || order.size <= replace.size) {
                        // Removing before putting again moves the order to the end of the queue.
                        aggregation.newOrders.remove(replace.orderId);
                    }
                    // The side comes from the send, since a replace carries none.
                    aggregation.newOrders.put(replace.orderId,
                            new MboAggregationEvent.Order(order.isBid, replace.price, replace.size));
                }
            }
            case MboCancelEvent cancel -> {
                // A new order cancelled within the aggregation was never in the book before it, so
                // nothing is recorded. put keeps the place of an earlier update for the same id.
                if (aggregation.newOrders.remove(cancel.orderId) == null) {
                    aggregation.updates.put(cancel.orderId, new MboAggregationEvent.PriceSizeUpdate(0, 0));
                }
            }
            default -> throw new IllegalArgumentException("Unexpected value for MBO aggregation: " + value);
        }
    }
}
