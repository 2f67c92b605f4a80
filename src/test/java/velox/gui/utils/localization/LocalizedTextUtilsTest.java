/*
 * Checks that LocalizedTextUtils counts and indexes user-perceived characters rather than UTF-16
 * units. It also checks that case mapping follows the current default locale, which is restored in
 * finally.
 */
package velox.gui.utils.localization;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Locale;

import org.junit.jupiter.api.Test;

class LocalizedTextUtilsTest {

    @Test
    void countsGraphemesAndMapsCaseInCurrentLocale() {
        // e with a combining accent, a thumbs-up with a skin tone, a
        String text = "e\u0301\uD83D\uDC4D\uD83C\uDFFDa";
        Locale saved = Locale.getDefault();
        try {
            Locale.setDefault(Locale.GERMANY);
            // The text is 7 UTF-16 units: 1 + 1 + 2 + 2 + 1. Only 3 are characters to a reader.
            assertEquals(3, LocalizedTextUtils.getCharCount(text));
            assertEquals("e\u0301", LocalizedTextUtils.getCharAt(text, 0));
            assertEquals("\uD83D\uDC4D\uD83C\uDFFD", LocalizedTextUtils.getCharAt(text, 1));
            // Indexes run from 0 to 2, so 3 is out of range.
            assertThrows(StringIndexOutOfBoundsException.class, () -> LocalizedTextUtils.getCharAt(text, 3));
            // ß uppercases to two letters, SS. A German i becomes a plain I.
            assertEquals("STRASSE I", LocalizedTextUtils.toUpperCase("stra\u00dfe i"));

            Locale.setDefault(Locale.forLanguageTag("tr-TR"));
            assertEquals("\u0130", LocalizedTextUtils.toUpperCase("i"));
            assertEquals("\u0131", LocalizedTextUtils.toLowerCase("I"));
        } finally {
            Locale.setDefault(saved);
        }
    }
}
