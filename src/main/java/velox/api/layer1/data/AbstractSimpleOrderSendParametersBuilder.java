/*
 * Adds the price, bracket, trailing and hint fields to the single-order builder. Each setter
 * stores its value and returns self(), so setters from this class and its base can be chained. The
 * protected constructor fills in the defaults. The package-private one takes every field as given,
 * which lets classes in this package start a builder from existing values. Subclasses supply
 * build(), which reads these fields at the moment it is called.
 */
package velox.api.layer1.data;

import java.util.Collections;
import java.util.List;

import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.api.layer1.utils.IdHelper;

/**
 * Base builder of {@link SimpleOrderSendParameters}; see the fields there for their meaning.
 */
@Layer1ApiPublic
public abstract class AbstractSimpleOrderSendParametersBuilder<T extends AbstractSimpleOrderSendParametersBuilder<T>>
        extends AbstractSingleOrderSendParametersBuilder<T> {

    /**
     * NaN means no limit price; the text helper uses that to tell the order type.
     */
    protected double limitPrice;
    /**
     * NaN means no stop price; with a limit price also set, the order is shown as stop-limit.
     */
    protected double stopPrice;
    /**
     * 0 means no take profit; the text helper omits it then.
     */
    protected int takeProfitOffset;
    /**
     * Stored by reference: the builder does not copy the list.
     */
    protected List<BracketTier> additionalTakeProfitTiers;
    protected int stopLossOffset;
    /**
     * Shown only when positive.
     */
    protected int stopLossTrailingStep;
    protected List<BracketTier> additionalStopLossTiers;
    protected String takeProfitClientId;
    protected String stopLossClientId;
    protected int trailingStep;
    protected boolean doNotIncrease;
    protected boolean reversingPositionHint;
    protected boolean closingPositionHint;
    /**
     * Boxed so that null can mean no offset given, distinct from 0.
     */
    protected Integer stopLossLimitOffset;

    /**
     * Defaults: no limit or stop price (NaN), no brackets or trailing (0), empty tier lists,
     * generated bracket client ids, no stop loss limit offset (null), all hints false.
     */
    protected AbstractSimpleOrderSendParametersBuilder() {
        // NaN rather than 0, because 0 would read as a real price.
        this.limitPrice = Double.NaN;
        this.stopPrice = Double.NaN;
        // Immutable empty lists. The setters replace the reference rather than add to these lists.
        this.additionalTakeProfitTiers = Collections.emptyList();
        this.additionalStopLossTiers = Collections.emptyList();
        // New ids are generated for each builder, separate from the client id made in the base
        // constructor. Building twice from one builder therefore reuses the same bracket ids
        // unless they are set again.
        this.takeProfitClientId = IdHelper.generateShortUuid();
        this.stopLossClientId = IdHelper.generateShortUuid();
    }

    /**
     * Package-private; takes every field, generates no ids and applies no defaults. Null ids or
     * lists are kept as passed.
     */
    AbstractSimpleOrderSendParametersBuilder(String alias, boolean isBuy, int size, OrderDuration duration,
            String clientId, double limitPrice, double stopPrice, int takeProfitOffset,
            List<BracketTier> additionalTakeProfitTiers, int stopLossOffset, int stopLossTrailingStep,
            List<BracketTier> additionalStopLossTiers, String takeProfitClientId, String stopLossClientId,
            int trailingStep, boolean doNotIncrease, boolean reversingPositionHint, boolean closingPositionHint,
            String accountId, OrderEntryType orderEntryType, Integer stopLossLimitOffset) {
        // The base fields go first, because the super call must come before any assignment here.
        super(alias, isBuy, size, duration, clientId, accountId, orderEntryType);
        this.limitPrice = limitPrice;
        this.stopPrice = stopPrice;
        this.takeProfitOffset = takeProfitOffset;
        this.additionalTakeProfitTiers = additionalTakeProfitTiers;
        this.stopLossOffset = stopLossOffset;
        this.stopLossTrailingStep = stopLossTrailingStep;
        this.additionalStopLossTiers = additionalStopLossTiers;
        this.takeProfitClientId = takeProfitClientId;
        this.stopLossClientId = stopLossClientId;
        this.trailingStep = trailingStep;
        this.doNotIncrease = doNotIncrease;
        this.reversingPositionHint = reversingPositionHint;
        this.closingPositionHint = closingPositionHint;
        this.stopLossLimitOffset = stopLossLimitOffset;
    }

    public T setLimitPrice(double limitPrice) {
        this.limitPrice = limitPrice;
        return self();
    }

    public T setStopPrice(double stopPrice) {
        this.stopPrice = stopPrice;
        return self();
    }

    public T setTakeProfitOffset(int takeProfitOffset) {
        this.takeProfitOffset = takeProfitOffset;
        return self();
    }

    /**
     * Replaces the list; passing null leaves the field null.
     */
    public T setAdditionalTakeProfitTiers(List<BracketTier> additionalTakeProfitTiers) {
        this.additionalTakeProfitTiers = additionalTakeProfitTiers;
        return self();
    }

    public T setStopLossOffset(int stopLossOffset) {
        this.stopLossOffset = stopLossOffset;
        return self();
    }

    public T setStopLossTrailingStep(int stopLossTrailingStep) {
        this.stopLossTrailingStep = stopLossTrailingStep;
        return self();
    }

    public T setAdditionalStopLossTiers(List<BracketTier> additionalStopLossTiers) {
        this.additionalStopLossTiers = additionalStopLossTiers;
        return self();
    }

    public T setTakeProfitClientId(String takeProfitClientId) {
        this.takeProfitClientId = takeProfitClientId;
        return self();
    }

    public T setStopLossClientId(String stopLossClientId) {
        this.stopLossClientId = stopLossClientId;
        return self();
    }

    public T setTrailingStep(int trailingStep) {
        this.trailingStep = trailingStep;
        return self();
    }

    public T setDoNotIncrease(boolean doNotIncrease) {
        this.doNotIncrease = doNotIncrease;
        return self();
    }

    public T setReversingPositionHint(boolean reversingPositionHint) {
        this.reversingPositionHint = reversingPositionHint;
        return self();
    }

    public T setClosingPositionHint(boolean closingPositionHint) {
        this.closingPositionHint = closingPositionHint;
        return self();
    }

    /**
     * Null clears a previously set offset.
     */
    public T setStopLossLimitOffset(Integer stopLossLimitOffset) {
        this.stopLossLimitOffset = stopLossLimitOffset;
        return self();
    }

    /**
     * Narrows the return type so callers get SimpleOrderSendParameters without a cast.
     */
    @Override
    public abstract SimpleOrderSendParameters build();
}
