/*
 * Immutable record of a new order; the aggregator stores its side, price and size under orderId,
 * where later replaces and cancels find it.
 */
package velox.api.layer1.datastructure.events;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * A new order joining the book.
 */
@Layer1ApiPublic
public class MboSendEvent {
    public final long time;
    public final String orderId;
    public final boolean isBid;
    public final int price;
    public final int size;

    public MboSendEvent(long time, String orderId, boolean isBid, int price, int size) {
        this.time = time;
        this.orderId = orderId;
        this.isBid = isBid;
        this.price = price;
        this.size = size;
    }
}
