package velox.gui.utils.localization;

import com.ibm.icu.util.ULocale;

import java.util.Locale;
import java.util.Map;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * Utility class for localized string resources.
 */
@Layer1ApiPublic
public interface LocalizedBundle {

    /**
     * Gets string from bundle, based on current locale
     *
     * @param key string identification key
     * @return appropriate localized string from bundle
     * @throws RuntimeException if specified key is null
     */
    String getString(String key);

    /**
     * Gets string from bundle, based on current locale,
     * formats arguments according to input name map and string format
     *
     *
     * @param key string identification key
     * @param namedArgs map of named arguments to string
     * @return localized string from bundle with formatted arguments
     * @throws RuntimeException if specified key is null
     */
    String getString(String key, Map<String, Object> namedArgs);

    /**
     * Gets current locale
     *
     * @return current locale
     */
    Locale getLocale();

    /**
     * Gets current locale
     *
     * @return current locale
     */
    ULocale getULocale();

}
