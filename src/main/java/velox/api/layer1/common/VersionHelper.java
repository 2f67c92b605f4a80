package velox.api.layer1.common;

import velox.api.layer1.annotations.Layer1ApiPublic;

@Layer1ApiPublic
public class VersionHelper {
    private static String version;

    /**
     * Should be set only once. Calling this method more than once will throw IllegalStateException.
     * If called with null will set to 0.0.0.0 version.
     */
    public static void setBookmapVersionOnce(String version) {
        // A null argument still counts as set, so any later call throws, even one passing the same
        // value.
        if (version == null) {
            version = "0.0.0.0";
        }
        if (VersionHelper.version == null) {
            VersionHelper.version = version;
        } else {
            throw new IllegalStateException("Version can be set only once");
        }
    }

    /**
     * @return version. Can be null if setBookmapVersionOnce has not been called.
     */
    public static String getBookmapVersion() {
        return version;
    }
}
