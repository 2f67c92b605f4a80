/*
 * Names an instrument to subscribe to by symbol, exchange and type. It inherits the exact-class
 * equality, so it never equals an InstrumentInfo with the same fields.
 */
package velox.api.layer1.data;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * The instrument to subscribe to.
 */
@Layer1ApiPublic
public class SubscribeInfo extends InstrumentCoreInfo {

    public SubscribeInfo(String symbol, String exchange, String type) {
        super(symbol, exchange, type);
    }
}
