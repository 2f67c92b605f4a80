package velox.gui.utils.localization.translatable;

import com.ibm.icu.text.MessageFormat;
import com.ibm.icu.util.ULocale;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * Text which is formed with the MessageFormat template.
 *
 */
@Layer1ApiPublic
public class TranslatableFormattedText implements TranslatableComponent {

    private final String format;
    /**
     * The varargs array is kept as given, so changes the caller makes to it later show up in later
     * output.
     */
    private final Object[] args;

    /**
     * A constructor.
     *
     * @param format
     *            MessageFormat pattern used for method
     *            {@code MessageFormat(String pattern, ULocale locale).format(args)}, where locale is the locale
     *            from the {@code toLocalizedString()} method argument.
     * @param args
     *            argument objects for {@code format()} method. If an object implements
     *            {@link TranslatableComponent} interface, {@code toLocalizedString()} method will be
     *            called on it and the result will be passed as argument to {@code format()}, otherwise,
     *            the object itself will be passed as argument.
     */
    public TranslatableFormattedText(String format, Object... args) {
        super();
        this.format = format;
        this.args = args;
    }

    @Override
    public String toLocalizedString(ULocale locale) {
        // Nested components are localized with the same locale before formatting, so the whole
        // message uses one language.
        Object[] localizedArgs = getNormalizedArgs(locale);
        // A new MessageFormat is built on each call because the pattern's number and date
        // formatting depends on the locale passed in.
        MessageFormat msgFormat = new MessageFormat(format, locale);
        return msgFormat.format(localizedArgs);
    }

    private Object[] getNormalizedArgs(ULocale locale) {
        Object[] localizedArgs = new Object[args.length];
        for (int i = 0; i < args.length; ++i) {
            Object object = args[i];
            if (object instanceof TranslatableComponent) {
                TranslatableComponent subObject = (TranslatableComponent) object;
                localizedArgs[i] = subObject.toLocalizedString(locale);
            } else {
                localizedArgs[i] = object;
            }
        }
        return localizedArgs;
    }

}
