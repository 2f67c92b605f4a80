package velox.gui.utils.localization.translatable.exceptions;

import com.ibm.icu.util.ULocale;

import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.gui.utils.localization.translatable.TranslatableComponent;

/**
 * Generic runtime exception which contains a translatable exception message
 */
@Layer1ApiPublic
public class TranslatableRuntimeException extends RuntimeException implements TranslatableComponent {

    private final TranslatableComponent message;

    /**
     * A constructor.
     */
    public TranslatableRuntimeException() {
        // Without a message, getMessage is null and toLocalizedString returns an empty string.
        this.message = null;
    }

    /**
     * A constructor.
     *
     * @param message translatable exception message
     */
    public TranslatableRuntimeException(TranslatableComponent message) {
        // The default-locale text is fixed as getMessage at construction. A null message throws
        // NullPointerException here.
        super(message.toDefaultString());
        this.message = message;
    }

    @Override
    public String toLocalizedString(ULocale locale) {
        return message == null ? "" : message.toLocalizedString(locale);
    }
}
