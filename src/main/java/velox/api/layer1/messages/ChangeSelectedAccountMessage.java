/*
 * Immutable message pairing an alias with the account id to select for it.
 */
package velox.api.layer1.messages;

import com.google.common.base.Preconditions;

import velox.api.layer1.annotations.Layer1ApiPublic;

@Layer1ApiPublic
public class ChangeSelectedAccountMessage {

    public final String alias;

    public final String accountId;

    public ChangeSelectedAccountMessage(final String alias, final String accountId) {
        // A null alias throws NullPointerException here; accountId may be null.
        Preconditions.checkNotNull(alias, "alias cannot be null");
        this.alias = alias;
        this.accountId = accountId;
    }

}
