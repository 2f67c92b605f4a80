/*
 * Checks that await on an already completed awaitable returns, failing the test if it still blocks
 * after five seconds.
 */
package velox.api.layer1.layers.utils;

import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.time.Duration;

import org.junit.jupiter.api.Test;

class AwaitableTest {

    @Test
    void completedReturnsAtOnce() {
        assertTimeoutPreemptively(Duration.ofSeconds(5), () -> Awaitable.completed().await());
    }
}
