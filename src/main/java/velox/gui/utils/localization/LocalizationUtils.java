package velox.gui.utils.localization;

import com.ibm.icu.number.LocalizedNumberFormatter;
import com.ibm.icu.number.NumberFormatter;
import com.ibm.icu.number.Precision;
import com.ibm.icu.text.Collator;
import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.MessageFormat;
import com.ibm.icu.text.NumberFormat;
import com.ibm.icu.util.Currency;
import com.ibm.icu.util.CurrencyAmount;
import com.ibm.icu.util.ULocale;

import java.text.ParsePosition;
import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.swing.ListCellRenderer;

import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.gui.utils.localization.translatable.TranslatableComponent;

/**
 * Contains utilities for most frequently used localization methods.
 */
@Layer1ApiPublic
public class LocalizationUtils {
    /**
     * This is an ICU date skeleton, not a fixed pattern. ICU picks the field order and separators
     * for the locale.
     */
    public static final String FULL_DATE_SKELETON = "HmsEMMMdyz";

    /**
     * Get Collator for current locale
     *
     * @return Collator for current locale
     */
    public static Collator getCollator() {
        // A new Collator is built for each call using the locale current at that moment, so
        // callers keeping one will not see later locale changes.
        return Collator.getInstance(BookmapLocale.getCurrentULocale());
    }

    /**
     * Sort strings alphabetically for the current locale
     *
     * @param strings strings to sort
     * @return sorted list
     */
    public static List<String> sortAlphabetically(List<String> strings) {
        Collator collator = getCollator();
        // Returns a new list and leaves the input untouched. Ordering follows locale collation
        // rules, not String.compareTo.
        return strings.stream().sorted(collator).collect(Collectors.toList());
    }

    /**
     * Returns MessageFormat with specified pattern and current locale
     *
     * @param pattern MessageFormat's pattern
     * @return MessageFormat with specified pattern and current locale
     */
    public static MessageFormat getMessageFormat(String pattern) {
        return new MessageFormat(pattern, BookmapLocale.getCurrentULocale());
    }

    /**
     * Returns default currency for the current locale
     *
     * @return default currency for the current locale
     */
    public static Currency getCurrency() {
        return Currency.getInstance(BookmapLocale.getCurrentULocale());
    }

    /**
     * Returns currency for specified country ISO code, iso matching is performed
     * case-insensitively
     *
     * @param theIsoCode iso code of the given currency
     * @return currency for specified country ISO code, iso matching is performed
     *         case-insensitively
     */
    public static Currency getCurrency(String theIsoCode) {
        // Unlike the no-argument overload, this one does not depend on the current locale.
        return Currency.getInstance(theIsoCode);
    }

    /**
     * Returns non-grouping NumberFormat with parse strict set to true, and US locale
     */
    public static NumberFormat getDefaultNumberFormat() {
        // Uses the fixed US locale so text is parsed and written the same way whatever the user's
        // locale. Grouping is off, so 1234.5 is formatted with no thousands separator.
        NumberFormat nf = NumberFormat.getInstance(ULocale.US);
        nf.setGroupingUsed(false);
        nf.setParseStrict(true);
        return nf;
    }

    /**
     * @see NumberFormat
     *
     * @return NumberFormat instance with default style for current locale
     */
    public static NumberFormat getNumberFormat() {
        return NumberFormat.getInstance(BookmapLocale.getCurrentULocale());
    }

    /**
     * Get DateFormat for current locale for pattern that can be generated with
     * {@link DateFormat#getPatternInstance(String)} method
     *
     * Examples of skeletons: <br>
     * full date: {@link #FULL_DATE_SKELETON}<br>
     * hours and minutes: "Hm"<br>
     * compact hours and minutes: "hm"<br>
     * hours, minutes and seconds: "Hms"<br>
     * compact hours, minutes and seconds: "hms"<br>
     *
     * @param skeleton pattern skeleton
     *
     * @return DateFormat for current locale for pattern that can be generated with
     * {@link DateFormat#getPatternInstance(String)} method
     */
    public static DateFormat getDateFormatForSceleton(String skeleton) {
        return DateFormat.getInstanceForSkeleton(skeleton, BookmapLocale.getCurrentULocale());
    }

    /**
     * Returns NumberFormat with the specific format for current locale
     *
     * @param numberFormat number format parameter, e.g. NumberFormatStyle.NUMBER_STYLE.
     * @return NumberFormat with the specific format for current locale
     */
    public static NumberFormat getNumberFormat(NumberFormatStyle numberFormat) {
        // The enum's index is passed straight through as ICU's style constant.
        return NumberFormat.getInstance(BookmapLocale.getCurrentULocale(), numberFormat.index);
    }

    /**
     * @return NumberFormatter for current locale
     */
    public static LocalizedNumberFormatter getNumberFormatter() {
        return NumberFormatter.withLocale(BookmapLocale.getCurrentULocale());
    }

    /**
     * @return NumberFormatter for default locale
     */
    public static LocalizedNumberFormatter getDefaultNumberFormatter() {
        return NumberFormatter.withLocale(BookmapLocale.getDefaultULocale());
    }

    /**
     * Formats long to string using current locale formatting rules and formatter
     * from {@link #getNumberFormatter()}
     *
     * @see com.ibm.icu.number.NumberFormatter
     * @see com.ibm.icu.number.NumberFormatter#precision(Precision)
     */
    public static String format(long number) {
        return getNumberFormatter().format(number).toString();
    }

    /**
     * Formats double to string using current locale formatting rules and
     * formatter from {@link #getNumberFormatter()}
     *
     * @see com.ibm.icu.number.NumberFormatter
     * @see com.ibm.icu.number.NumberFormatter#precision(Precision)
     */
    public static String format(double number) {
        return getNumberFormatter().format(number).toString();
    }

    /**
     * Formats double to string using current locale formatting rules and
     * formatter from {@link #getNumberFormatter()}
     * ({@link Precision#maxFraction(int)}) applied.
     *
     * @see com.ibm.icu.number.NumberFormatter
     * @see com.ibm.icu.number.NumberFormatter#precision(Precision) with
     *      Precision.maxFraction(maxFractionDigits)
     */
    public static String format(double number, int maxFractionDigits) {
        // maxFraction only caps the digits and does not pad. With a cap of 2, 1.5 formats as "1.5"
        // and 1.23456 as "1.23".
        return getNumberFormatter().precision(Precision.maxFraction(maxFractionDigits)).format(number).toString();
    }

    /**
     * Formats number as currency with the provided currency type
     *
     * @param number value
     * @param currency currency
     * @return formatted string
     */
    public static String format(double number, Currency currency) {
        return getNumberFormat(NumberFormatStyle.CURRENCY_STYLE).format(new CurrencyAmount(number, currency));
    }

    /**
     * Parses string to Number
     *
     * @param text text to parse
     * @return parsed number
     *
     * @throws NumberFormatException in case if the beginning of the specified string
     *                               cannot be recognized as a number(integer or floating point one)
     */
    public static Number parseNumber(String text) {
        ParsePosition parsePosition = new ParsePosition(0);
        Number number = NumberFormat.getInstance(BookmapLocale.getCurrentULocale()).parse(text, parsePosition);
        // The parse only succeeds if the whole string was used. For example, "12abc" stops at
        // index 2 and throws instead of returning 12.
        if (parsePosition.getIndex() != text.length()) {
            // The reported index is the error index when ICU set one, otherwise the point where
            // parsing stopped.
            throw new NumberFormatException(String.format("Error while parsing number at index %d, input string: %s",
                    parsePosition.getErrorIndex() != -1 ? parsePosition.getErrorIndex() : parsePosition.getIndex(),
                    text));
        }

        // Leading text that cannot be parsed leaves the index at 0, so it throws unless the text
        // is empty.
        return number;
    }

    /**
     * Parses string to double
     *
     * @param text text to parse
     * @return parsed double
     *
     * @throws NumberFormatException in case if the beginning of the specified string
     *                               cannot be recognized as a number(integer or floating point one)
     */
    public static double parseDouble(String text) {
        return parseNumber(text).doubleValue();
    }

    /**
     * Parses string to int
     *
     * @param text text to parse
     * @return parsed int
     *
     * @throws NumberFormatException in case if the beginning of the specified string
     *                               cannot be recognized as a number(integer or floating point one)
     */
    public static int parseInteger(String text) {
        // intValue narrows without checking, so values outside the int range or with fractions are
        // truncated or wrapped.
        return parseNumber(text).intValue();
    }

    /**
     * Parses string to long
     *
     * @param text text to parse
     * @return parsed long
     *
     * @throws NumberFormatException in case if the beginning of the specified string
     *                               cannot be recognized as a number(integer or floating point one)
     */
    public static long parseLong(String text) {
        return parseNumber(text).longValue();
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> mapOf(Object... input) {
        // Arguments come in key, value pairs. Keys must be Strings or a ClassCastException is
        // thrown.
        if (input.length % 2 == 1) {
            throw new IllegalArgumentException("Number of input arguments is odd");
        }
        final Map.Entry<String, Object>[] entries = new Map.Entry[input.length / 2];
        for (int i = 0; i < entries.length; i++) {
            final String key = (String) input[i * 2];
            Object value = input[i * 2 + 1];
            // A null value becomes the text "null" because Map.ofEntries does not accept null
            // values.
            if (value == null) {
                value = "null";
            }
            entries[i] = new AbstractMap.SimpleEntry<>(key, value);
        }
        // The map cannot be changed afterwards, and a repeated key throws
        // IllegalArgumentException.
        return Map.ofEntries(entries);
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> mapOf(Map<String, Object> map) {
        final Map.Entry<String, Object>[] entries = new Map.Entry[map.size()];
        int i = 0;
        for (Map.Entry<String, Object> entry : map.entrySet()) {

            final String key = entry.getKey();
            Object value = entry.getValue();
            // Nulls are replaced the same way as in the varargs overload. A null key still makes
            // Map.ofEntries throw.
            if (value == null) {
                value = "null";
            }
            entries[i] = new AbstractMap.SimpleEntry<>(key, value);
            i++;
        }
        return Map.ofEntries(entries);
    }

    /**
     * Substitutes the value passed to {@link ListCellRenderer#getListCellRendererComponent} ()} with the result value of the passed function
     */
    public static <E> ListCellRenderer<E> localizeListCellRenderer(ListCellRenderer<? super E> renderer, Function<E, String> localizedStringSupplier) {
        // The unchecked cast lets the wrapped renderer receive a String in place of E.
        ListCellRenderer<Object> finalRenderer = (ListCellRenderer<Object>) renderer;
        return (list, value, index, isSelected, cellHasFocus) -> finalRenderer.getListCellRendererComponent(list, localizedStringSupplier.apply(value), index, isSelected, cellHasFocus);
    }

    /**
     * Substitutes the value passed to {@link ListCellRenderer#getListCellRendererComponent} ()} with {@code value.toLocalizedString()}
     */
    public static <E extends TranslatableComponent> ListCellRenderer<E> localizeListCellRenderer(ListCellRenderer<? super E> renderer) {
        ListCellRenderer<Object> finalRenderer = (ListCellRenderer<Object>) renderer;
        // A null list value throws NullPointerException here, because toLocalizedString is called
        // on it directly.
        return (list, value, index, isSelected, cellHasFocus) -> finalRenderer.getListCellRendererComponent(list, value.toLocalizedString(), index, isSelected, cellHasFocus);
    }


}
