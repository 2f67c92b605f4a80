package velox.gui.utils.localization.translatable;

import com.ibm.icu.util.ULocale;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * String component that will return the text, passed in the constructor,
 * for all locales.
 *
 */
@Layer1ApiPublic
public class NotTranslatableText implements TranslatableComponent {

    private final String text;

    public NotTranslatableText(String text) {
        this.text = text;
    }

    /**
     * The locale argument is ignored, so the same text is returned for every locale, including
     * null.
     */
    @Override
    public String toLocalizedString(final ULocale ignore) {
        return text;
    }

}
