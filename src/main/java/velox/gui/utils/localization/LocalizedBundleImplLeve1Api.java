package velox.gui.utils.localization;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * The bundle of the API's own screens.
 */
@Layer1ApiPublic
public class LocalizedBundleImplLeve1Api extends LocalizedBundleImpl {

    private static final String API_BUNDLE_NAME = "velox.gui.utils.localization.Layer1ApiStrings";

    private LocalizedBundleImplLeve1Api() {
        // Loaded with this class's loader, so the files must be visible to it.
        super(API_BUNDLE_NAME, BookmapLocale.getCurrentULocale(), LocalizedBundleImplLeve1Api.class.getClassLoader());
    }

    /**
     * @return the API bundle for the current locale
     */
    public static LocalizedBundle getInstance() {
        // A new instance each call, which reads the current locale again.
        return new LocalizedBundleImplLeve1Api();
    }
}
