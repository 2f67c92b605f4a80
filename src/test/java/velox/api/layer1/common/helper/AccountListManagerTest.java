/*
 * Drives the account manager with add, remove and selection messages and then order updates. It
 * checks the boolean each message returns, which is expected to be true only when the message
 * changes something, and the lookups by alias, account id and order id. The manager is an instance
 * field, so each test starts from an empty one.
 */
package velox.api.layer1.common.helper;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.junit.jupiter.api.Test;

import velox.api.layer1.data.AccountInfo;
import velox.api.layer1.data.OrderInfoUpdate;
import velox.api.layer1.data.OrderStatus;
import velox.api.layer1.messages.SelectedAccountChangedMessage;
import velox.api.layer1.messages.TradingAccountsInfoMessage;

class AccountListManagerTest {

    private final AccountListManager manager = new AccountListManager();
    private final AccountInfo acc1 = new AccountInfo("acc1", "prov", true);
    private final AccountInfo acc2 = new AccountInfo("acc2", "prov", false);

    private boolean send(String alias, AccountInfo account, boolean isAdd) {
        return manager.onUserMessage(new TradingAccountsInfoMessage(alias, account, isAdd));
    }

    private boolean select(String alias, String accountId) {
        return manager.onUserMessage(new SelectedAccountChangedMessage(alias, accountId));
    }

    @Test
    void addSelectOrdersAndRemove() {
        assertTrue(send("A", acc1, true));
        // Re-adding an equal account for the same alias reports no change; the next line differs
        // only in the flag, so it counts as a change.
        assertFalse(send("A", new AccountInfo("acc1", "prov", true), true));
        assertTrue(send("A", new AccountInfo("acc1", "prov", false), true));
        // The same account under a second alias is a change and links both aliases to acc1, as
        // checked below.
        assertTrue(send("B", acc1, true));
        assertTrue(send("A", acc2, true));
        assertEquals(Set.of(acc1, acc2), manager.getAccounts());
        assertEquals(Set.of("A", "B"), manager.getAliasesByAccountId("acc1"));
        assertTrue(select("A", "acc1"));
        // Selecting the account that is already selected reports no change.
        assertFalse(select("A", "acc1"));
        assertEquals(Optional.of(acc1), manager.getSelectedAccountForAlias("A"));

        // An order on acc1 for alias A can then be found by account and alias and by order id, and
        // its stored update keeps the status WORKING.
        manager.onOrderUpdated(new OrderInfoUpdate("o1", "acc1", "A", true, OrderStatus.WORKING, 5));
        assertEquals(Set.of("o1"), manager.getOrderIdsByAccountAndAlias("acc1", "A"));
        assertEquals(acc1, manager.getAccountByOrderId("o1"));
        assertEquals(OrderStatus.WORKING, manager.getOrderInfoUpdate("o1").status);
        assertTrue(manager.isAccountSelectedForOrderIdStrict("o1"));
        // An unknown order id gives null from the OrNull form rather than false.
        assertNull(manager.isAccountSelectedForOrderIdOrNull("unknown"));

        // Removing acc1 for B unlinks only B; A keeps the account and its selection.
        assertTrue(send("B", acc1, false));
        assertEquals(Set.of("A"), manager.getAliasesByAccountId("acc1"));
        assertTrue(manager.isAccountSelectedForAlias("acc1", "A"));
        // Removing the last alias link drops the account from getAccounts and clears A's
        // selection.
        assertTrue(send("A", acc1, false));
        assertFalse(manager.isAnyAccountSelectedForAlias("A"));
        assertEquals(Set.of(acc2), manager.getAccounts());
        assertEquals(List.of(), manager.getAccountsByProviderAccountId("acc1"));
    }

    @Test
    void removingAccountForAllAliasesClearsOnlyItsCurrentSelections() {
        send("A", acc1, true);
        send("A", acc2, true);
        select("A", "acc1");
        select("A", "acc2");
        // A null alias removes acc1 for every alias; A had already switched to acc2, so that
        // selection stays.
        assertTrue(send(null, acc1, false));
        assertEquals(Optional.of("acc2"), manager.getSelectedAccountIdForAlias("A"));

        // re-selecting the same account keeps the alias linked to it
        select("A", "acc2");
        // Removing acc2 for all aliases now clears A's selection, because A still holds it.
        send(null, acc2, false);
        assertFalse(manager.isAnyAccountSelectedForAlias("A"));
    }
}
