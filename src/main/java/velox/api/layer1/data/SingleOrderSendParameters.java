package velox.api.layer1.data;

import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.api.layer1.utils.IdHelper;

/**
 * Parameters for order sending through {@link velox.api.layer1.Layer1TradingProvider}.
 * <p>
 * Use {@link SingleOrderSendParametersBuilder} to create the instance.
 */
@Layer1ApiPublic
public class SingleOrderSendParameters implements OrderSendParameters, MultiAccountAware {

    /**
     * order alias
     */
    public final String alias;

    /**
     * side of the order
     */
    public final boolean isBuy;

    /**
     * number of units in the order
     */
    public final int size;

    /**
     * order duration, e.g. GTC
     */
    public final OrderDuration duration;

    /**
     * user-defined order id, needed for OrderUpdater
     */
    public final String clientId;

    /**
     * a trading account for which order must be sent
     */
    public final String accountId;

    /**
     * specifies how order was entered by the user
     */
    public final OrderEntryType orderEntryType;

    /**
     * @param alias           order alias
     * @param isBuy           side of the order
     * @param size            number of units in the order
     * @param duration        order duration, e.g. GTC
     * @param clientId        user-defined order id, needed for OrderUpdater
     * @param accountId       a trading account for which order must be sent
     * @param orderEntryType specifies how order was entered by the user
     */
    SingleOrderSendParameters(String alias, boolean isBuy, int size, OrderDuration duration, String clientId, String accountId, OrderEntryType orderEntryType) {
        // Values are stored as given with no validation. Null alias, duration, clientId or
        // accountId are accepted.
        this.alias = alias;
        this.isBuy = isBuy;
        this.size = size;
        this.duration = duration;
        this.clientId = clientId;
        this.accountId = accountId;
        this.orderEntryType = orderEntryType;
    }

    /**
     * Subclasses override this to return a builder with their extra fields. This version carries
     * only the base fields.
     */
    public AbstractSingleOrderSendParametersBuilder<?> toBuilder() {
        return new SingleOrderSendParametersBuilder(alias, isBuy, size, duration, clientId, accountId, orderEntryType);
    }

    /**
     * @param alias           order alias
     * @param isBuy           side of the order
     * @param size            number of units in the order
     * @param duration        order duration, e.g. GTC
     * @param clientId        user-defined order id, needed for OrderUpdater
     * @deprecated use {@link SingleOrderSendParametersBuilder}
     */
    @Deprecated
    protected SingleOrderSendParameters(String alias, boolean isBuy, int size, OrderDuration duration, String clientId) {
        // Defaults: no trading account (null) and entry type AUTO.
        this(alias, isBuy, size, duration, clientId, null, OrderEntryType.AUTO);
    }

    /**
     * @param alias    order alias
     * @param isBuy    side of the order
     * @param size     number of units in the order
     * @param duration order duration, e.g. GTC
     * <p>
     * Note: clientId is generated automatically.
     * @deprecated use {@link SingleOrderSendParametersBuilder}
     */
    @Deprecated
    protected SingleOrderSendParameters(String alias, boolean isBuy, int size, OrderDuration duration) {
        // Generates a short unique clientId, so each call yields a distinct id.
        this(alias, isBuy, size, duration, IdHelper.generateShortUuid());
    }

    @Override
    public String getTradingAccountId() {
        // May be null when built through the deprecated constructors, which set no account.
        return accountId;
    }

    @Override
    public String toString() {
        // accountId is not printed here; subclasses that need it append it themselves.
        return getClass() + "{" +
                "alias=" + alias +
                ", isBuy=" + isBuy +
                ", size=" + size +
                ", duration=" + duration +
                ", clientId=" + clientId +
                ", orderEntryType=" + orderEntryType +
                '}';
    }
}
