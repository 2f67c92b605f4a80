/*
 * Keeps a book of market-by-order entries keyed by order id, held in a LinkedHashMap so iteration
 * follows the order in which entries were added or last re-queued. Mutations go through send,
 * replace and cancel, and each runs under a lock on that map, as does sendDataToListener.
 * sendDataToListener rebuilds an OrderBookMbo from the entries and lets it emit them to the
 * listener. The OrderBookMbo constructor works the other way: it replays that book's orders
 * through send.
 */
package velox.api.layer1.layers.utils.mbo;

import java.util.LinkedHashMap;
import java.util.Map;

import velox.api.layer1.Layer1ApiMboDataAdapter;
import velox.api.layer1.Layer1ApiMboDataListener;
import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.errors.BookmapException;

@Layer1ApiPublic
public class OrderBookMboUnsorted {

    private final Map<String, Order> orders = new LinkedHashMap<>();
    /**
     * Missing ids in replace and cancel are handed to this limiter instead of being thrown
     * directly, while a duplicate id in addOrder always throws.
     */
    private final BookmapException.ThrowLimiter throwLimiter = new BookmapException.ThrowLimiter(10);

    public OrderBookMboUnsorted() {
        // empty
    }

    public OrderBookMboUnsorted(OrderBookMboUnsorted orderBookMbo) {
        // Locks the source map so the copy sees no half-applied mutation; each entry becomes a new
        // Order object, so later changes to this book's entries do not touch the source's objects.
        synchronized (orderBookMbo.orders) {
            for (Order order : orderBookMbo.orders.values()) {
                orders.put(order.getOrderId(), new Order(order));
            }
        }
    }

    public OrderBookMboUnsorted(OrderBookMbo orderBookMbo) {
        // The exchange is passed as null and ignored here; every order the source emits arrives in
        // onMboSend and is added with send, in the source's emission order.
        orderBookMbo.sendDataToListener(null, new Layer1ApiMboDataAdapter() {
            @Override
            public void onMboSend(String exchange, String orderId, boolean isBid, int price,
                    int size) {
                send(orderId, isBid, price, size);
            }
        });
    }

    public void sendDataToListener(String exchange, Layer1ApiMboDataListener listener) {
        synchronized (orders) {
            // A fresh OrderBookMbo is built on each call and filled in insertion order, so the
            // listener receives entries as that class emits them.
            OrderBookMbo orderBookMbo = new OrderBookMbo();
            for (Order order : orders.values()) {
                orderBookMbo.send(order.getOrderId(), order.isBid(), order.getPrice(),
                        order.getSize());
            }
            orderBookMbo.sendDataToListener(exchange, listener);
        }
    }

    /**
     * Throws if the id is already present, leaving the present order as it was.
     */
    public void send(String orderId, boolean isBid, int price, int size) {
        synchronized (orders) {
            addOrder(orderId, new Order(orderId, isBid, price, size));
        }
    }

    public void replace(String orderId, int newPrice, int newSize) {
        synchronized (orders) {
            Order order = orders.get(orderId);
            if (order == null) {
                throwLimiter.throwUnchecked(
                        () -> new IllegalArgumentException("Order " + orderId + " does not exist"));
                return;
            }
            // Loses queue place unless only the size shrinks: an order at price 100 with size 10
            // replaced by (100, 5) is updated in place, while (100, 10) or (101, 5) moves it to
            // the end.
            boolean refreshQueue = order.getPrice() != newPrice || order.getSize() <= newSize;
            if (refreshQueue) {
                // Removing first is required: addOrder uses putIfAbsent, so re-adding a present id
                // would throw, and removal is what sends the entry to the end of the
                // LinkedHashMap.
                removeOrder(orderId);
                order.setPrice(newPrice);
                order.setSize(newSize);
                addOrder(orderId, order);
            } else {
                order.setSize(newSize);
            }
        }
    }

    public void cancel(String orderId) {
        synchronized (orders) {
            removeOrder(orderId);
        }
    }

    private void addOrder(String orderId, Order order) {
        // putIfAbsent keeps the existing entry on a duplicate id, so the exception leaves the book
        // unchanged.
        Order previousOrder = orders.putIfAbsent(orderId, order);
        if (previousOrder != null) {
            throw new IllegalArgumentException("Order " + order.getOrderId() + " already exists");
        }
    }

    private void removeOrder(String orderId) {
        Order order = orders.remove(orderId);
        if (order == null) {
            throwLimiter.throwUnchecked(
                    () -> new IllegalArgumentException("Order " + orderId + " does not exist"));
        }
    }

    public Order getOrder(String orderId) {
        return orders.get(orderId);
    }
}
