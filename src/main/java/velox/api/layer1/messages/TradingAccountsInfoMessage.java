package velox.api.layer1.messages;

import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.api.layer1.data.AccountInfo;

/**
 * Adds a trading account to an alias, or removes it. On removal a null alias means every alias.
 */
@Layer1ApiPublic
public class TradingAccountsInfoMessage {

    /**
     * On removal (isAdd false), null removes the account from every alias.
     */
    public final String alias;

    public final AccountInfo accountInfo;

    /**
     * true to add the account, false to remove it
     */
    public final boolean isAdd;

    public TradingAccountsInfoMessage(String alias, AccountInfo accountInfo, boolean isAdd) {
        this.alias = alias;
        this.accountInfo = accountInfo;
        this.isAdd = isAdd;
    }
}
