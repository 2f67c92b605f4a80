package velox.api.layer1.data;

import java.util.Objects;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * Identity of an instrument: symbol, exchange and type. Equal identities are equal objects, so
 * instances can be kept in sets.
 */
@Layer1ApiPublic
public class InstrumentCoreInfo {
    public final String symbol;
    public final String exchange;
    public final String type;

    public InstrumentCoreInfo(String symbol, String exchange, String type) {
        this.symbol = symbol;
        this.exchange = exchange;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact classes, so a subclass instance never equals a core info with the same identity.
        if (o == null || getClass() != o.getClass()) return false;
        InstrumentCoreInfo that = (InstrumentCoreInfo) o;
        // Objects.equals makes null fields equal only to null fields.
        return Objects.equals(symbol, that.symbol)
                && Objects.equals(exchange, that.exchange)
                && Objects.equals(type, that.type);
    }

    @Override
    public int hashCode() {
        // The same fields as equals, so equal identities hash alike; null fields are allowed.
        return Objects.hash(symbol, exchange, type);
    }
}
