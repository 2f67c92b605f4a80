package velox.api.layer1.utils.data;

import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.gui.utils.localization.LocalizedBundleImplLeve1Api;

/**
 * How often a reset point repeats after its start time.
 */
@Layer1ApiPublic
public enum TimeItem {
    TIMEITEM_NEVER("TimeItem.Never"),
    TIMEITEM_EVERY_DAY("TimeItem.EveryDay");

    private final String textKey;

    TimeItem(String textKey) {
        this.textKey = textKey;
    }

    /**
     * The translated name, as the add dialog lists it.
     */
    @Override
    public String toString() {
        // JComboBox shows toString, so the dialog lists translated names; the bundle is read on
        // every call.
        return LocalizedBundleImplLeve1Api.getInstance().getString(textKey);
    }
}
