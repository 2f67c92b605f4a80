/*
 * Keeps an aggregated price-level book as two TreeMaps from price to total size: bids in
 * descending order, so firstEntry is the highest bid, and asks in ascending order, so firstEntry
 * is the lowest ask. onUpdate writes an absolute size for a level, and a size of zero deletes the
 * level. Price queries read the first or last key of a side and return the NONE sentinel when that
 * side is empty. The getters hand out the live maps, so callers share and can change the same
 * state that the queries read.
 */
package velox.api.layer1.layers.utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.ObjectUtils;

import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.api.layer1.datastructure.events.DepthAggregationEvent;

@Layer1ApiPublic
public class OrderBook {
    /**
     * Sentinel that the price queries return for an empty side; it is an ordinary int value, so
     * callers must compare against it, as getMidPriceOrNan does.
     */
    public static final int NONE = Integer.MAX_VALUE;

    @Layer1ApiPublic
    public static interface EntryProcessor {
        /**
         * Called for each depth level in the order book.
         *
         * @param isBid
         * @param price
         * @param size
         */
        public void onDepth(boolean isBid, int price, int size);
    }

    /**
     * Reverse order makes firstEntry the highest bid and lastEntry the lowest bid, so the same
     * first/last helpers serve both sides.
     */
    protected TreeMap<Integer, Long> bidMap = new TreeMap<>(Collections.reverseOrder());
    protected TreeMap<Integer, Long> askMap = new TreeMap<>();

    public void onUpdate(boolean isBid, int price, long size) {
        // Only negative sizes are rejected here; zero is valid and means "remove this level".
        if (size < 0)
            throw new IllegalArgumentException("Size must be non negative isBid=" + isBid + " price=" + price + " size=" + size);
        if (isBid) updateMap(bidMap, price, size);
        else updateMap(askMap, price, size);
    }

    /**
     * Each level in the event is applied as an absolute replacement, bids first and then asks,
     * with sizes narrowed through intValue.
     */
    public void onUpdate(DepthAggregationEvent depthAggregationEvent) {
        depthAggregationEvent.bidsMap.forEach((price, size) -> onUpdate(true, price.intValue(), size.intValue()));
        depthAggregationEvent.asksMap.forEach((price, size) -> onUpdate(false, price.intValue(), size.intValue()));
    }

    protected void updateMap(TreeMap<Integer, Long> updatedMap, int price, long size) {
        // The new size replaces the old one rather than adding to it: onUpdate(true, 100, 5)
        // followed by onUpdate(true, 100, 3) leaves 3 at price 100.
        if (size <= 0) updatedMap.remove(price);
        else {
            updatedMap.put(price, size);
        }
    }

    public int getBestBidPriceOrNone() {
        return getFirstKeyOrNone(bidMap);
    }

    public int getBestAskPriceOrNone() {
        return getFirstKeyOrNone(askMap);
    }

    /**
     * Example: bid 100 and ask 103 give 101.5; widening to double before the addition avoids int
     * overflow and keeps the half tick.
     */
    public double getMidPriceOrNan() {
        int ask = getBestAskPriceOrNone();
        int bid = getBestBidPriceOrNone();
        if (ask == NONE || bid == NONE) {
            return Double.NaN;
        }
        return ((double) bid + ask) / 2;
    }

    public int getFirstKeyOrNone(TreeMap<Integer, Long> map) {
        Map.Entry<Integer, Long> bestEntry = map.firstEntry();
        return bestEntry == null ? NONE : bestEntry.getKey();
    }

    /**
     * On an empty side this returns NONE widened to long, which is the same number the price
     * queries use as their sentinel.
     */
    public long getFirstValueOrNone(TreeMap<Integer, Long> map) {
        Map.Entry<Integer, Long> bestEntry = map.firstEntry();
        return bestEntry == null ? NONE : bestEntry.getValue();
    }

    /**
     * The array follows map order: highest to lowest price for bids, lowest to highest for asks.
     */
    public Integer[] levels(boolean isBid) {
        if (isBid) return bidMap.keySet().toArray(new Integer[bidMap.size()]);
        return askMap.keySet().toArray(new Integer[askMap.size()]);
    }

    public int getWorstBidPriceOrNone() {
        return getLastKeyOrNone(bidMap);
    }

    public int getWorstAskPriceOrNone() {
        return getLastKeyOrNone(askMap);
    }

    public int getLastKeyOrNone(TreeMap<Integer, Long> map) {
        Map.Entry<Integer, Long> bestEntry = map.lastEntry();
        return bestEntry == null ? NONE : bestEntry.getKey();
    }

    public Map<Integer, Long> levels(boolean isBid, int from, int to) {
        return levels(isBid, from, true, to, true);
    }

    /**
     * Callers pass from as the lower price and to as the higher one on both sides; for the
     * descending bid map the bounds are swapped, so with from=100 and to=105 it calls subMap(105,
     * 100), which is valid in that order. The result is an unordered HashMap copy.
     */
    public Map<Integer, Long> levels(boolean isBid, int from, boolean fromInclusive, int to, boolean toInclusive) {
        if (isBid) return new HashMap<>(bidMap.subMap(to, toInclusive, from, fromInclusive));
        return new HashMap<>(askMap.subMap(from, fromInclusive, to, toInclusive));
    }

    public long getSizeFor(boolean isBid, int price) {
        return getSizeFor(isBid, price, Integer.MAX_VALUE);
    }

    /**
     * firstNonNull returns the stored size when the price has a level, and otherwise the given
     * default; the two-argument overload uses Integer.MAX_VALUE as that default.
     */
    public long getSizeFor(boolean isBid, int price, long defaultSize) {
        Long value = null;
        if (isBid) value = bidMap.get(price);
        else value = askMap.get(price);
        return ObjectUtils.firstNonNull(value, defaultSize);
    }

    public void clear() {
        bidMap.clear();
        askMap.clear();
    }

    /**
     * This returns the live map rather than a copy, so writes through it skip the negative-size
     * check and the zero-removal done by onUpdate.
     */
    public TreeMap<Integer, Long> getBidMap() {
        return bidMap;
    }

    public TreeMap<Integer, Long> getAskMap() {
        return askMap;
    }

    /**
     * Visits bids from best to worst, then asks from best to worst; sizes are narrowed to int.
     */
    public void forEachEntry(EntryProcessor entryProcessor) {
        for (Map.Entry<Integer, Long> entry : getBidMap().entrySet()) {
            entryProcessor.onDepth(true, entry.getKey(), entry.getValue().intValue());
        }
        for (Map.Entry<Integer, Long> entry : getAskMap().entrySet()) {
            entryProcessor.onDepth(false, entry.getKey(), entry.getValue().intValue());
        }
    }

    public boolean isEmpty() {
        return bidMap.isEmpty() && askMap.isEmpty();
    }

    public OrderBook() {

    }

    /**
     * The entries are copied into this instance's own maps, which keep their own comparators, so
     * later updates to either book do not affect the other.
     */
    public OrderBook(OrderBook orderBook) {
        this();
        askMap.putAll(orderBook.askMap);
        bidMap.putAll(orderBook.bidMap);
    }

    @Override
    public String toString() {
        return "bids: " + bidMap.toString() + " // asks: " + askMap.toString();
    }

}
