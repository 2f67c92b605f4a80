package velox.api.layer1.layers.utils;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * Awaitable, provides await() operation
 */
@Layer1ApiPublic
public interface Awaitable {

    /**
     * <p>
     *  Waits when awaited operation is completed
     * </p>
     *
     * @throws InterruptedException
     */
    void await() throws InterruptedException;

    /**
     * Returns an Awaitable whose await() returns at once, for work that is already done.
     */
    static Awaitable completed() {
        return () -> {

        };
    }

}
