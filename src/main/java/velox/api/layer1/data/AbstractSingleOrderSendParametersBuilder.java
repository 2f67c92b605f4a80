/*
 * Holds the fields that every single order needs and makes the setters chainable through the self
 * type T. A subclass declares itself as T, and self() casts this to T so each setter returns the
 * concrete builder. The protected constructor applies the defaults. The package-private one copies
 * given values unchanged.
 */
package velox.api.layer1.data;

import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.api.layer1.utils.IdHelper;

/**
 * Base of the order parameter builders. Setters return the concrete builder type {@code T}, so
 * calls can be chained.
 */
@Layer1ApiPublic
public abstract class AbstractSingleOrderSendParametersBuilder<T extends AbstractSingleOrderSendParametersBuilder<T>> {

    /**
     * The remaining fields keep Java defaults until set: null alias, duration and account, side
     * sell, size 0.
     */
    protected String alias;
    protected boolean isBuy;
    protected int size;
    protected OrderDuration duration;
    protected String clientId;
    protected String accountId;
    protected OrderEntryType orderEntryType;

    /**
     * Defaults: a generated client id and entry type AUTO; no account.
     */
    protected AbstractSingleOrderSendParametersBuilder() {
        // A fresh client id for each builder; setClientId replaces it.
        this.clientId = IdHelper.generateShortUuid();
        this.orderEntryType = OrderEntryType.AUTO;
    }

    /**
     * Package-private and applies no defaults, so a null client id or entry type stays null.
     */
    AbstractSingleOrderSendParametersBuilder(String alias, boolean isBuy, int size, OrderDuration duration,
            String clientId, String accountId, OrderEntryType orderEntryType) {
        this.alias = alias;
        this.isBuy = isBuy;
        this.size = size;
        this.duration = duration;
        this.clientId = clientId;
        this.accountId = accountId;
        this.orderEntryType = orderEntryType;
    }

    /**
     * The unchecked cast is sound only when the subclass passes itself as T, as
     * SimpleOrderSendParametersBuilder does. Otherwise a setter's result fails with
     * ClassCastException where it is used as T.
     */
    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    public T setAlias(String alias) {
        this.alias = alias;
        return self();
    }

    public T setIsBuy(boolean isBuy) {
        this.isBuy = isBuy;
        return self();
    }

    public T setSize(int size) {
        this.size = size;
        return self();
    }

    public T setDuration(OrderDuration duration) {
        this.duration = duration;
        return self();
    }

    public T setClientId(String clientId) {
        this.clientId = clientId;
        return self();
    }

    public T setAccountId(String accountId) {
        this.accountId = accountId;
        return self();
    }

    public T setOrderEntryType(OrderEntryType orderEntryType) {
        this.orderEntryType = orderEntryType;
        return self();
    }

    /**
     * @return new parameters from the builder's current values
     */
    public abstract SingleOrderSendParameters build();
}
