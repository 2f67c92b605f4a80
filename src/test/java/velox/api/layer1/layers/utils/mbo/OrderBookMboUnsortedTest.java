/*
 * Tests the unsorted order-by-order book. They cover where replaced orders go in their price
 * queue, the order in which the book replays to a listener, a round trip through the sorted book,
 * deep copying, the limit on thrown missing-order errors, and copying while another thread is
 * inside a listener callback. The dump helper replays a book and records each order as one string.
 */
package velox.api.layer1.layers.utils.mbo;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import velox.api.layer1.Layer1ApiMboDataAdapter;

class OrderBookMboUnsortedTest {

    /**
     * Each entry reads, for example, "X a B100x4": alias X, id a, bid side, price 100, size 4.
     */
    private static List<String> dump(OrderBookMboUnsorted book) {
        List<String> out = new ArrayList<>();
        book.sendDataToListener("X", new Layer1ApiMboDataAdapter() {
            @Override
            public void onMboSend(String alias, String orderId, boolean isBid, int price, int size) {
                out.add(alias + " " + orderId + (isBid ? " B" : " S") + price + "x" + size);
            }
        });
        return out;
    }

    @Test
    void queueRulesAndRoundTripThroughSortedBook() {
        OrderBookMboUnsorted book = new OrderBookMboUnsorted();
        book.send("a", true, 100, 5);
        book.send("b", true, 100, 5);
        book.send("c", true, 100, 5);
        book.send("x", true, 101, 1);
        book.send("y", true, 101, 1);
        book.send("d", false, 103, 2);
        book.send("e", false, 102, 2);
        book.replace("a", 100, 4); // smaller: keeps its place
        book.replace("x", 100, 1); // new price: to the back
        book.replace("c", 100, 9); // larger: to the back
        book.replace("b", 100, 5); // same size: to the back
        book.cancel("d");

        // Bids come first, from the higher price down, and the ask follows. At 100, a kept its
        // place and x, c and b follow in the order they were replaced. y is alone at 101 after x
        // moved away, and d is gone after its cancel.
        List<String> expected = List.of("X y B101x1", "X a B100x4", "X x B100x1", "X c B100x9",
                "X b B100x5", "X e S102x2");
        assertEquals(expected, dump(book));

        OrderBookMbo sorted = new OrderBookMbo();
        // With a null alias, the replay fills a sorted book. Building an unsorted book back from
        // it must give the same listing, c's new size of 9, and no cancelled d.
        book.sendDataToListener(null, new Layer1ApiMboDataAdapter() {
            @Override
            public void onMboSend(String alias, String orderId, boolean isBid, int price, int size) {
                sorted.send(orderId, isBid, price, size);
            }
        });
        OrderBookMboUnsorted copy = new OrderBookMboUnsorted(sorted);
        assertEquals(expected, dump(copy));
        assertEquals(9, copy.getOrder("c").getSize());
        assertNull(copy.getOrder("d"));
    }

    @Test
    void deepCopyAndLimitedMissingOrderErrors() {
        OrderBookMboUnsorted book = new OrderBookMboUnsorted();
        book.send("a", false, 100, 5);
        OrderBookMboUnsorted copy = new OrderBookMboUnsorted(book);
        // The original still has a at price 100 after the copy changed it, so the copy does not
        // share order objects with the original.
        copy.replace("a", 101, 5);
        assertEquals(100, book.getOrder("a").getPrice());

        // The first ten missing-order errors throw, later ones are only logged.
        for (int i = 0; i < 5; i++) {
            assertThrows(IllegalArgumentException.class, () -> book.cancel("none"));
            assertThrows(IllegalArgumentException.class, () -> book.replace("none", 1, 1));
        }
        // The loop has already thrown ten errors, so these two calls are past the limit.
        assertDoesNotThrow(() -> book.cancel("none"));
        assertDoesNotThrow(() -> book.replace("none", 1, 1));
        // A duplicate id is still rejected after the limit, and the rejected send leaves order a
        // as it was.
        assertThrows(IllegalArgumentException.class, () -> book.send("a", true, 1, 1));
        assertEquals(100, book.getOrder("a").getPrice());
        // The copy was made before any errors, and its first missing order still throws.
        assertThrows(IllegalArgumentException.class, () -> copy.cancel("none"));
    }

    @Test
    void copyWaitsWhileAnotherThreadHoldsTheBook() throws InterruptedException {
        OrderBookMboUnsorted book = new OrderBookMboUnsorted();
        book.send("a", true, 100, 5);
        List<OrderBookMboUnsorted> copies = new ArrayList<>();
        // The copier thread builds a copy of the book while the main thread is still inside the
        // listener callback.
        Thread copier = new Thread(() -> copies.add(new OrderBookMboUnsorted(book)));
        // The listener runs while this thread holds the book: it changes it with the copier started.
        book.sendDataToListener(null, new Layer1ApiMboDataAdapter() {
            @Override
            public void onMboSend(String alias, String orderId, boolean isBid, int price, int size) {
                // The copier starts while this thread is inside the listener. join(200) gives it
                // time to try the copy before b is added.
                copier.start();
                try {
                    copier.join(200);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                book.send("b", true, 100, 1);
            }
        });
        copier.join();
        // The copy holds b with size 1, so the copying constructor waited until the listener had
        // finished changing the book.
        assertEquals(1, copies.get(0).getOrder("b").getSize());
    }
}
