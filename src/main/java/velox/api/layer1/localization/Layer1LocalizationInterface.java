package velox.api.layer1.localization;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * Implemented to get notified about relevant localization settings changes.
 */
@Layer1ApiPublic
public interface Layer1LocalizationInterface {

    /**
     * Accepts the provider of localized bundles and of the current locale.
     */
    public void acceptLocalizedBundleProvider(LocalizedBundleProvider provider);
}
