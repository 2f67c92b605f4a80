/*
 * The concrete builder: it binds the self type to itself, so every inherited setter returns this
 * class. build hands all current field values, in a fixed order, to the SimpleOrderSendParameters
 * constructor.
 */
package velox.api.layer1.data;

import java.util.List;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * Creates {@link SimpleOrderSendParameters}; the way for users to build them.
 */
@Layer1ApiPublic
public class SimpleOrderSendParametersBuilder extends AbstractSimpleOrderSendParametersBuilder<SimpleOrderSendParametersBuilder> {

    /**
     * Empty builder for users. The field defaults come from the abstract base builders.
     */
    public SimpleOrderSendParametersBuilder() {
    }

    /**
     * Arguments are purely positional. Swapping two of the same type, such as limitPrice and
     * stopPrice or the two bracket client ids, still compiles.
     */
    SimpleOrderSendParametersBuilder(String alias, boolean isBuy, int size, OrderDuration duration, String clientId,
            double limitPrice, double stopPrice, int takeProfitOffset, List<BracketTier> additionalTakeProfitTiers,
            int stopLossOffset, int stopLossTrailingStep, List<BracketTier> additionalStopLossTiers,
            String takeProfitClientId, String stopLossClientId, int trailingStep, boolean doNotIncrease,
            boolean reversingPositionHint, boolean closingPositionHint, String accountId,
            OrderEntryType orderEntryType, Integer stopLossLimitOffset) {
        super(alias, isBuy, size, duration, clientId, limitPrice, stopPrice, takeProfitOffset,
                additionalTakeProfitTiers, stopLossOffset, stopLossTrailingStep, additionalStopLossTiers,
                takeProfitClientId, stopLossClientId, trailingStep, doNotIncrease, reversingPositionHint,
                closingPositionHint, accountId, orderEntryType, stopLossLimitOffset);
    }

    @Override
    public SimpleOrderSendParameters build() {
        // Each call creates new parameters from the current values. Ids are not regenerated, so
        // repeated builds share the client and bracket ids.
        return new SimpleOrderSendParameters(alias, isBuy, size, duration, clientId, limitPrice, stopPrice,
                takeProfitOffset, additionalTakeProfitTiers, stopLossOffset, stopLossTrailingStep,
                additionalStopLossTiers, takeProfitClientId, stopLossClientId, trailingStep, doNotIncrease,
                reversingPositionHint, closingPositionHint, accountId, orderEntryType, stopLossLimitOffset);
    }
}
