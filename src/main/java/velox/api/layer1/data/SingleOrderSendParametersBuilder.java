/*
 * Concrete builder that collects order fields through its generic parent and builds a
 * SingleOrderSendParameters from them.
 */
package velox.api.layer1.data;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * Use {@link SingleOrderSendParametersBuilder} to create the instance of {@link SingleOrderSendParameters}.
 */
@Layer1ApiPublic
public class SingleOrderSendParametersBuilder extends AbstractSingleOrderSendParametersBuilder<SingleOrderSendParametersBuilder> {

    public SingleOrderSendParametersBuilder() {
    }

    /**
     * Package-private; SingleOrderSendParameters.toBuilder calls it to preload every field of an
     * existing order so a copy can be edited.
     */
    SingleOrderSendParametersBuilder(String alias, boolean isBuy, int size, OrderDuration duration, String clientId, String accountId, OrderEntryType orderEntryType) {
        super(alias, isBuy, size, duration, clientId, accountId, orderEntryType);
    }

    @Override
    public SingleOrderSendParameters build() {
        // Passes the inherited field values straight through.
        return new SingleOrderSendParameters(alias, isBuy, size, duration, clientId, accountId, orderEntryType);
    }
}
