/*
 * Checks that with a German default locale the chart mode text still comes from the main resource
 * bundle. The default locale is restored in finally so later tests are not affected.
 */
package velox.api.layer1.messages;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Locale;

import org.junit.jupiter.api.Test;

class Layer1ApiTradingEnableMessageTest {

    @Test
    void modeTextComesFromMainBundleForLocaleWithoutOwnFile() {
        Locale saved = Locale.getDefault();
        try {
            Locale.setDefault(Locale.GERMANY);
            assertEquals("Chart", Layer1ApiTradingEnableMessage.Mode.CHART.toLocalizedString());
        } finally {
            Locale.setDefault(saved);
        }
    }
}
