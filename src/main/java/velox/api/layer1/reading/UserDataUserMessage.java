package velox.api.layer1.reading;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * Arbitrary bytes sent up to the listeners, marked with a tag that tells what they are.
 */
@Layer1ApiPublic
public class UserDataUserMessage {
    public final String tag;
    /**
     * Instrument the data belongs to, or null when it belongs to none.
     */
    public final String alias;
    /**
     * The array is stored as given, not copied, so later changes by the sender show through.
     */
    public final byte[] data;

    public UserDataUserMessage(String tag, String alias, byte[] data) {
        this.tag = tag;
        this.alias = alias;
        this.data = data;
    }
}
