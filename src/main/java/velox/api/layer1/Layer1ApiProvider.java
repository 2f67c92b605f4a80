package velox.api.layer1;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * A source of data for the layer above it: the host's data provider, or a layer built on another
 * provider. Data goes up to the registered listeners; user messages go down through
 * {@link #sendUserMessage(Object)}.
 */
@Layer1ApiPublic
public interface Layer1ApiProvider {

    /**
     * Receives the data going up from this provider.
     */
    void addMboDataListener(Layer1ApiMboDataListener listener);

    /**
     * Receives user messages going up, the reverse of sendUserMessage.
     */
    void addAdminListener(Layer1ApiAdminListener listener);

    /**
     * Sends a message down to the provider and returns its reply, or null when it has none.
     */
    Object sendUserMessage(Object data);

    /**
     * The provider's current time in nanoseconds.
     */
    long getCurrentTime();
}
