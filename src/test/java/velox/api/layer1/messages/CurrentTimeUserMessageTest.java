/*
 * Checks that the fourth constructor argument is kept as afterEventsSkippedTime only when the
 * third argument is true. Otherwise the field is Long.MIN_VALUE and plays no part in equals or
 * hashCode.
 */
package velox.api.layer1.messages;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class CurrentTimeUserMessageTest {

    @Test
    void keepsAfterSkipTimeOnlyBeforeSkippedEvents() {
        CurrentTimeUserMessage message = new CurrentTimeUserMessage(5, false, false, 100);
        assertEquals(Long.MIN_VALUE, message.afterEventsSkippedTime);
        assertEquals(new CurrentTimeUserMessage(5, false, false, 7), message);
        assertEquals(new CurrentTimeUserMessage(5).hashCode(), message.hashCode());
        assertEquals(100, new CurrentTimeUserMessage(5, false, true, 100).afterEventsSkippedTime);
        assertNotEquals(new CurrentTimeUserMessage(5, false, true, 7), new CurrentTimeUserMessage(5, false, true, 100));
        // Equality also needs the same runtime class: an anonymous subclass with the same time is
        // not equal.
        assertNotEquals(new CurrentTimeUserMessage(5) {}, new CurrentTimeUserMessage(5));
    }
}
