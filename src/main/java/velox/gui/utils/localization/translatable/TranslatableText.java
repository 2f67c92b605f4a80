package velox.gui.utils.localization.translatable;

import com.ibm.icu.util.ULocale;

import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Objects;

import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.gui.utils.localization.LocalizedBundle;
import velox.gui.utils.localization.LocalizedBundleImpl;

/**
 * Text which is translatable using values from Java bundles.
 *
 */
@Layer1ApiPublic
public class TranslatableText implements TranslatableComponent {

    private final String key;
    private final Map<String, Object> args;

    private final String bundleName;
    private final ClassLoader classLoader;
    private final boolean throwException;

    /**
     * A constructor.
     *
     * @param key
     *            key in the Java bundle
     * @param args
     *            if not null or empty, the key refers to MessageFormat string, in which each parameter
     *            will be replaced with the object stored under the parameter's name in the map.
     *            If an object in the map implements {@link TranslatableComponent} interface,
     *            {@code toLocalizedString()} method will be called on it and the result will be passed
     *            as argument, otherwise, the object itself will be passed as argument.
     * @param bundleName
     *            name of the Java bundle
     * @param classLoader
     *            class loader for the Java bundle
     * @param throwException
     *            if false, the key will be returned in case
     *            of missing key in the Java bundle. If true, MissingResourceException will be thrown in
     *            case of the missing key.
     */
    public TranslatableText(String key, Map<String, Object> args, String bundleName, ClassLoader classLoader,
            boolean throwException) {
        this.key = key;
        this.args = args;

        this.bundleName = bundleName;
        this.classLoader = classLoader;
        this.throwException = throwException;
    }

    public TranslatableText(String key, String bundleName, ClassLoader classLoader, boolean throwException) {
        this(key, null, bundleName, classLoader, throwException);
    }

    public String getKey() {
        return key;
    }

    @Override
    public String toLocalizedString(final ULocale locale) {
        if (bundleName == null) {
            /* No bundle: the key itself is the text. */
            return key;
        }

        Map<String,Object> localizedArgs = null;

        // Null and empty maps are treated the same way. The key is then read as plain text and not
        // run through MessageFormat.
        if (args != null && args.size() > 0) {
            localizedArgs = getNormalizedArgs(locale);
        }

        // The bundle is resolved on every call for the requested locale, so nothing is cached
        // between locales.
        LocalizedBundle translation = new LocalizedBundleImpl(bundleName, locale, classLoader);
        String localizedString;
        try {
            if (localizedArgs != null) {
                localizedString = translation.getString(key, localizedArgs);
            } else {
                localizedString = translation.getString(key);
            }
        } catch (MissingResourceException e) {
            if (throwException) {
                throw e;
            } else {
                // Falling back to the key keeps the UI showing something readable when a
                // translation is missing.
                localizedString = key;
            }
        }
        return localizedString;
    }

    /**
     * Nested components are localized with the same locale as the outer text. The map passed in is
     * not modified.
     */
    private Map<String, Object> getNormalizedArgs(final ULocale locale) {
        Map<String, Object> localizedArgs = new HashMap<>();
        for (Map.Entry<String, Object> argument : args.entrySet()) {
            if (argument.getValue() instanceof TranslatableComponent) {
                TranslatableComponent subText = (TranslatableComponent) argument.getValue();
                localizedArgs.put(argument.getKey(), subText.toLocalizedString(locale));
            } else {
                localizedArgs.put(argument.getKey(), argument.getValue());
            }
        }
        return localizedArgs;
    }

    @Override
    public int hashCode() {
        // Only bundleName, key and args take part, which matches equals. The class loader and
        // throwException are left out, so texts that differ only in those compare equal.
        return Objects.hash(bundleName, key, args == null ? null : args.hashCode());
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TranslatableText)) {
            return false;
        }
        TranslatableText other = (TranslatableText) obj;
        return Objects.equals(bundleName, other.bundleName) &&
               Objects.equals(key, other.key) &&
               Objects.deepEquals(args, other.args);
    }

    @Override
    public String toString() {
        // toDefaultString performs a bundle lookup, so with throwException set, toString can throw
        // MissingResourceException.
        return"TranslatableText [defaultText=" + toDefaultString() + ", key=" + key + ", args=" + args
                + ", bundleName=" + bundleName + "]";
    }

}
