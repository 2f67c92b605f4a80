package velox.gui.utils.localization;

import com.ibm.icu.lang.UCharacter;
import com.ibm.icu.text.BreakIterator;
import com.ibm.icu.util.ULocale;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * Contains utilities for string manipulations in the current locale
 */
@Layer1ApiPublic
public class LocalizedTextUtils {

    /**
     * Returns the number of chars for the given text, counts "visible" chars. Some symbols
     * like ` can have different representation like two chars appear at the same place.
     *
     * @param text text to get char number in
     * @param locale locale for specific breakage
     * @return the number of chars for the given text, counts "visible" chars
     */
    public static int getCharCount(String text, ULocale locale) {
        // This counts grapheme clusters, not UTF-16 units. For example, "e" plus a combining
        // accent counts as 1 although its length is 2.
        BreakIterator breakIterator = BreakIterator.getCharacterInstance(locale);
        breakIterator.setText(text);
        breakIterator.first();
        int length = 0;

        // Each boundary after the first ends one cluster, so an empty string gives 0.
        for (int next = breakIterator.next(); next != BreakIterator.DONE; next = breakIterator.next()) {
            length++;
        }

        return length;
    }

    /**
     * Returns the number of chars for the given text, counts "visible" chars. Some symbols
     * like ` can have different representation like two chars appear at the same place.
     *
     * @param text text to get char number in
     * @return the number of chars for the given text, counts "visible" chars
     */
    public static int getCharCount(String text) {
        // This overload uses the default locale, while getCharAt and the case methods use the
        // current one.
        return getCharCount(text, BookmapLocale.getDefaultULocale());
    }

    /**
     * Returns a substring of the input string for the specified single char position
     *
     * @param text text to get character from
     * @param position position of the character in a format of 0...text.getCharCount()
     * @param locale locale for specific breakage
     *
     * @return a substring of the input string for the specified single char position
     * @throws StringIndexOutOfBoundsException if the position index is invalid
     */
    public static String getCharAt(String text, int position, ULocale locale) {
        // Checking the range walks the text a full time before the lookup walks it again, so each
        // call is linear in the text length.
        if (position < 0 || position >= getCharCount(text, locale)) {
            throw new StringIndexOutOfBoundsException(String.format("Index '%d' for text '%s' is out of the bounds (text length: %d)",
                    position, text, getCharCount(text, locale)));
        }

        BreakIterator breakIterator = BreakIterator.getCharacterInstance(locale);
        breakIterator.setText(text);
        int start = breakIterator.first();
        int end = breakIterator.next();
        // start and end bound the i-th cluster. The substring can be several chars long.
        for (int i = 0; end != BreakIterator.DONE; i++) {

            if (i == position) {
                return text.substring(start, end);
            }

            start = end;
            end = breakIterator.next();
        }

        // Only reachable if the count and this walk disagree, because the range check above has
        // already passed.
        throw new RuntimeException("Logic error at getCharAt");
    }

    /**
     * Returns a substring of the input string for the specified single char position
     *
     * @param text text to get character from
     * @param position position of the character in a format of 0...text.getCharCount()
     *
     * @return a substring of the input string for the specified single char position
     * @throws StringIndexOutOfBoundsException if the position index is invalid
     */
    public static String getCharAt(String text, int position) {
        return getCharAt(text, position, BookmapLocale.getCurrentULocale());
    }

    /**
     * @see UCharacter#toUpperCase(ULocale, String)
     */
    public static String toUpperCase(String text, ULocale locale) {
        // ICU takes the locale first. Case mapping depends on the locale, so results can differ
        // between locales.
        return UCharacter.toUpperCase(locale, text);
    }

    /**
     * uses current locale
     * @see #toUpperCase(String, ULocale)
     */
    public static String toUpperCase(String text) {
        return toUpperCase(text, BookmapLocale.getCurrentULocale());
    }

    /**
     * @see UCharacter#toLowerCase(ULocale, String)
     */
    public static String toLowerCase(String text, ULocale locale) {
        return UCharacter.toLowerCase(locale, text);
    }

    /**
     * uses current locale
     * @see #toLowerCase(String, ULocale)
     */
    public static String toLowerCase(String text) {
        return toLowerCase(text, BookmapLocale.getCurrentULocale());
    }

}
