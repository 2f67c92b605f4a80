/*
 * Checks the event-info constructors: a value class is required, and the aggregation class and the
 * aggregator must be given together, because either one alone throws IllegalArgumentException.
 */
package velox.api.layer1.messages;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import velox.api.layer1.layers.strategies.interfaces.CustomEventAggregatble;

class GeneratedEventInfoTest {

    @Test
    void needsValueClassAndBothOrNeitherAggregationPart() {
        CustomEventAggregatble<Object, Object> aggregator = (aggregation, value) -> {};
        // With all three parts given, the constructor must not throw.
        new GeneratedEventInfo(Integer.class, Object.class, aggregator);
        assertThrows(IllegalArgumentException.class, () -> new GeneratedEventInfo(null));
        assertThrows(IllegalArgumentException.class, () -> new GeneratedEventInfo(Integer.class, Object.class, null));
        assertThrows(IllegalArgumentException.class, () -> new GeneratedEventInfo(Integer.class, null, aggregator));
    }
}
