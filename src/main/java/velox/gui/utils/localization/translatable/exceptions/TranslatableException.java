package velox.gui.utils.localization.translatable.exceptions;

import com.ibm.icu.util.ULocale;

import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.gui.utils.localization.translatable.TranslatableComponent;

/**
 * Generic exception which contains a translatable exception message
 */
@Layer1ApiPublic
public class TranslatableException extends Exception implements TranslatableComponent {

    private final TranslatableComponent message;

    /**
     * A constructor.
     */
    public TranslatableException() {
        // Without a message, the Exception message is null and toLocalizedString returns an empty
        // string.
        this.message = null;
    }

    /**
     * A constructor.
     *
     * @param message translatable exception message
     */
    public TranslatableException(TranslatableComponent message) {
        // The default-locale text becomes the standard getMessage value, so logs are not affected
        // by the UI locale. A null message throws NullPointerException here.
        super(message.toDefaultString());
        this.message = message;
    }

    /**
     * A constructor.
     *
     * @param message translatable exception message
     * @param cause exception cause
     */
    public TranslatableException(TranslatableComponent message, Throwable cause) {
        super(message.toDefaultString(), cause);
        this.message = message;
    }

    @Override
    public String toLocalizedString(ULocale locale) {
        // Each call is localized on demand, so the exception can be shown in whatever locale is
        // current when it is displayed.
        return message == null ? "" : message.toLocalizedString(locale);
    }

    public TranslatableComponent getTranslatableMessage() {
        return message;
    }
}
