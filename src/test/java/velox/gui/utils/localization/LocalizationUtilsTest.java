/*
 * Checks that LocalizationUtils formats, parses, sorts and builds maps by the JVM default locale.
 * Each test sets that default, and the @AfterEach hook puts back the locale captured in the field.
 * The helper check runs one set of assertions per locale against the strings that locale writes.
 */
package velox.gui.utils.localization;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ibm.icu.text.DateFormat;
import com.ibm.icu.util.TimeZone;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class LocalizationUtilsTest {

    /**
     * JUnit makes a new instance for each test, so this holds the default from before that test
     * changed it.
     */
    private final Locale saved = Locale.getDefault();

    @AfterEach
    void restoreLocale() {
        Locale.setDefault(saved);
    }

    @Test
    void formatsAndParsesAsEachLocaleWrites() throws Exception {
        // Here own is the US form and foreign is the German one. parseInteger turns the 1234.5
        // read from own into 1234.
        check(Locale.US, "1,234,567.891", "$1,234.50", "USD", "Jan 1, 1970", "1,234.5", "1.234,5");
        // The German currency string has a no-break space before the euro sign, and the date reads
        // day first.
        check(Locale.GERMANY, "1.234.567,891", "1.234,50\u00a0\u20ac", "EUR", "1. Jan. 1970", "1.234,5", "1,234.5");
    }

    private static void check(Locale locale, String number, String money, String currency, String date,
            String own, String foreign) throws Exception {
        Locale.setDefault(locale);
        assertEquals(number, LocalizationUtils.format(1234567.891));
        assertEquals(money, LocalizationUtils.getNumberFormat(NumberFormatStyle.CURRENCY_STYLE).format(1234.5));
        assertEquals(currency, LocalizationUtils.getCurrency().getCurrencyCode());
        // Formatting with the locale's currency must give the same string as the currency-style
        // formatter.
        assertEquals(money, LocalizationUtils.format(1234.5, LocalizationUtils.getCurrency()));
        DateFormat dateFormat = LocalizationUtils.getDateFormatForSceleton("yMMMd");
        // With GMT, epoch 0 is 1 Jan 1970 on any machine. In a zone west of GMT it would format as
        // 31 Dec 1969.
        dateFormat.setTimeZone(TimeZone.GMT_ZONE);
        assertEquals(date, dateFormat.format(new Date(0)));
        // Parsing must round-trip to exactly 0 ms, which is midnight GMT.
        assertEquals(0, dateFormat.parse(date).getTime());
        assertEquals(1234.5, LocalizationUtils.parseDouble(own));
        assertEquals(1234, LocalizationUtils.parseInteger(own));
        // the other locale's form is only read up to its second separator
        assertEquals("Error while parsing number at index 5, input string: " + foreign,
                assertThrows(NumberFormatException.class, () -> LocalizationUtils.parseNumber(foreign)).getMessage());
    }

    @Test
    void sortsByCollationAndBuildsMaps() {
        Locale.setDefault(Locale.GERMANY);
        // German collation puts ä right after a and sorts case-blind. Plain code-point order would
        // give Z, a, b, ä.
        assertEquals(List.of("a", "\u00e4", "b", "Z"), LocalizationUtils.sortAlphabetically(List.of("b", "Z", "\u00e4", "a")));

        // Arguments are key/value pairs, and a null value is stored as the string "null".
        assertEquals(Map.of("a", 1, "b", "null"), LocalizationUtils.mapOf("a", 1, "b", null));
        Map<String, Object> withNull = new HashMap<>();
        withNull.put("k", null);
        assertEquals(Map.of("k", "null"), LocalizationUtils.mapOf(withNull));
        // An odd argument count is rejected, and so is a repeated key.
        assertThrows(IllegalArgumentException.class, () -> LocalizationUtils.mapOf("a"));
        assertThrows(IllegalArgumentException.class, () -> LocalizationUtils.mapOf("a", 1, "a", 2));
    }
}
