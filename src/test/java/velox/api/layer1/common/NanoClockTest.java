/*
 * Checks the nanosecond clock in three steps: it starts within a second of wall time, it never
 * steps backwards over 100,000 reads, and a forced time replaces it. The forced time is global
 * state, so the steps must run in this order.
 */
package velox.api.layer1.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class NanoClockTest {

    @Test
    void followsWallClockWithoutGoingBackUntilForced() {
        // Milliseconds times 1,000,000 give nanoseconds, so 1,000 ms becomes 1,000,000,000 ns, the
        // one-second margin used below.
        long wallNanos = System.currentTimeMillis() * 1_000_000;
        long previous = NanoClock.currentTimeNanos();
        assertTrue(Math.abs(previous - wallNanos) < 1_000_000_000L, "within a second of wall time");
        for (int i = 0; i < 100_000; i++) {
            long now = NanoClock.currentTimeNanos();
            assertTrue(now >= previous);
            previous = now;
        }

        // Reading the forced time throws until one is set, so this must come before setForceTime.
        assertThrows(IllegalStateException.class, NanoClock::getForceTime);
        NanoClock.setForceTime(42);
        assertEquals(42, NanoClock.currentTimeNanos());
        assertEquals(42, NanoClock.getForceTime());
    }
}
