package velox.api.layer1.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.api.layer1.common.helper.OrderRepresentationHelper;
import velox.api.layer1.utils.IdHelper;

/**
 * Parameters for order sending through {@link velox.api.layer1.Layer1TradingProvider}.
 */
@Layer1ApiPublic
public class SimpleOrderSendParameters extends SingleOrderSendParameters {

    /**
     * Limit price of the order; the constructor docs treat NaN as "not used". Stored as given,
     * with no check here.
     */
    public final double limitPrice;

    /**
     * Stop price of the order; NaN when not used, the same as the limit price. Stored as given,
     * with no check here.
     */
    public final double stopPrice;

    /**
     * Take profit price offset in ticks from the entry level. 0 means that it is not used.
     * <p>
     * Can't be used in conjunction with {@link AdvancedOrderSendParameters}
     */
    public final int takeProfitOffset;

    /**
     * Additional take profit tiers
     * <p>
     * Can't be used in conjunction with {@link AdvancedOrderSendParameters}
     */
    public final List<BracketTier> additionalTakeProfitTiers;

    /**
     * Stop loss price offset in ticks from the entry level. 0 means that it is not used.
     * <p>
     * Can't be used in conjunction with {@link AdvancedOrderSendParameters}
     */
    public final int stopLossOffset;

    /**
     * Stop loss trailing step in ticks
     * <p>
     * Can't be used in conjunction with {@link AdvancedOrderSendParameters}
     */
    public final int stopLossTrailingStep;

    /**
     * Additional stop loss tiers
     * <p>
     * Can't be used in conjunction with {@link AdvancedOrderSendParameters}
     */
    public final List<BracketTier> additionalStopLossTiers;

    /**
     * Take profit client id. Used to link current take profit leg for some partial amend and cancel operations.
     *
     * Can't be used in conjunction with {@link AdvancedOrderSendParameters}
     */
    public final String takeProfitClientId;

    /**
     * Stop loss client id. Used to link current stop loss leg for some partial amend and cancel operations.
     * <p>
     * Can't be used in conjunction with {@link AdvancedOrderSendParameters}
     */
    public final String stopLossClientId;

    /**
     * Trailing step in ticks. 0 means that it is not used. Used only for one cancels other orders.
     * Should be analyzed by adapter only if either one cancels other order or bracket order is using
     * StopLossStep policy. Should be analyzed only for limit orders
     * <p>
     * Can't be used in conjunction with {@link AdvancedOrderSendParameters}
     */
    public final int trailingStep;

    /**
     * A hint that it must not be allowed in the matching engine to increase current position size,
     * this order is purely to close or reduce size of the existing position.
     * <p>
     * Can't be used in conjunction with {@link AdvancedOrderSendParameters}
     */
    public final boolean doNotIncrease;

    /**
     * A hint that this order is intended to reverse the existing position.
     * <p>
     * If it's true, size of the order is expected to be enough to close existing position as well. I.e. order size =
     * existing position size + size of the position to open in opposite direction.
     * <p>
     * This hint may be followed by an adapter in any way it wants, e.g. to emulate position reverse in a hedging mode
     * it may be split to two orders internally.
     * <p>
     * Can't be used in conjunction with {@link AdvancedOrderSendParameters}
     */
    public final boolean reversingPositionHint;

    /**
     * A hint that this order is intended to close the existing position (= its size is equal to the existing position
     * size). May be helpful for adapters which are emulating position close by bracket order, so it's known precisely
     * what size parameter should be used for bracket order.
     * <p>
     * Can't be used in conjunction with {@link AdvancedOrderSendParameters}
     */
    public final boolean closingPositionHint;

    /**
     * Stop loss limit offset in ticks from the main stop price level. If not null, limit order should be created upon
     * stop order activation.
     * <p>
     * Can't be used in conjunction with {@link AdvancedOrderSendParameters}
     */
    public final Integer stopLossLimitOffset;

    /**
     * size multiplier back compatibility
     * Note: it can be non 1 value while the application which created the order is closed,
     * however all the consumers of the order must work as if the value is 1
     * @deprecated it is supported only for compatibility purposes, it is not actually used at the moment
     */
    @Deprecated
    public double sizeMultiplier = Double.NaN;

    /**
     * Oldest short form: no brackets, no trailing step. It forwards 0 for both bracket offsets,
     * the stop loss trailing step and trailingStep, and false for doNotIncrease.
     */
    @Deprecated
    public SimpleOrderSendParameters(
            String alias,
            boolean isBuy,
            int size,
            OrderDuration duration,
            double limitPrice,
            double stopPrice
    ) {
        this(alias, isBuy, size, duration, limitPrice, stopPrice, 0, 0, 0, 0, false);
    }

    /**
     * Same as the short form but with an explicit trailingStep. Bracket offsets stay 0 and
     * doNotIncrease stays false.
     */
    @Deprecated
    public SimpleOrderSendParameters(
            String alias,
            boolean isBuy,
            int size,
            OrderDuration duration,
            int trailingStep,
            double limitPrice,
            double stopPrice
    ) {
        // Argument order differs from this constructor's own signature: trailingStep moves from
        // before the prices to after the bracket fields, as the target constructor expects.
        this(
                alias,
                isBuy,
                size,
                duration,
                limitPrice,
                stopPrice,
                0,
                0,
                0,
                trailingStep,
                false
        );
    }

    /**
     * Leaves stopLossLimitOffset null, so no limit order is attached when the stop loss activates.
     */
    @Deprecated
    public SimpleOrderSendParameters(
            String alias,
            boolean isBuy,
            int size,
            OrderDuration duration,
            double limitPrice,
            double stopPrice,
            int takeProfitOffset,
            int stopLossOffset,
            int stopLossTrailingStep,
            int trailingStep,
            boolean doNotIncrease
    ) {
        // A null stopLossLimitOffset means "no stop limit leg", per the field's contract.
        this(alias, isBuy, size, duration, limitPrice, stopPrice, takeProfitOffset, stopLossOffset,
                stopLossTrailingStep, trailingStep, doNotIncrease, null);
    }

    /**
     * Root of the deprecated chain without clientId. The parent generates clientId, accountId is
     * left null and entry type is AUTO. Tier lists are empty and bracket client ids are freshly
     * generated.
     */
    @Deprecated
    public SimpleOrderSendParameters(
            String alias,
            boolean isBuy,
            int size,
            OrderDuration duration,
            double limitPrice,
            double stopPrice,
            int takeProfitOffset,
            int stopLossOffset,
            int stopLossTrailingStep,
            int trailingStep,
            boolean doNotIncrease,
            Integer stopLossLimitOffset
    ) {
        // The four-argument parent constructor generates clientId automatically, so two objects
        // built from equal inputs still differ in clientId.
        super(alias, isBuy, size, duration);
        this.limitPrice = limitPrice;
        this.stopPrice = stopPrice;
        this.takeProfitOffset = takeProfitOffset;
        // Empty immutable list rather than null, so callers can iterate the tiers without a null
        // check.
        this.additionalTakeProfitTiers = Collections.emptyList();
        this.stopLossOffset = stopLossOffset;
        this.stopLossTrailingStep = stopLossTrailingStep;
        this.additionalStopLossTiers = Collections.emptyList();
        // Each instance gets its own take profit and stop loss ids, so separate instances never
        // share bracket leg ids even when built from identical arguments.
        this.takeProfitClientId = IdHelper.generateShortUuid();
        this.stopLossClientId = IdHelper.generateShortUuid();
        this.trailingStep = trailingStep;
        this.doNotIncrease = doNotIncrease;
        // These hints have no parameter in this chain and are always false here.
        this.reversingPositionHint = false;
        this.closingPositionHint = false;
        this.stopLossLimitOffset = stopLossLimitOffset;
    }

    /**
     * @param alias           order alias
     * @param isBuy           side of the order
     * @param size            number non-fractional number of units in the order
     * @param duration        order duration, e.g. GTC
     * @param clientId        user-defined order id, needed for OrderUpdater
     * @param limitPrice      limit price - NaN if not used
     * @param stopPrice       stop price - NaN if not used
     * @param takeProfitOffset take profit price offset in ticks from entry level, 0 if take profit is not used
     * @param additionalTakeProfitTiers additional take profit tiers
     * @param stopLossOffset   stop loss price offset in ticks from entry level, 0 if not used
     * @param stopLossTrailingStep  trailing step in ticks, 0 means that it is not used
     * @param additionalStopLossTiers additional stop loss tiers orders
     * @param takeProfitClientId take profit client id from the order to send. Used to link current take profit leg for some partial amend and cancel operations
     * @param stopLossClientId stop loss client id from the order to send. Used to link current stop loss leg for some partial amend and cancel operations
     * @param trailingStep       trailing step in ticks, 0 means that it is not used
     * @param doNotIncrease      hint that it must not be allowed in the matching engine to increase current position size, this order is purely to close or reduce size of existing position
     * @param reversingPositionHint A hint that this order is intended to reverse the existing position
     * @param closingPositionHint A hint that this order is intended to close the existing position
     * @param accountId a trading account for which order must be sent
     * @param orderEntryType specifies how order was entered by the user
     */
    SimpleOrderSendParameters(
            String alias,
            boolean isBuy,
            int size,
            OrderDuration duration,
            String clientId,
            double limitPrice,
            double stopPrice,
            int takeProfitOffset,
            List<BracketTier> additionalTakeProfitTiers,
            int stopLossOffset,
            int stopLossTrailingStep,
            List<BracketTier> additionalStopLossTiers,
            String takeProfitClientId,
            String stopLossClientId,
            int trailingStep,
            boolean doNotIncrease,
            boolean reversingPositionHint,
            boolean closingPositionHint,
            String accountId,
            OrderEntryType orderEntryType
    ) {
        // Same as the full constructor with stopLossLimitOffset left null, meaning no stop limit
        // leg.
        this(alias, isBuy, size, duration, clientId, limitPrice, stopPrice, takeProfitOffset, additionalTakeProfitTiers,
                stopLossOffset, stopLossTrailingStep, additionalStopLossTiers, takeProfitClientId, stopLossClientId,
                trailingStep, doNotIncrease, reversingPositionHint, closingPositionHint, accountId, orderEntryType,
                null);
    }

    /**
     * @param alias           order alias
     * @param isBuy           side of the order
     * @param size            number non-fractional number of units in the order
     * @param duration        order duration, e.g. GTC
     * @param clientId        user-defined order id, needed for OrderUpdater
     * @param limitPrice      limit price - NaN if not used
     * @param stopPrice       stop price - NaN if not used
     * @param takeProfitOffset take profit price offset in ticks from entry level, 0 if take profit is not used
     * @param additionalTakeProfitTiers additional take profit tiers
     * @param stopLossOffset   stop loss price offset in ticks from entry level, 0 if not used
     * @param stopLossTrailingStep  trailing step in ticks, 0 means that it is not used
     * @param additionalStopLossTiers additional stop loss tiers orders
     * @param takeProfitClientId take profit client id from the order to send. Used to link current take profit leg for some partial amend and cancel operations
     * @param stopLossClientId stop loss client id from the order to send. Used to link current stop loss leg for some partial amend and cancel operations
     * @param trailingStep       trailing step in ticks, 0 means that it is not used
     * @param doNotIncrease      hint that it must not be allowed in the matching engine to increase current position size, this order is purely to close or reduce size of existing position
     * @param reversingPositionHint A hint that this order is intended to reverse the existing position
     * @param closingPositionHint A hint that this order is intended to close the existing position
     * @param accountId a trading account for which order must be sent
     * @param orderEntryType specifies how order was entered by the user
     * @param stopLossLimitOffset stop loss limit offset in ticks from the main stop price level
     */
    SimpleOrderSendParameters(
            String alias,
            boolean isBuy,
            int size,
            OrderDuration duration,
            String clientId,
            double limitPrice,
            double stopPrice,
            int takeProfitOffset,
            List<BracketTier> additionalTakeProfitTiers,
            int stopLossOffset,
            int stopLossTrailingStep,
            List<BracketTier> additionalStopLossTiers,
            String takeProfitClientId,
            String stopLossClientId,
            int trailingStep,
            boolean doNotIncrease,
            boolean reversingPositionHint,
            boolean closingPositionHint,
            String accountId,
            OrderEntryType orderEntryType,
            Integer stopLossLimitOffset
    ) {
        // Fields owned by the parent (alias, side, size, duration, ids, account, entry type) are
        // set first. The bracket-specific fields follow.
        super(alias, isBuy, size, duration, clientId, accountId, orderEntryType);
        this.limitPrice = limitPrice;
        this.stopPrice = stopPrice;
        this.takeProfitOffset = takeProfitOffset;
        // Defensive copy wrapped read-only, so later changes to the caller's list do not reach
        // this object. A null list throws NullPointerException here. Tier elements themselves are
        // not copied.
        this.additionalTakeProfitTiers = Collections.unmodifiableList(new ArrayList<>(additionalTakeProfitTiers));
        this.stopLossOffset = stopLossOffset;
        this.stopLossTrailingStep = stopLossTrailingStep;
        // Same copy-and-wrap rule as the take profit tiers: a null list throws, and an empty list
        // stays empty.
        this.additionalStopLossTiers = Collections.unmodifiableList(new ArrayList<>(additionalStopLossTiers));
        // Stored as given. A null bracket client id is not replaced with a generated one on this
        // path.
        this.takeProfitClientId = takeProfitClientId;
        this.stopLossClientId = stopLossClientId;
        this.trailingStep = trailingStep;
        this.doNotIncrease = doNotIncrease;
        this.reversingPositionHint = reversingPositionHint;
        this.closingPositionHint = closingPositionHint;
        this.stopLossLimitOffset = stopLossLimitOffset;
    }

    /**
     * @param alias           order alias
     * @param isBuy           side of the order
     * @param size            number non-fractional number of units in the order
     * @param duration        order duration, e.g. GTC
     * @param clientId        user-defined order id, needed for OrderUpdater
     * @param limitPrice      limit price - NaN if not used
     * @param stopPrice       stop price - NaN if not used
     * @param takeProfitOffset take profit price offset in ticks from entry level, 0 if take profit is not used
     * @param stopLossOffset   stop loss price offset in ticks from entry level, 0 if not used
     * @param stopLossTrailingStep  trailing step in ticks, 0 means that it is not used
     * @param trailingStep       trailing step in ticks, 0 means that it is not used
     * @param doNotIncrease      hint that it must not be allowed in the matching engine to increase current position size, this order is purely to close or reduce size of existing position
     * @param reversingPositionHint A hint that this order is intended to reverse the existing position
     * @param closingPositionHint A hint that this order is intended to close the existing position
     */
    @Deprecated
    public SimpleOrderSendParameters(
            String alias,
            boolean isBuy,
            int size,
            OrderDuration duration,
            String clientId,
            double limitPrice,
            double stopPrice,
            int takeProfitOffset,
            int stopLossOffset,
            int stopLossTrailingStep,
            int trailingStep,
            boolean doNotIncrease,
            boolean reversingPositionHint,
            boolean closingPositionHint
    ) {
        // Fills the list and client id gaps: empty tier lists and new bracket client ids.
        // accountId is null and entry type is AUTO. Goes through the overload that leaves
        // stopLossLimitOffset null.
        this(alias, isBuy, size, duration, clientId, limitPrice, stopPrice, takeProfitOffset,
                Collections.emptyList(),
                stopLossOffset, stopLossTrailingStep,
                Collections.emptyList(),
                IdHelper.generateShortUuid(),
                IdHelper.generateShortUuid(),
                trailingStep, doNotIncrease, reversingPositionHint, closingPositionHint, null, OrderEntryType.AUTO
        );
    }

    /**
     * @param alias           order alias
     * @param isBuy           side of the order
     * @param size            number non-fractional number of units in the order
     * @param duration        order duration, e.g. GTC
     * @param clientId        user-defined order id, needed for OrderUpdater
     * @param limitPrice      limit price - NaN if not used
     * @param stopPrice       stop price - NaN if not used
     * @param takeProfitOffset take profit price offset in ticks from entry level, 0 if take profit is not used
     * @param stopLossOffset   stop loss price offset in ticks from entry level, 0 if not used
     * @param stopLossTrailingStep  trailing step in ticks, 0 means that it is not used
     * @param trailingStep       trailing step in ticks, 0 means that it is not used
     * @param doNotIncrease      hint that it must not be allowed in the matching engine to increase current position size, this order is purely to close or reduce size of existing position
     */
    @Deprecated
    public SimpleOrderSendParameters(
            String alias,
            boolean isBuy,
            int size,
            OrderDuration duration,
            String clientId,
            double limitPrice,
            double stopPrice,
            int takeProfitOffset,
            int stopLossOffset,
            int stopLossTrailingStep,
            int trailingStep,
            boolean doNotIncrease
    ) {
        // Both position hints default to false.
        this(
                alias,
                isBuy,
                size,
                duration,
                clientId,
                limitPrice,
                stopPrice,
                takeProfitOffset,
                stopLossOffset,
                stopLossTrailingStep,
                trailingStep,
                doNotIncrease,
                false,
                false
        );
    }

    /**
     * @param alias           order alias
     * @param isBuy           side of the order
     * @param size            number non-fractional number of units in the order
     * @param duration        order duration, e.g. GTC
     * @param limitPrice      limit price - NaN if not used
     * @param stopPrice       stop price - NaN if not used
     * @param sizeMultiplier  fractional size multiplier, ignored
     * @deprecated sizeMultiplier is not used
     */
    @Deprecated
    public SimpleOrderSendParameters(String alias, boolean isBuy, int size, OrderDuration duration, double limitPrice, double stopPrice, double sizeMultiplier) {
        // sizeMultiplier is dropped. The instance field of that name keeps its NaN default.
        this(alias, isBuy, size, duration, limitPrice, stopPrice);
    }

    /**
     * @param alias order alias
     * @param isBuy side of the order
     * @param size  number of units in the order
     * @param duration order duration, e.g. GTC
     * @param trailingStep trailing step in ticks, 0 means that it is not used
     * @param limitPrice    limit price - NaN if not used
     * @param stopPrice    stop price - NaN if not used
     * @param sizeMultiplier  fractional size multiplier, ignored
     * @deprecated sizeMultiplier is not used
     */
    @Deprecated
    public SimpleOrderSendParameters(
            String alias, boolean isBuy, int size, OrderDuration duration, int trailingStep, double limitPrice, double stopPrice,
            double sizeMultiplier) {
        // sizeMultiplier is dropped; trailingStep is forwarded in its pre-price position.
        this(alias, isBuy, size, duration, trailingStep, limitPrice, stopPrice);
    }

    /**
     * @param alias order alias
     * @param isBuy side of the order
     * @param size  number of units in the order
     * @param duration order duration, e.g. GTC
     * @param limitPrice    limit price - NaN if not used
     * @param stopPrice    stop price - NaN if not used
     * @param takeProfitOffset take profit price offset in ticks from entry level, 0 if take profit is not used
     * @param stopLossOffset   stop loss price offset in ticks from entry level, 0 if not used
     * @param stopLossTrailingStep  trailing step in ticks, 0 means that it is not used
     * @param trailingStep       trailing step in ticks, 0 means that it is not used
     * @param doNotIncrease      hint that it must not be allowed in the matching engine to increase current position size, this order is purely to close or reduce size of existing position
     * @param sizeMultiplier  fractional size multiplier, ignored
     * @deprecated sizeMultiplier is not used
     */
    @Deprecated
    public SimpleOrderSendParameters(
            String alias, boolean isBuy, int size, OrderDuration duration, double limitPrice, double stopPrice,
            int takeProfitOffset, int stopLossOffset, int stopLossTrailingStep, int trailingStep, boolean doNotIncrease,
            double sizeMultiplier
    ) {
        // sizeMultiplier is ignored, and the rest forwards unchanged.
        this(alias, isBuy, size, duration, limitPrice, stopPrice, takeProfitOffset, stopLossOffset, stopLossTrailingStep,
                trailingStep, doNotIncrease);
    }

    /**
     * @param alias           order alias
     * @param isBuy           side of the order
     * @param size            number of units in the order
     * @param duration        order duration, e.g. GTC
     * @param clientId        user-defined order id, needed for OrderUpdater
     * @param limitPrice      limit price - NaN if not used
     * @param stopPrice       stop price - NaN if not used
     * @param takeProfitOffset take profit price offset in ticks from entry level, 0 if take profit is not used
     * @param stopLossOffset   stop loss price offset in ticks from entry level, 0 if not used
     * @param stopLossTrailingStep  trailing step in ticks, 0 means that it is not used
     * @param trailingStep       trailing step in ticks, 0 means that it is not used
     * @param doNotIncrease      hint that it must not be allowed in the matching engine to increase current position size, this order is purely to close or reduce size of existing position
     * @param sizeMultiplier  fractional size multiplier, ignored
     * @deprecated sizeMultiplier is not used
     */
    @Deprecated
    public SimpleOrderSendParameters(
            String alias, boolean isBuy, int size, OrderDuration duration, String clientId, double limitPrice, double stopPrice,
            int takeProfitOffset, int stopLossOffset, int stopLossTrailingStep, int trailingStep, boolean doNotIncrease,
            double sizeMultiplier
    ) {
        // sizeMultiplier is ignored, and clientId is kept as the caller gave it.
        this(alias, isBuy, size, duration, clientId, limitPrice, stopPrice, takeProfitOffset, stopLossOffset, stopLossTrailingStep,
                trailingStep, doNotIncrease);
    }

    /**
     * Copies every field into a builder, including both client ids and stopLossLimitOffset. A
     * rebuilt order therefore keeps its ids unless the builder changes them. The deprecated
     * sizeMultiplier field is not carried over.
     */
    @Override
    public AbstractSimpleOrderSendParametersBuilder<SimpleOrderSendParametersBuilder> toBuilder() {
        // The tier lists passed here are the unmodifiable copies; whether the builder copies them
        // again depends on the builder.
        return new SimpleOrderSendParametersBuilder(alias, isBuy, size, duration, clientId, limitPrice, stopPrice,
                takeProfitOffset, additionalTakeProfitTiers, stopLossOffset, stopLossTrailingStep, additionalStopLossTiers, takeProfitClientId, stopLossClientId,
                trailingStep, doNotIncrease, reversingPositionHint, closingPositionHint, accountId, orderEntryType, stopLossLimitOffset);
    }

    @Override
    public String toString() {
        // The tier lists and the deprecated sizeMultiplier are left out of the text. The parent's
        // part also omits accountId, which is why it is printed here.
        return getClass() + "{super=" + super.toString() +
                ", limitPrice=" + limitPrice +
                ", stopPrice=" + stopPrice +
                ", takeProfitOffset=" + takeProfitOffset +
                ", stopLossOffset=" + stopLossOffset +
                ", stopLossTrailingStep=" + stopLossTrailingStep +
                ", takeProfitClientId=" + takeProfitClientId +
                ", stopLossClientId=" + stopLossClientId +
                ", trailingStep=" + trailingStep +
                ", doNotIncrease=" + doNotIncrease +
                ", reversingPositionHint=" + reversingPositionHint +
                ", closingPositionHint=" + closingPositionHint +
                ", accountId=" + accountId +
                ", stopLossLimitOffset=" + stopLossLimitOffset +
                '}';
    }

    /**
     * @param formatter    price formatter
     * @param sizeMultiplier   size multiplier must be provided explicitly
     * @return abstract text representation of the order
     * @deprecated The method is just a helper for avoiding code duplication in adapters.
     */
    @Deprecated
    public String representation(PriceFormatter formatter, double sizeMultiplier) {
        // The multiplier comes from the caller; the instance's own sizeMultiplier field is not
        // read.
        return OrderRepresentationHelper.textRepresentation(this, formatter::format, sizeMultiplier);
    }

    /**
     * Single-method formatter, so a lambda or method reference can supply it.
     */
    @Deprecated
    public interface PriceFormatter {
        String format(double price);
    }
}
