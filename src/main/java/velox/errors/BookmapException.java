package velox.errors;

import java.util.function.Supplier;

import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.api.layer1.common.Log;

/**
 * The library's own unchecked exception, and home of {@link ThrowLimiter}.
 */
@Layer1ApiPublic
public class BookmapException extends RuntimeException {

    /**
     * Throws reported errors only up to a limit, so an error that repeats on every update does not
     * break every call: the first {@code limit} calls of {@link #throwUnchecked(Supplier)} throw,
     * later ones only log. Not thread safe.
     */
    @Layer1ApiPublic
    public static class ThrowLimiter {
        private final int limit;
        private int thrown;

        public ThrowLimiter(int limit) {
            this.limit = limit;
        }

        /**
         * Throws the supplied exception while fewer than limit have been thrown; after that logs
         * it and returns.
         */
        public void throwUnchecked(Supplier<? extends RuntimeException> exceptionSupplier) {
            // The exception is built even when it is only logged, so its message and stack trace
            // appear in the log.
            RuntimeException exception = exceptionSupplier.get();
            if (thrown < limit) {
                // Counted before throwing. For example, with limit 2, calls 1 and 2 throw and
                // calls 3 onward only log; a limit of 0 or less never throws.
                thrown++;
                throw exception;
            }
            Log.error("Not thrown, throw limit of " + limit + " reached", exception);
        }
    }
}
