/*
 * Produces nanosecond timestamps aligned to the wall clock by adding an offset to System.nanoTime,
 * with the offset first set from currentTimeMillis. A daemon thread compares the clock with the
 * wall clock once a second. When the clock is behind, the thread moves the offset forward 50 ms at
 * a time, or jumps it all at once if the gap exceeds a minute. Moving back holds the returned
 * value fixed for a while, so readings do not fall. MONITOR guards all mutable state, and a
 * package-set forced time overrides every reading.
 */
package velox.api.layer1.common;

import java.util.concurrent.TimeUnit;

import velox.api.layer1.annotations.Layer1ApiPublic;

@Layer1ApiPublic
public class NanoClock {

    private static final long ADJUSTMENT_STEP_MS = 50;
    private static final int ADJUSTMENT_BACK_SAFETY_INTERVAL = 5; // ms
    private static final long RAPID_FORWARD_ADJUSTMENT_THRESHOLD_MS = TimeUnit.MINUTES.toMillis(1L);

    /**
     * Highest raw nanoTime seen so far; it is only read or written under MONITOR.
     */
    private static long lastNanoTime = 0;
    private static boolean needToLogTimeMovedBackward = true;

    private static long nanoOffset;
    private static Long forceTime = null;
    private static long stopUntil = 0;
    private static long stopValue = 0;

    private static final Object MONITOR = new Object();

    static {
        synchronized (MONITOR) {
            nanoOffset = System.currentTimeMillis() * 1000000 - getSystemNanoTime();
        }
        Thread thread = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(1000);
                    synchronized (MONITOR) {
                        // A positive value means this clock trails the wall clock. For example,
                        // 120 ms behind gets +50 ms on each pass and catches up within three
                        // seconds.
                        long msOffset = System.currentTimeMillis() - currentTimeNanos() / 1000000;
                        if (msOffset > ADJUSTMENT_STEP_MS) {
                            if (msOffset > RAPID_FORWARD_ADJUSTMENT_THRESHOLD_MS) {
                                nanoOffset += msOffset * 1000000;
                                Log.debug("moving NanoClock forward rapidly to match current time");
                            } else {
                                nanoOffset += ADJUSTMENT_STEP_MS * 1000000;
                                Log.debug("moving NanoClock " + ADJUSTMENT_STEP_MS + "ms forward");
                            }
                            // Cancels any pending freeze so the forward jump is visible at once.
                            stopUntil = 0;
                        } else if (msOffset < -ADJUSTMENT_STEP_MS) {
                            // freeze the clock while it is moved back so that it never goes backward
                            stopValue = currentTimeNanos();
                            // The freeze lasts 55 ms of raw time while the offset drops 50 ms, so
                            // the first unfrozen reading is about 5 ms above stopValue.
                            stopUntil = getSystemNanoTime() + (ADJUSTMENT_STEP_MS + ADJUSTMENT_BACK_SAFETY_INTERVAL) * 1000000;
                            nanoOffset -= ADJUSTMENT_STEP_MS * 1000000;
                            Log.debug("moving NanoClock " + ADJUSTMENT_STEP_MS + "ms back");
                        }
                    }
                } catch (InterruptedException e) {
                    // Interruption is only logged, and the loop keeps running.
                    Log.error(e.toString());
                }
            }
        }, "NanoClock synchronization");
        // Daemon, so it does not keep the JVM alive.
        thread.setDaemon(true);
        thread.start();
    }

    private static long getSystemNanoTime() {
        long nanoTime = System.nanoTime();
        // Clamps to the last value, and the warning is logged once only.
        if (nanoTime < lastNanoTime) {
            if (needToLogTimeMovedBackward) {
                needToLogTimeMovedBackward = false;
                Log.warn("NanoClock", "Time moved backward: lastTime: " + lastNanoTime + "; currentTime: " + nanoTime);
            }
            return lastNanoTime;
        } else {
            lastNanoTime = nanoTime;
            return nanoTime;
        }
    }

    public static long currentTimeNanos() {
        synchronized (MONITOR) {
            if (forceTime != null) {
                return forceTime;
            }
            long nanoTime = getSystemNanoTime();
            // While frozen, every caller gets the same stopValue.
            if (stopUntil > nanoTime) return stopValue;
            else return nanoOffset + nanoTime;
        }
    }

    static void setForceTime(long forceTime) {
        synchronized (MONITOR) {
            NanoClock.forceTime = forceTime;
        }
    }

    static long getForceTime() {
        synchronized (MONITOR) {
            if (forceTime == null) {
                throw new IllegalStateException("Force time is not set");
            }
            return forceTime;
        }
    }
}
