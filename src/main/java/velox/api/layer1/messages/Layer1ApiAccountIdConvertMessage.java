/*
 * Asks the provider whose programmatic name equals providerType to resolve an account id from
 * additionalAccountInfo. The result comes back as a Callback, which is sealed to two outcomes:
 * AccountFound with the id, or AccountNotFound with no data.
 */
package velox.api.layer1.messages;

import velox.api.layer1.annotations.Layer1ApiPublic;

@Layer1ApiPublic
public class Layer1ApiAccountIdConvertMessage implements UserProviderTargetedMessage {

    @Layer1ApiPublic
    public sealed static abstract class Callback permits AccountFound, AccountNotFound {}

    @Layer1ApiPublic
    public final static class AccountFound extends Callback {
        public final String accountId;
        public AccountFound(final String accountId) {
            this.accountId = accountId;
        }

        @Override
        public String toString() {
            return "Layer1ApiAccountIdConvertMessage.AccountFound{accountId=" + accountId + '}';
        }
    }

    @Layer1ApiPublic
    public final static class AccountNotFound extends Callback {

        @Override
        public String toString() {
            return "Layer1ApiAccountIdConvertMessage.AccountNotFound{}";
        }
    }

    public final String additionalAccountInfo;
    public final String providerType;

    public Layer1ApiAccountIdConvertMessage(final String additionalAccountInfo, final String providerType) {
        this.additionalAccountInfo = additionalAccountInfo;
        this.providerType = providerType;
    }

    @Override
    public String getProviderProgrammaticName() {
        // Routing uses providerType, so a message reaches only the provider registered under that
        // exact name.
        return providerType;
    }

    @Override
    public String toString() {
        return "Layer1ApiAccountIdConvertMessage{" +
                "additionalAccountInfo=" + additionalAccountInfo +
                ", providerType=" + providerType +
                '}';
    }
}
