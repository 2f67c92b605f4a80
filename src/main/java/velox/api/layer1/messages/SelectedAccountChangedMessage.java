package velox.api.layer1.messages;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * Tells which trading account is selected for an alias.
 */
@Layer1ApiPublic
public class SelectedAccountChangedMessage {

    /**
     * Each message concerns one alias; a null accountId clears the selection for it.
     */
    public final String alias;

    /**
     * null when no account is selected
     */
    public final String accountId;

    public SelectedAccountChangedMessage(String alias, String accountId) {
        this.alias = alias;
        this.accountId = accountId;
    }
}
