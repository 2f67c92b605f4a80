package velox.api.layer1.data;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * How the order was entered by the user.
 */
@Layer1ApiPublic
public enum OrderEntryType {
    /**
     * Entered without a manual step of the user, e.g. by an add-on; the default
     */
    AUTO
}
