/*
 * Checks the per-order book kept on top of a price-level book. An add returns the new size of its
 * level, and an update reports the old price, what is left there after the order leaves, and the
 * size of its new level. A remove returns what is left at the level, bad ids and negative sizes
 * throw, and selfTest compares the stored orders with the levels.
 */
package velox.api.layer1.layers.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import velox.api.layer1.layers.utils.OrderByOrderBook.OrderUpdateResult;

class OrderByOrderBookTest {

    @Test
    void addMoveRemoveKeepsLevelsConsistent() {
        OrderByOrderBook book = new OrderByOrderBook();
        // Bid level 100 grows from 5 to 5 + 3 = 8.
        assertEquals(5, book.addOrder(1, true, 100, 5));
        assertEquals(8, book.addOrder(2, true, 100, 3));
        book.addOrder(3, false, 101, 4);

        // Moving order 1 (size 5) from 100 to 99 leaves 8 - 5 = 3 at 100 and puts 6 at 99.
        OrderUpdateResult moved = book.updateOrder(1, 99, 6);
        assertEquals(100, moved.fromPrice);
        assertEquals(3, moved.fromSize);
        assertEquals(6, moved.toSize);
        // Order 2 stays at 100 but shrinks: its old 3 leaves the level at 0, and its new size
        // gives 1.
        OrderUpdateResult resized = book.updateOrder(2, 100, 1);
        assertEquals(0, resized.fromSize);
        assertEquals(1, resized.toSize);
        // The only ask order goes, leaving 0 at 101.
        assertEquals(0, book.removeOrder(3));

        book.selfTest();
        assertEquals("bids: {100=1, 99=6} // asks: {}", book.getOrderBook().toString());
    }

    @Test
    void rejectsBadIdsAndSelfTestFindsMismatch() {
        OrderByOrderBook book = new OrderByOrderBook();
        book.addOrder(1, true, 100, 5);
        // A duplicate id is refused even when the order is on the other side.
        assertThrows(IllegalArgumentException.class, () -> book.addOrder(1, false, 101, 7));
        assertThrows(IllegalArgumentException.class, () -> book.addOrder(2, true, 100, -1));
        assertThrows(IllegalArgumentException.class, () -> book.updateOrder(2, 100, 5));
        assertThrows(IllegalArgumentException.class, () -> book.updateOrder(1, 100, -1));
        assertThrows(IllegalArgumentException.class, () -> book.removeOrder(2));
        book.selfTest(); // the rejected adds left the stored order and its level as they were
        // Changing the level book directly makes it disagree with the stored order of size 5 at
        // 100, and selfTest detects this.
        book.getOrderBook().onUpdate(true, 100, 4);
        assertThrows(IllegalStateException.class, book::selfTest);
    }
}
