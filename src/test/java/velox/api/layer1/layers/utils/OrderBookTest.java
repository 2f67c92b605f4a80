/*
 * Checks the price-level book: single updates and a depth event where size zero removes a level,
 * best, worst and mid prices, a range of levels, results on empty sides, rejection of a negative
 * size, and that a copy stays independent.
 */
package velox.api.layer1.layers.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Map;

import org.junit.jupiter.api.Test;

import velox.api.layer1.datastructure.events.DepthAggregationEvent;

class OrderBookTest {

    @Test
    void appliesUpdatesAndDepthEvent() {
        OrderBook book = new OrderBook();
        book.onUpdate(true, 100, 5);
        book.onUpdate(true, 99, 3);
        book.onUpdate(false, 102, 4);
        DepthAggregationEvent event = new DepthAggregationEvent(0);
        // Size 0 removes the bid level at 100 that was set above.
        event.bidsMap.put(100, 0);
        event.bidsMap.put(98, 7);
        event.asksMap.put(101, 2);
        book.onUpdate(event);

        // Bids print from the highest price down and asks from the lowest up.
        assertEquals("bids: {99=3, 98=7} // asks: {101=2, 102=4}", book.toString());
        assertEquals(99, book.getBestBidPriceOrNone());
        assertEquals(98, book.getWorstBidPriceOrNone());
        // Mid is (best bid 99 + best ask 101) / 2 = 100.0.
        assertEquals(100.0, book.getMidPriceOrNan());
        // The range 98 to 99 includes both bounds.
        assertEquals(Map.of(99, 3L, 98, 7L), book.levels(true, 98, 99));
    }

    @Test
    void emptySidesAndInvalidSize() {
        OrderBook book = new OrderBook();
        assertEquals(OrderBook.NONE, book.getBestAskPriceOrNone());
        // With both sides empty the mid is NaN, and with one side empty it is still NaN.
        assertEquals(Double.NaN, book.getMidPriceOrNan());
        assertEquals(0, book.getSizeFor(true, 100, 0));
        assertThrows(IllegalArgumentException.class, () -> book.onUpdate(false, 100, -1));
        book.onUpdate(false, 100, 1);
        assertEquals(Double.NaN, book.getMidPriceOrNan());
        OrderBook copy = new OrderBook(book);
        book.onUpdate(false, 100, 0);
        // The copy keeps the ask of 1 at 100 after the original removes it.
        assertEquals(1, copy.getSizeFor(false, 100));
    }
}
