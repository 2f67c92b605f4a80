package velox.api.layer1.messages;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * A user message meant for one provider only.
 */
@Layer1ApiPublic
public interface UserProviderTargetedMessage {

    /**
     * @return programmatic name of the provider the message is delivered to
     */
    String getProviderProgrammaticName();
}
