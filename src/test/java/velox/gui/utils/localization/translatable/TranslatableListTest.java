/*
 * Checks that TranslatableList renders each line in the locale given to toLocalizedString. Lines
 * are joined with <br> when built with true and with a newline when built with false.
 */
package velox.gui.utils.localization.translatable;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.icu.util.ULocale;

import org.junit.jupiter.api.Test;

class TranslatableListTest {

    @Test
    void joinsLocalizedLinesAsHtmlOrPlainText() {
        TranslatableFormattedText sum = new TranslatableFormattedText("{0}: {1,number}", new NotTranslatableText("Sum"), 1234.5);
        TranslatableList html = new TranslatableList(true, sum, 7);
        // This empty line is what leaves the trailing <br> after 7.
        html.addNewLine();
        assertEquals("Sum: 1.234,5<br>7<br>", html.toLocalizedString(ULocale.GERMANY));

        TranslatableList plain = new TranslatableList(false);
        plain.addLineObject(sum);
        // The nested list keeps its own <br> separators but takes the outer call's US locale.
        plain.addLineObject(html);
        assertEquals("Sum: 1,234.5\nSum: 1,234.5<br>7<br>", plain.toLocalizedString(ULocale.US));
    }
}
