/*
 * Supplies localized bundles by name and the current locale as an ICU ULocale.
 */
package velox.api.layer1.localization;

import com.ibm.icu.util.ULocale;

import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.gui.utils.localization.LocalizedBundle;

@Layer1ApiPublic
public interface LocalizedBundleProvider {

    public LocalizedBundle getBundle(String bundleName);

    public ULocale getCurrentULocale();
}
