package velox.api.layer1.common.helper;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.api.layer1.data.AccountInfo;
import velox.api.layer1.data.OrderInfo;
import velox.api.layer1.data.OrderInfoUpdate;
import velox.api.layer1.messages.SelectedAccountChangedMessage;
import velox.api.layer1.messages.TradingAccountsInfoMessage;

@Layer1ApiPublic
public class AccountListManager {

    private record AccountInfoMessageKey(String accountId, String alias) {
    }

    private final Map<String, AccountInfo> accountsById = new HashMap<>();
    private final Map<AccountInfoMessageKey, AccountInfo> accountsByIdAndAlias = new HashMap<>();
    private final Map<String, OrderInfo> ordersByOrderId = new HashMap<>();
    private final Map<String, String> selectedAccountIdByAlias = new HashMap<>();
    /**
     * Reverse index of selectedAccountIdByAlias for non-null selections. It is used to clear every
     * selection of an account when that account is removed.
     */
    private final Map<String, Set<String>> aliasesBySelectedAccountId = new HashMap<>();

    /**
     * Get all provided by API {@link AccountInfo} information
     *
     * @return set of AccountInfo
     */
    public Set<AccountInfo> getAccounts() {
        synchronized (accountsById) {
            // Immutable snapshot taken under the lock, so later changes do not affect the returned
            // set.
            return Set.copyOf(accountsById.values());
        }
    }

    /**
     * Not used anymore
     *
     * @return null
     */
    @Deprecated
    public AccountInfo getPrimaryAccountByProvider(String providerProgrammaticName) {
        return null;
    }

    /**
     * Checks if Account ID was selected for trading for given Account Alias.
     * Null can not be passed as accountId or alias.
     * @return true if the Account ID is the one selected for trading for the alias.
     * Otherwise it returns false.
     */
    public boolean isAccountSelectedForAlias(String accountId, String alias) {
        Preconditions.checkNotNull(alias, "alias cannot be null");
        Preconditions.checkNotNull(accountId, "accountId cannot be null");
        // An alias with no selection gives false rather than an empty result.
        return getSelectedAccountIdForAlias(alias).map(selectedAccountId -> Objects.equals(selectedAccountId, accountId))
                .orElse(false);
    }

    /**
     * @return true if any Account is selected for given alias.
     */
    public boolean isAnyAccountSelectedForAlias(String alias) {
        return getSelectedAccountIdForAlias(alias).isPresent();
    }

    /**
     * @return Account which is selected for given alias.
     */
    public Optional<AccountInfo> getSelectedAccountForAlias(String alias) {
        return getSelectedAccountIdForAlias(alias).map(this::getAccountById);
    }

    /**
     * @return Account ID which is selected for given alias.
     */
    public Optional<String> getSelectedAccountIdForAlias(String alias) {
        synchronized (selectedAccountIdByAlias) {
            return Optional.ofNullable(selectedAccountIdByAlias.get(alias));
        }
    }

    /**
     * Returns accounts of given provider
     *
     * @return List of AccountInfo by provider
     */
    public List<AccountInfo> getAccountsByProvider(String providerProgrammaticName) {
        synchronized (accountsById) {
            return accountsById.values().stream()
                    .filter(info -> Objects.equals(info.providerProgrammaticName, providerProgrammaticName)).toList();
        }
    }

    /**
     * Not used anymore
     *
     * @return {@link #getAccountsByProviderAccountId(String)}
     */
    @Deprecated
    public List<AccountInfo> getProviderOtherAccountsByAccountId(String accountId, boolean includePrimary) {
        return getAccountsByProviderAccountId(accountId);
    }

    /**
     * Returns all AccountInfo of the provider of given Account ID as a {@link List}
     *
     * @param accountId given account identifier
     * @return list of AccountInfo
     */
    public List<AccountInfo> getAccountsByProviderAccountId(String accountId) {
        synchronized (accountsById) {
            AccountInfo accountInfo = accountsById.get(accountId);
            if (accountInfo == null) {
                return List.of();
            }
            String providerProgrammaticName = accountInfo.providerProgrammaticName;
            return accountsById.values().stream()
                .filter(info -> Objects.equals(info.providerProgrammaticName, providerProgrammaticName))
                .toList();
        }
    }

    /**
     * Get all providers names
     *
     * @return Providers names set
     */
    public Set<String> getProvidersWithMultiAccounts() {
        synchronized (accountsById) {
            return accountsById.values().stream()
                .map(info -> info.providerProgrammaticName)
                .collect(Collectors.toSet());
        }
    }

    /**
     * Returns AccountInfo by given id.
     */
    public AccountInfo getAccountById(String accountId) {
        synchronized (accountsById) {
            return accountsById.get(accountId);
        }
    }

    /**
     * @return set of Accounts for given alias.
     */
    public Set<AccountInfo> getAccountsByAlias(String alias) {
        // Values come from the per-alias entries, so the same account id may show the AccountInfo
        // sent for that alias rather than the one in accountsById.
        Preconditions.checkNotNull(alias);
        synchronized (accountsByIdAndAlias) {
            return accountsByIdAndAlias.entrySet().stream()
                .filter(entry -> Objects.equals(entry.getKey().alias, alias))
                .map(Map.Entry::getValue)
                .collect(Collectors.toSet());
        }
    }

    /**
     * @return Account with provided alias and ID.
     */
    public Optional<AccountInfo> getAccountByAliasAndAccountId(String alias, String accountId) {
        Preconditions.checkNotNull(alias);
        Preconditions.checkNotNull(accountId);
        synchronized (accountsByIdAndAlias) {
            return Optional.ofNullable(accountsByIdAndAlias.get(new AccountInfoMessageKey(accountId, alias)));
        }
    }

    /**
     * @return Account with provided provider programmatic name and ID.
     */
    public Optional<AccountInfo> getAccountByProviderAndAccountId(String providerProgrammaticName, String accountId) {
        Preconditions.checkNotNull(providerProgrammaticName);
        Preconditions.checkNotNull(accountId);
        synchronized (accountsById) {
            AccountInfo accountInfo = accountsById.get(accountId);
            // Found only when the id exists and belongs to the given provider. A mismatch gives
            // empty.
            if (accountInfo != null && Objects.equals(accountInfo.providerProgrammaticName, providerProgrammaticName)) {
                return Optional.of(accountInfo);
            } else {
                return Optional.empty();
            }
        }
    }

    /**
     * @return all aliases which has this Account.
     */
    public Set<String> getAliasesByAccountId(String accountId) {
        synchronized (accountsByIdAndAlias) {
            return accountsByIdAndAlias.keySet().stream()
                .filter(key -> key.accountId.equals(accountId))
                .map(key -> key.alias)
                .collect(Collectors.toSet());
        }
    }

    /**
     * @return {@link AccountInfo} by order id ({@link OrderInfo#accountId})
     */
    public AccountInfo getAccountByOrderId(String orderId) {
        synchronized (ordersByOrderId) {
            OrderInfo orderInfo = ordersByOrderId.get(orderId);
            if (orderInfo == null) {
                return null;
            }
            String accountId = orderInfo.accountId;
            if (accountId == null) {
                return null;
            }
            // Nested inside the ordersByOrderId lock, following the documented lock order.
            synchronized (accountsById) {
                return accountsById.get(accountId);
            }
        }
    }

    /**
     * Not used anymore
     *
     * @return null
     */
    @Deprecated
    public Boolean isPrimaryAccountOrNull(String accountId) {
        return null;
    }

    /**
     * Not used anymore
     *
     * @return false
     */
    @Deprecated
    public boolean isPrimaryAccount(String accountId) {
        return false;
    }

    /**
     * Not used anymore
     *
     * @return {@link #isAccountSelectedForOrderIdOrNull(String)}
     */
    @Deprecated
    public Boolean isPrimaryAccountOrderOrNull(String orderId) {
        return isAccountSelectedForOrderIdOrNull(orderId);
    }

    /**
     * Not used anymore
     *
     * @return {@link #isAccountSelectedForOrderId(String)}
     */
    @Deprecated
    public boolean isPrimaryAccountOrder(String orderId) {
        return isAccountSelectedForOrderId(orderId);
    }

    /**
     * Not used anymore
     *
     * @return true if the order is unknown or its account is selected for its alias, else false
     */
    @Deprecated
    public boolean isAccountSelectedForOrderId(String orderId) {
        Boolean isSelectedAccountOrderOrNull = isAccountSelectedForOrderIdOrNull(orderId);
        // Unknown orders count as selected here. isAccountSelectedForOrderIdStrict treats them as
        // not selected.
        return isSelectedAccountOrderOrNull == null || isSelectedAccountOrderOrNull;
    }

    /**
     * @return true if Order which alias and account were choosen else false
     */
    public boolean isAccountSelectedForOrderIdStrict(String orderId) {
        Boolean isSelectedAccountOrderOrNull = isAccountSelectedForOrderIdOrNull(orderId);
        return isSelectedAccountOrderOrNull != null && isSelectedAccountOrderOrNull;
    }

    /**
     * @return true if Order which alias and account were choosen, null if the order is unknown
     */
    public Boolean isAccountSelectedForOrderIdOrNull(String orderId) {
        // Order fields are copied under one lock, which is released before the other is taken, so
        // the two locks are never nested here. An unknown order gives null. A known order whose
        // alias has no selection gives false.
        String orderAlias;
        String orderAccountId;
        synchronized (ordersByOrderId) {
            OrderInfo order = ordersByOrderId.get(orderId);
            if (order == null) {
                return null;
            }
            orderAlias = order.instrumentAlias;
            orderAccountId = order.accountId;
        }
        String selectedAccountIdForAlias;
        synchronized (selectedAccountIdByAlias) {
            selectedAccountIdForAlias = selectedAccountIdByAlias.get(orderAlias);
        }
        if (selectedAccountIdForAlias == null) {
            return false;
        }
        return selectedAccountIdForAlias.equals(orderAccountId);
    }

    /**
     * @return true if list of Trading accounts contains changes else false
     */
    public boolean onUserMessage(Object message) {
        // Add returns true only for a new (id, alias) pair or a changed isPrimary flag. Other
        // field changes are stored but report no change. accountsById keeps whichever AccountInfo
        // for the id came last, whatever the alias.
        if (message instanceof TradingAccountsInfoMessage accountMessage) {
            AccountInfoMessageKey key = new AccountInfoMessageKey(accountMessage.accountInfo.id, accountMessage.alias);
            synchronized (accountsByIdAndAlias) {
                if (accountMessage.isAdd) {
                    synchronized (accountsById) {
                        accountsById.put(accountMessage.accountInfo.id, accountMessage.accountInfo);
                    }
                    AccountInfo previousAccountInfo = accountsByIdAndAlias.put(key, accountMessage.accountInfo);
                    return previousAccountInfo == null
                            || previousAccountInfo.isPrimary != accountMessage.accountInfo.isPrimary;
                } else {
                    boolean wasRemoved = accountsByIdAndAlias.remove(key) != null;
                    // A null alias removes the account from every alias, not just the key with a
                    // null alias.
                    if (accountMessage.alias == null) {
                        boolean otherAccountsWereRemoved = accountsByIdAndAlias.entrySet()
                                .removeIf(entry -> entry.getKey().accountId.equals(accountMessage.accountInfo.id));
                        wasRemoved = otherAccountsWereRemoved || wasRemoved;
                    }
                    String accountId = accountMessage.accountInfo.id;
                    // Runs while accountsByIdAndAlias is still locked, as removeAccountIfNoAlias
                    // requires. The account leaves accountsById only after its last alias entry is
                    // gone.
                    removeAccountIfNoAlias(accountId);
                    removeSelectedAccountByAliases(accountId, accountMessage.alias);
                    return wasRemoved;
                }
            }
        } else if (message instanceof SelectedAccountChangedMessage) {
            SelectedAccountChangedMessage selectedAccountChangedMessage = (SelectedAccountChangedMessage) message;
            boolean newAlias;
            String previousAccountId;
            synchronized (selectedAccountIdByAlias) {
                // containsKey is used because selections can be stored with a null account id. A
                // first null selection for an alias still reports a change.
                newAlias = !selectedAccountIdByAlias.containsKey(selectedAccountChangedMessage.alias);
                previousAccountId = selectedAccountIdByAlias.put(
                        selectedAccountChangedMessage.alias, selectedAccountChangedMessage.accountId);
            }
            synchronized (aliasesBySelectedAccountId) {
                if (selectedAccountChangedMessage.accountId != null) {
                    Set<String> aliases = aliasesBySelectedAccountId.computeIfAbsent(selectedAccountChangedMessage.accountId, k -> new HashSet<>());
                    aliases.add(selectedAccountChangedMessage.alias);
                }
                if (!Objects.equals(previousAccountId, selectedAccountChangedMessage.accountId)) {
                    // Moving or clearing a selection removes the alias from the previous account's
                    // reverse set and drops the set once empty.
                    Set<String> aliases = aliasesBySelectedAccountId.get(previousAccountId);
                    if (aliases != null) {
                        aliases.remove(selectedAccountChangedMessage.alias);
                        if (aliases.isEmpty()) {
                            aliasesBySelectedAccountId.remove(previousAccountId);
                        }
                    }
                }
            }
            return newAlias || !Objects.equals(previousAccountId, selectedAccountChangedMessage.accountId);
        }
        return false;
    }

    /**
     * return new messages about trading accounts list and their Aliases
     */
    public List<TradingAccountsInfoMessage> generateMessagesFromAccountsList() {
        synchronized (accountsByIdAndAlias) {
            return accountsByIdAndAlias.entrySet()
                    .stream()
                    .map(entry -> new TradingAccountsInfoMessage(entry.getKey().alias, entry.getValue(), true)).toList();
        }
    }

    /**
     * return new messages about trading accounts list by given alias
     */
    public List<TradingAccountsInfoMessage> generateMessagesFromAccountsList(String alias) {
        synchronized (accountsByIdAndAlias) {
            return accountsByIdAndAlias.entrySet()
                    .stream()
                    .filter(entry ->
                            Objects.equals(entry.getKey().alias, alias)
                    )
                    .map(entry -> new TradingAccountsInfoMessage(entry.getKey().alias, entry.getValue(), true))
                    .toList();
        }
    }

    /**
     * return new messages about selected accounts for all aliases
     */
    public List<SelectedAccountChangedMessage> generateMessagesFromSelectedAccounts() {
        synchronized (selectedAccountIdByAlias) {
            return selectedAccountIdByAlias.entrySet()
                    .stream()
                    .map(entry -> new SelectedAccountChangedMessage(entry.getKey(), entry.getValue()))
                    .toList();
        }
    }

    /**
     * Caller must hold the accountsByIdAndAlias lock, since this reads that map without locking
     * it.
     */
    private void removeAccountIfNoAlias(String accountId) {
        boolean hasAnyAlias = accountsByIdAndAlias.keySet().stream()
                .anyMatch(key -> key.accountId.equals(accountId));
        if (!hasAnyAlias) {
            synchronized (accountsById) {
                accountsById.remove(accountId);
            }
        }
    }

    /**
     * With a null alias, every selection pointing at the account is cleared. Otherwise only that
     * alias is unlinked, and its selection is dropped only if it still points at this account.
     */
    private void removeSelectedAccountByAliases(String accountId, String alias) {
        synchronized (aliasesBySelectedAccountId) {
            synchronized (selectedAccountIdByAlias) {
                if (alias == null) {
                    Set<String> aliases = aliasesBySelectedAccountId.remove(accountId);
                    if (aliases != null) {
                        for (String aliasBySelectedAccountId : aliases) {
                            selectedAccountIdByAlias.remove(aliasBySelectedAccountId);
                        }
                    }
                } else {
                    Set<String> aliases = aliasesBySelectedAccountId.get(accountId);
                    if (aliases != null) {
                        aliases.remove(alias);
                        if (aliases.isEmpty()) {
                            aliasesBySelectedAccountId.remove(accountId);
                        }
                        if (selectedAccountIdByAlias.containsKey(alias)
                                && Objects.equals(accountId, selectedAccountIdByAlias.get(alias))) {
                            selectedAccountIdByAlias.remove(alias);
                        }
                    } else {
                        aliasesBySelectedAccountId.remove(accountId);
                    }
                }
            }
        }
    }

    /**
     * Update orders list using {@link OrderInfoUpdate}
     *
     * @param orderInfoUpdate new order info
     */
    @SuppressWarnings("unused")
    public void onOrderUpdated(OrderInfoUpdate orderInfoUpdate) {
        synchronized (ordersByOrderId) {
            // The whole entry is replaced per order id. Nothing in this class removes orders.
            ordersByOrderId.put(orderInfoUpdate.orderId, orderInfoUpdate);
        }
    }

    /**
     * @return set of order IDs where {@link OrderInfo#accountId} and {@link OrderInfo#instrumentAlias} are matched
     */
    public Set<String> getOrderIdsByAccountAndAlias(String accountId, String alias) {
        synchronized (ordersByOrderId) {
            return ordersByOrderId.entrySet().stream().filter(entry -> {
                OrderInfo order = entry.getValue();
                return Objects.equals(order.accountId, accountId) && Objects.equals(order.instrumentAlias, alias);
            }).map(Map.Entry::getKey).collect(Collectors.toSet());
        }
    }

    /**
     * Returns {@link OrderInfoUpdate} by order ID, or null if there is none
     *
     * @param orderId given order id
     */
    public OrderInfoUpdate getOrderInfoUpdate(String orderId) {
        synchronized (ordersByOrderId) {
            var orderInfo = ordersByOrderId.get(orderId);
            // Only OrderInfoUpdate values are stored, so this returns null only for unknown ids.
            if (orderInfo instanceof OrderInfoUpdate) {
                return (OrderInfoUpdate) orderInfo;
            }
            return null;
        }
    }
}
