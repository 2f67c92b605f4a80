package velox.api.layer1;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * Receives user messages travelling up from the data provider.
 */
@Layer1ApiPublic
public interface Layer1ApiAdminListener {

    /**
     * data may be of any type, so a receiver tests its type before use.
     */
    void onUserMessage(Object data);
}
