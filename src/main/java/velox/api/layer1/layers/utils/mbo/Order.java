/*
 * Mutable order: id and side are final, while price and size change in place through the setters.
 * The copy constructor copies all four fields, so changing the copy leaves the source order
 * untouched.
 */
package velox.api.layer1.layers.utils.mbo;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * One order of a market-by-order book. Its id and side are fixed; price and size change on
 * replace.
 */
@Layer1ApiPublic
public class Order {
    private final String orderId;
    private final boolean isBid;
    private int price;
    private int size;

    public Order(String orderId, boolean isBid, int price, int size) {
        this.orderId = orderId;
        this.isBid = isBid;
        this.price = price;
        this.size = size;
    }

    public Order(Order order) {
        this(order.orderId, order.isBid, order.price, order.size);
    }

    public String getOrderId() {
        return orderId;
    }

    public boolean isBid() {
        return isBid;
    }

    public int getPrice() {
        return price;
    }

    public int getSize() {
        return size;
    }

    /**
     * Only this field changes; a book that files the order under its price must move it to the new
     * level itself.
     */
    public void setPrice(int price) {
        this.price = price;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
