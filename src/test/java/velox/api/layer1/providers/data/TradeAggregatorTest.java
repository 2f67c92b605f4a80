/*
 * Tests the trade aggregator, which groups trades into runs: the first trade of a run is flagged
 * as start, and a zero-size trade flagged as end closes the run. The callback records each trade
 * and notes when the end marker arrives, so the first test can wait for it and measure the delay.
 */
package velox.api.layer1.providers.data;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import velox.api.layer1.data.TradeInfo;

class TradeAggregatorTest {

    /**
     * toString gives, for example, "100.0 2 start bid": price and size, then only the flags that
     * are set, then the aggressor and passive ids when present.
     */
    private record Trade(double price, int size, TradeInfo info) {
        @Override
        public String toString() {
            return price + " " + size + (info.isExecutionStart ? " start" : "") + (info.isExecutionEnd ? " end" : "")
                    + (info.isBidAggressor ? " bid" : "")
                    + (info.aggressorOrderId != null ? " " + info.aggressorOrderId + "/" + info.passiveOrderId : "");
        }
    }

    // the callback only stores, so consecutive trades stay well inside the 100 ms window
    private final List<Trade> trades = new CopyOnWriteArrayList<>();
    /**
     * The latch is released by the first end marker, so await returns as soon as a run is closed.
     */
    private final CountDownLatch ended = new CountDownLatch(1);
    private volatile long endedAt;

    private final TradeAggregator aggregator = new TradeAggregator((price, size, info) -> {
        trades.add(new Trade(price, size, info));
        if (info.isExecutionEnd) {
            endedAt = System.nanoTime();
            ended.countDown();
        }
    });

    @Test
    void runEndsWithMarkerAfter100Ms() throws InterruptedException {
        aggregator.onTrade(100, "t1", true, false, 2);
        long lastTradeAt = System.nanoTime();
        aggregator.onTrade(100.25, "t1", true, false, 3, "a", "p");
        assertTrue(ended.await(5, TimeUnit.SECONDS));
        assertEquals("[100.0 2 start bid, 100.25 3 bid a/p, 100.0 0 end bid]", trades.toString());
        // The end marker must come at least 100 ms after the run's last trade.
        assertTrue(endedAt - lastTradeAt >= TimeUnit.MILLISECONDS.toNanos(100));
    }

    @Test
    void newTicketSideOrOtcFlagClosesRunAtOnce() {
        aggregator.onTrade(100, "t1", true, false, 2);
        aggregator.onTrade(101, "t2", true, false, 1);
        aggregator.onTrade(101, "t2", false, false, 1);
        aggregator.onTrade(102, "t2", false, true, 1);
        // A new ticket (t1 to t2), a change of side, or a flip of the fourth argument closes the
        // open run at once. The zero-size end marker carries the previous run's price and side,
        // and the last run stays open.
        assertEquals("[100.0 2 start bid, 100.0 0 end bid, 101.0 1 start bid, 101.0 0 end bid, 101.0 1 start,"
                + " 101.0 0 end, 102.0 1 start]", trades.toString());
    }
}
