package velox.api.layer1.data;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * Description of an instrument, such as the target instrument of a cross trading status.
 */
@Layer1ApiPublic
public class InstrumentInfo extends InstrumentCoreInfo {

    /**
     * Inherited exact-class equals: never equal to a SubscribeInfo of the same identity.
     */
    public InstrumentInfo(String symbol, String exchange, String type) {
        super(symbol, exchange, type);
    }

    @Override
    public String toString() {
        return "InstrumentInfo [symbol=" + symbol + ", exchange=" + exchange + ", type=" + type + "]";
    }
}
