package velox.api.layer1.datastructure.events.aggregators;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import org.junit.jupiter.api.Test;

import velox.api.layer1.datastructure.events.MboAggregationEvent;
import velox.api.layer1.datastructure.events.MboCancelEvent;
import velox.api.layer1.datastructure.events.MboReplaceEvent;
import velox.api.layer1.datastructure.events.MboSendEvent;

class MboAggregationEventAggregatorTest {

    private final MboAggregationEventAggregator aggregator = new MboAggregationEventAggregator();
    private final MboAggregationEvent aggregation = new MboAggregationEvent(0);

    private void apply(Object... events) {
        for (Object event : events) {
            aggregator.aggregateAggregationWithValue(aggregation, event);
        }
    }

    @Test
    void heldNewOrdersKeepQueueOnlyOnSizeDecrease() {
        for (String id : List.of("a", "b", "c", "d", "e")) {
            apply(new MboSendEvent(0, id, false, 100, 5));
        }
        apply(new MboReplaceEvent(0, "b", 100, 4),
                new MboReplaceEvent(0, "a", 100, 5),
                new MboReplaceEvent(0, "c", 100, 6),
                new MboReplaceEvent(0, "d", 99, 5),
                new MboCancelEvent(0, "e"));

        assertEquals(List.of("b", "a", "c", "d"), List.copyOf(aggregation.newOrders.keySet()));
        MboAggregationEvent.Order d = aggregation.newOrders.get("d");
        assertEquals(List.of(false, 99, 5), List.of(d.isBid, d.price, d.size));
        assertEquals(4, aggregation.newOrders.get("b").size);
        assertEquals(0, aggregation.updates.size());
    }

    @Test
    void otherOrdersRecordLatestStateAndCancelsAsZero() {
        apply(new MboReplaceEvent(0, "x", 10, 1),
                new MboReplaceEvent(0, "y", 11, 1),
                new MboReplaceEvent(0, "x", 12, 2),
                new MboCancelEvent(0, "y"));

        assertEquals(List.of("y", "x"), List.copyOf(aggregation.updates.keySet()));
        assertEquals(12, aggregation.updates.get("x").price);
        assertEquals(2, aggregation.updates.get("x").size);
        assertEquals(0, aggregation.updates.get("y").size);
        assertFalse(aggregation.newOrders.containsKey("y"));
        assertThrows(IllegalArgumentException.class, () -> apply("not an event"));
    }
}
