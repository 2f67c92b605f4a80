package velox.api.layer1.layers.utils.mbo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import velox.api.layer1.Layer1ApiMboDataListener;
import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * A market-by-order book sorted by price: each price level holds its orders in the order they
 * joined the queue. Not thread safe.
 */
@Layer1ApiPublic
public class OrderBookMbo {

    /**
     * Bids sort descending and asks ascending, so each side starts from its best price.
     */
    private final TreeMap<Integer, List<Order>> bids = new TreeMap<>(Collections.reverseOrder());
    /**
     * Natural ascending order puts the lowest, best ask first.
     */
    private final TreeMap<Integer, List<Order>> asks = new TreeMap<>();

    /**
     * Adds the order at the back of its price level's queue.
     */
    public void send(String orderId, boolean isBid, int price, int size) {
        (isBid ? bids : asks).computeIfAbsent(price, p -> new ArrayList<>())
                .add(new Order(orderId, isBid, price, size));
    }

    /**
     * Sends every order to {@code listener.onMboSend(exchange, ...)}: bids from the best price
     * down, then asks from the best price up, orders of one price in queue order.
     */
    public void sendDataToListener(String exchange, Layer1ApiMboDataListener listener) {
        // Bids go before asks. For example, bids at 101 and 100 with asks at 102 and 103 are sent
        // as 101, 100, 102, 103.
        for (TreeMap<Integer, List<Order>> side : List.of(bids, asks)) {
            for (List<Order> level : side.values()) {
                // Within a level, list order is arrival order, so a listener that appends in call
                // order gets the same queue.
                for (Order order : level) {
                    listener.onMboSend(exchange, order.getOrderId(), order.isBid(), order.getPrice(),
                            order.getSize());
                }
            }
        }
    }
}
