package velox.api.layer1.datastructure.events;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * A new price and size for an order already in the book; its side does not change.
 */
@Layer1ApiPublic
public class MboReplaceEvent {
    public final long time;
    public final String orderId;
    /**
     * No side field: the order keeps the side it was sent with.
     */
    public final int price;
    public final int size;

    public MboReplaceEvent(long time, String orderId, int price, int size) {
        this.time = time;
        this.orderId = orderId;
        this.price = price;
        this.size = size;
    }
}
