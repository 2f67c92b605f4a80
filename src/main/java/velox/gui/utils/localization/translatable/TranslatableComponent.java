package velox.gui.utils.localization.translatable;

import com.ibm.icu.util.ULocale;

import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.gui.utils.localization.BookmapLocale;

/**
 * Interface for translatable components. For example, for text.
 *
 */
@Layer1ApiPublic
public interface TranslatableComponent {

    /**
     * Gets component string as localized text for provided locale.
     *
     * @param locale
     * @return localized string
     */
    public String toLocalizedString(ULocale locale);

    /**
     * Gets component string as localized text for current locale.
     *
     * @return localized string
     */
    public default String toLocalizedString() {
        // The current locale is looked up on every call, so a stored component follows later
        // locale changes instead of fixing the locale at construction.
        return toLocalizedString(BookmapLocale.getCurrentULocale());
    }

    /**
     * Gets component string with default locale.
     *
     * @return string for the default locale
     */
    public default String toDefaultString() {
        // Used for exception messages and toString, where a locale-independent form is wanted.
        return toLocalizedString(BookmapLocale.getDefaultULocale());
    }
}
