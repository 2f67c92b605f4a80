package velox.api.layer1.datastructure.events;

import java.util.HashMap;
import java.util.Map;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * Depth changes merged over a period: the latest size of each changed price level, per side.
 * A size of 0 means the level was removed.
 */
@Layer1ApiPublic
public class DepthAggregationEvent {
    /**
     * Event time; what unit it is in is not fixed here.
     */
    public final long time;
    /**
     * Keyed by price level. HashMap keeps no order, so levels are iterated in no particular order.
     */
    public final Map<Integer, Integer> bidsMap = new HashMap<>();
    public final Map<Integer, Integer> asksMap = new HashMap<>();

    public DepthAggregationEvent(long time) {
        this.time = time;
    }
}
