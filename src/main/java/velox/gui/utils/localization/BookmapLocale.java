package velox.gui.utils.localization;

import com.ibm.icu.util.ULocale;

import java.util.Locale;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * The locales used for texts: the user's current one and the fixed default one.
 */
@Layer1ApiPublic
public class BookmapLocale {

    /**
     * The user's locale: the JVM's default locale (set with {@code -Duser.language} and
     * {@code -Duser.country}), read on every call, so later changes of the default are seen.
     */
    public static ULocale getCurrentULocale() {
        // A new ULocale on each call; nothing is cached.
        return ULocale.forLocale(Locale.getDefault());
    }

    /**
     * The fixed, locale-independent locale (English), used for messages and logs.
     */
    public static ULocale getDefaultULocale() {
        // Language only, with no country, so formats do not depend on the user's region.
        return ULocale.ENGLISH;
    }
}
