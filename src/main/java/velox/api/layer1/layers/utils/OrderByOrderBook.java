/*
 * Tracks individual orders by id and keeps an aggregated OrderBook in step with them. Each add,
 * update or remove reads the current size at the order's price from the book (0 when the level is
 * absent), adjusts it by the order's size, and writes the new total back. The book therefore
 * stores only sums, and the per-order detail lives in the orders map. An id must be added before
 * it can be updated or removed; both of those throw for unknown ids. selfTest rebuilds the sums
 * from the orders and compares them with the book to detect drift between the two structures.
 */
package velox.api.layer1.layers.utils;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import velox.api.layer1.annotations.Layer1ApiPublic;

@Layer1ApiPublic
public class OrderByOrderBook {

    @Layer1ApiPublic
    public static class OrderUpdateResult {
        /**
         * fromPrice is the order's previous price, fromSize is the total left at that price after
         * the update, and toSize is the total at the new price.
         */
        public final int fromPrice;
        public final long fromSize;
        public final long toSize;

        public OrderUpdateResult(int fromPrice, long fromSize, long toSize) {
            this.fromPrice = fromPrice;
            this.fromSize = fromSize;
            this.toSize = toSize;
        }
    }

    @Layer1ApiPublic
    public static class Order {
        public boolean isBid;
        public int price;
        public long size;

        public Order(boolean isBid, int price, long size) {
            this.isBid = isBid;
            this.price = price;
            this.size = size;
        }
    }

    private final OrderBook orderBook = new OrderBook();
    private Map<Long, Order> orders = new ConcurrentHashMap<>();

    public OrderBook getOrderBook() {
        return orderBook;
    }

    public long addOrder(long id, boolean isBid, int price, long size) throws IllegalArgumentException {
        if (size < 0) throw new IllegalArgumentException("Order size < 0:" + size);
        Order order = new Order(isBid, price, size);
        // putIfAbsent checks and inserts in one step, so a duplicate id leaves both the existing
        // order and the book unchanged.
        if (orders.putIfAbsent(id, order) != null) {
            throw new IllegalArgumentException("Order with id = " + id + " already exists");
        }
        // Example: the level holds 5 and an order of 3 is added, so the level is set to 8 and 8 is
        // returned. If a size-0 order arrives at an empty level, the total is 0 and no level is
        // created.
        long totalSize = orderBook.getSizeFor(isBid, price, 0);
        totalSize += size;
        orderBook.onUpdate(isBid, price, totalSize);
        return totalSize;
    }

    public OrderUpdateResult updateOrder(long id, int price, long size) throws IllegalArgumentException {
        Order oldOrder = orders.get(id);
        if (oldOrder == null) throw new IllegalArgumentException("Order with id = " + id + " does not exist");
        // Both checks run before any state changes, so a rejected update leaves the order and the
        // book as they were.
        if (size < 0) throw new IllegalArgumentException("Order size < 0:" + size);
        boolean isBid = oldOrder.isBid;
        long oldSize = oldOrder.size;
        int oldPrice = oldOrder.price;
        // The side is taken from the old order, so an update can move the price and size but never
        // the side.
        Order newOrder = new Order(isBid, price, size);
        orders.put(id, newOrder);
        long totalSizeNew = orderBook.getSizeFor(isBid, price, 0);
        long totalSizeOld;
        // When the price is unchanged, the old size is swapped for the new one on a single level.
        // Example: the level holds 8, this order's 3 is removed, and a new size of 5 is added,
        // giving fromSize 5 and toSize 10.
        if (oldPrice == price) {
            totalSizeNew -= oldSize;
            totalSizeOld = totalSizeNew;
        } else {
            // When the price changes, the old level is reduced and written first, then the new
            // level is increased. Example: an order of 3 moves from 100 (level 8) to 101 (level 2)
            // with size 4, leaving 100 at 5 and 101 at 6.
            totalSizeOld = orderBook.getSizeFor(isBid, oldPrice, 0);
            totalSizeOld -= oldSize;
            orderBook.onUpdate(isBid, oldPrice, totalSizeOld);
        }
        totalSizeNew += size;
        orderBook.onUpdate(isBid, price, totalSizeNew);
        return new OrderUpdateResult(oldPrice, totalSizeOld, totalSizeNew);
    }

    public long removeOrder(long id) throws IllegalArgumentException {
        Order order = orders.remove(id);
        if (order == null) throw new IllegalArgumentException("Order with id = " + id + " does not exist");
        int price = order.price;
        long size = order.size;
        boolean isBid = order.isBid;
        long totalSize = orderBook.getSizeFor(isBid, price, 0);
        // If this was the last order at the price, the total drops to zero and onUpdate removes
        // the level.
        totalSize -= size;
        orderBook.onUpdate(isBid, price, totalSize);
        return totalSize;
    }

    /**
     * For an unknown id, get returns null, and the dereference throws the declared
     * NullPointerException.
     */
    public int getLastPriceOfOrder(long id) throws NullPointerException {
        return orders.get(id).price;
    }

    public boolean getSide(long id) throws NullPointerException {
        return orders.get(id).isBid;
    }

    public boolean hasOrder(long id) {
        return orders.containsKey(id);
    }

    public Order getOrder(long id) {
        return orders.get(id);
    }

    /**
     * This is a live key-set view of the concurrent map, so it reflects later adds and removes.
     */
    public Collection<Long> getAllIds() {
        return orders.keySet();
    }

    /**
     * Rebuilds per-price totals from the orders and drops zero totals to match OrderBook, which
     * never keeps zero levels. Map.equals compares entries, so the HashMaps can be compared
     * directly with the TreeMaps. On a mismatch, the loops throw at the first differing price; if
     * they find none, the final throw still reports the mismatch.
     */
    public void selfTest() {
        HashMap<Integer, Long> bid = new HashMap<>();
        HashMap<Integer, Long> ask = new HashMap<>();
        for (Order order : orders.values()) {
            HashMap<Integer, Long> map = order.isBid ? bid : ask;
            long newSize = map.getOrDefault(order.price, 0L) + order.size;
            if (newSize == 0L) {
                map.remove(order.price);
            } else {
                map.put(order.price, newSize);
            }
        }
        if (!(orderBook.getBidMap().equals(bid) && orderBook.getAskMap().equals(ask))) {
            Set<Integer> bidSet = new HashSet<>(bid.keySet());
            bidSet.addAll(orderBook.getBidMap().keySet());
            for (int p : bidSet) {
                if (!Objects.equals(bid.get(p), orderBook.getBidMap().get(p))) throw new IllegalStateException("Order book is not in valid state");
            }

            Set<Integer> askSet = new HashSet<>(ask.keySet());
            askSet.addAll(orderBook.getAskMap().keySet());
            for (int p : askSet) {
                if (!Objects.equals(ask.get(p), orderBook.getAskMap().get(p))) throw new IllegalStateException("Order book is not in valid state");
            }
            throw new IllegalStateException("Order book is not in valid state");
        }
    }

}
