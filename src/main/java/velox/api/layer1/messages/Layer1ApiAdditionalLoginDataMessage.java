/*
 * Answers a prior additional-login-data request by carrying the filled credential fields to the
 * provider named by providerType, which getProviderProgrammaticName exposes for routing. The
 * outcome is reported as a sealed Callback with two cases: LoginSuccessfulCallback, carrying
 * nothing, or LoginFailedCallback, carrying a reason and a message. The cancel flag lets the same
 * message report that the user abandoned the request instead of supplying data.
 */
package velox.api.layer1.messages;

import java.util.Map;

import velox.api.layer0.credentialscomponents.CredentialsSerializationField;
import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.api.layer1.data.LoginFailedReason;

/**
 * Provides additional login data, as requested with {@link Layer1ApiAdditionalLoginDataRequestMessage},
 * to the provider of the given providerType.
 */
@Layer1ApiPublic
public class Layer1ApiAdditionalLoginDataMessage implements UserProviderTargetedMessage {

    @Layer1ApiPublic
    public sealed static abstract class Callback permits LoginSuccessfulCallback, LoginFailedCallback {}

    @Layer1ApiPublic
    public final static class LoginSuccessfulCallback extends Callback {
        @Override
        public String toString() {
            return "Layer1ApiAdditionalLoginDataMessage.LoginSuccessfulCallback{}";
        }
    }

    @Layer1ApiPublic
    public final static class LoginFailedCallback extends Callback {
        /**
         * Failure details travel together: reason is the structured cause, and message is the free
         * text that toString prints beside it.
         */
        public final LoginFailedReason reason;
        public final String message;

        public LoginFailedCallback(final LoginFailedReason reason, final String message) {
            this.reason = reason;
            this.message = message;
        }

        @Override
        public String toString() {
            return "Layer1ApiAdditionalLoginDataMessage.LoginFailedCallback{" +
                    "reason=" + reason +
                    ", message=" + message + "}";
        }
    }

    /**
     * The map is kept as the reference the caller passed, so changes the caller makes to it
     * afterwards are visible through this message.
     */
    public final Map<String, CredentialsSerializationField> extendedLoginData;
    public final String providerType;
    /**
     * The only field that is not final, so it can still be set after construction while the
     * credential data and provider type stay fixed.
     */
    public boolean cancelAdditionalLoginRequest;

    /**
     * @param extendedLoginData input credential fields for {@link Layer1ApiAdditionalLoginDataRequestMessage}
     * @param providerType      the type of provider where component is contained
     * @param cancelAdditionalLoginRequest whether the additional login request was cancelled
     */
    public Layer1ApiAdditionalLoginDataMessage(final Map<String, CredentialsSerializationField> extendedLoginData,
            final String providerType, final boolean cancelAdditionalLoginRequest) {
        this.extendedLoginData = extendedLoginData;
        this.providerType = providerType;
        this.cancelAdditionalLoginRequest = cancelAdditionalLoginRequest;
    }

    @Override
    public String getProviderProgrammaticName() {
        return providerType;
    }

    @Override
    public String toString() {
        return "Layer1ApiAdditionalLoginDataMessage{" +
                "extendedLoginData=" + extendedLoginData +
                ", providerType=" + providerType +
                ", cancelAdditionalLoginRequest=" + cancelAdditionalLoginRequest +
                '}';
    }
}
