/*
 * Checks the alert message builder. It takes the strategy name from the source class's annotation,
 * gives each build a new id, and keeps the id when rebuilding from an existing message. It throws
 * IllegalArgumentException when the source is missing or has no annotation.
 */
package velox.api.layer1.messages;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import velox.api.layer1.annotations.Layer1StrategyName;

class Layer1ApiAlertGuiMessageTest {

    @Layer1StrategyName("Alerts")
    static class AlertAddon {}

    @Test
    void buildsForAnnotatedSourceAndCopyKeepsId() {
        Layer1ApiAlertGuiMessage message = Layer1ApiAlertGuiMessage.builder().setSource(AlertAddon.class).build();
        assertEquals("Alerts", message.strategyName);
        assertNotEquals(message.id, Layer1ApiAlertGuiMessage.builder().setSource(AlertAddon.class).build().id);
        assertEquals(message.id, new Layer1ApiAlertGuiMessage.Builder(message).setIsAdd(false).build().id);

        assertThrows(IllegalArgumentException.class, () -> Layer1ApiAlertGuiMessage.builder().build());
        // String has no strategy-name annotation, so it cannot serve as a source.
        assertThrows(IllegalArgumentException.class,
                () -> Layer1ApiAlertGuiMessage.builder().setSource(String.class).build());
    }
}
