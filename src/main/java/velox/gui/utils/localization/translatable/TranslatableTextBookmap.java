package velox.gui.utils.localization.translatable;

import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.gui.utils.localization.LocalizedBundleImpl;

/**
 * Text looked up in the main bundle; the key itself is shown when the bundle lacks it.
 */
@Layer1ApiPublic
public class TranslatableTextBookmap extends TranslatableText {

    public TranslatableTextBookmap(String key) {
        // Loaded with this class's loader, so the main bundle files must be visible to it.
        super(key, LocalizedBundleImpl.BUNDLE_NAME, TranslatableTextBookmap.class.getClassLoader(), false);
    }
}
