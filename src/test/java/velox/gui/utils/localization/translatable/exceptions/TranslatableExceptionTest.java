/*
 * Checks both exception types wrapping a translatable text. getMessage writes 1234.5 as 1,234.5
 * even while German is the JVM default. toLocalizedString follows that German default and writes
 * 1.234,5.
 */
package velox.gui.utils.localization.translatable.exceptions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Locale;

import org.junit.jupiter.api.Test;

import velox.gui.utils.localization.translatable.TranslatableFormattedText;

class TranslatableExceptionTest {

    @Test
    void messageIsInDefaultLocaleWhileTextFollowsCurrentLocale() {
        TranslatableFormattedText text = new TranslatableFormattedText("Lost {0,number}", 1234.5);
        Locale saved = Locale.getDefault();
        try {
            Locale.setDefault(Locale.GERMANY);
            // The checked type is built with a cause and the unchecked one without. Both must give
            // the same strings.
            TranslatableException checked = new TranslatableException(text, new IllegalStateException());
            TranslatableRuntimeException unchecked = new TranslatableRuntimeException(text);
            assertEquals("Lost 1,234.5", checked.getMessage());
            assertEquals("Lost 1,234.5", unchecked.getMessage());
            assertEquals("Lost 1.234,5", checked.toLocalizedString());
            assertEquals("Lost 1.234,5", unchecked.toLocalizedString());

            // Without a text, getMessage is null but toLocalizedString is an empty string.
            assertNull(new TranslatableRuntimeException().getMessage());
            assertEquals("", new TranslatableException().toLocalizedString());
        } finally {
            Locale.setDefault(saved);
        }
    }
}
