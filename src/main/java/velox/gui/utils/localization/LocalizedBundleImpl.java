package velox.gui.utils.localization;

import com.ibm.icu.text.MessageFormat;
import com.ibm.icu.util.ULocale;

import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * {@link LocalizedBundle} backed by a Java resource bundle.
 */
@Layer1ApiPublic
public class LocalizedBundleImpl implements LocalizedBundle {

    /** Base name of the main bundle. */
    public static final String BUNDLE_NAME = "velox.gui.utils.localization.Strings";

    private final ResourceBundle bundle;
    /**
     * Kept apart because the bundle's own locale is that of the file found, which can be less
     * specific.
     */
    private final ULocale locale;

    /**
     * Loads the bundle for the given locale. Keys missing there are taken from the less specific
     * files and finally from the base file, but never from the file of the JVM's default locale.
     *
     * @throws java.util.MissingResourceException if no file of the bundle is found
     */
    public LocalizedBundleImpl(String bundleName, ULocale locale, ClassLoader classLoader) {
        this.locale = locale;
        // Without the no-fallback control, a missing locale would load the JVM default locale's
        // files instead of the base file. ResourceBundle caches loaded files, so repeated
        // construction does not reread them.
        this.bundle = ResourceBundle.getBundle(bundleName, locale.toLocale(), classLoader,
                ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_DEFAULT));
    }

    /**
     * @return the main bundle for the current locale
     */
    public static LocalizedBundle getInstance() {
        // A new instance per call, so a changed default locale applies from the next call.
        return new LocalizedBundleImpl(BUNDLE_NAME, BookmapLocale.getCurrentULocale(),
                LocalizedBundleImpl.class.getClassLoader());
    }

    /**
     * @throws java.util.MissingResourceException if the bundle has no such key
     */
    @Override
    public String getString(String key) {
        return bundle.getString(key);
    }

    /**
     * The pattern is formatted with ICU's {@link MessageFormat} in the bundle's locale, so
     * {@code {name}} is replaced with {@code namedArgs.get("name")}.
     *
     * @throws java.util.MissingResourceException if the bundle has no such key
     */
    @Override
    public String getString(String key, Map<String, Object> namedArgs) {
        // Numbers and dates among the arguments are formatted in the bundle's locale, not the JVM
        // default.
        return new MessageFormat(getString(key), locale).format(namedArgs);
    }

    @Override
    public Locale getLocale() {
        return locale.toLocale();
    }

    @Override
    public ULocale getULocale() {
        return locale;
    }
}
