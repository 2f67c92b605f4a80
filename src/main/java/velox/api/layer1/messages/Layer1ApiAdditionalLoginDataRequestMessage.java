package velox.api.layer1.messages;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * Allows to request additional login data from user
 * having object that contains all required information for data request
 */
@Layer1ApiPublic
public class Layer1ApiAdditionalLoginDataRequestMessage {
    /**
     * May be null when the no-argument constructor is used.
     */
    private final Object loginInfo;

    /**
     * @param loginInfo object that contains all required information
     */
    public Layer1ApiAdditionalLoginDataRequestMessage(final Object loginInfo) {
        this.loginInfo = loginInfo;
    }

    /**
     * Creates a message without login info
     */
    public Layer1ApiAdditionalLoginDataRequestMessage() {
        this.loginInfo = null;
    }

    /**
     * @return {@link #loginInfo}
     */
    public Object getLoginInfo() {
        return loginInfo;
    }

    @Override
    public String toString() {
        return "Layer1ApiAdditionalLoginDataRequestMessage{" +
                "loginInfo=" + loginInfo +
                '}';
    }
}
