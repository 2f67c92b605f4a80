package velox.api.layer1.data;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * Message type is used by GUI. With most types it's ignored (i.e. message is simply shown
 * as-is to user), with some exceptions when it does some additional processing.
 */
@Layer1ApiPublic
public enum SystemTextMessageType {
    /**
     * Default one
     */
    UNCLASSIFIED,

    /**
     * Order failure notification. This message type is ignored if message text is empty.
     */
    ORDER_FAILURE,

    /**
     * This message type notifies about subscription limit. This message type is ignored if message text is empty.
     */
    SUBSCRIPTION_LIMIT;
}
