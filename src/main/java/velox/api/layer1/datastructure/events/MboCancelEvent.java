/*
 * Immutable record of one cancel; the aggregator drops a held new order with this id, otherwise
 * records size 0.
 */
package velox.api.layer1.datastructure.events;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * An order leaving the book.
 */
@Layer1ApiPublic
public class MboCancelEvent {
    public final long time;
    public final String orderId;

    public MboCancelEvent(long time, String orderId) {
        this.time = time;
        this.orderId = orderId;
    }
}
