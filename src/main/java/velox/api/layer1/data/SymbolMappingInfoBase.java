/*
 * Holds symbol mapping data that cannot be reassigned: alternative and cross-trading instrument
 * sets, a multiplier and a pips function, all fixed when a subclass calls the protected
 * constructor.
 */
package velox.api.layer1.data;

import java.util.Collections;
import java.util.Set;
import java.util.function.Function;

import velox.api.layer1.annotations.Layer1ApiPublic;

@Layer1ApiPublic
public class SymbolMappingInfoBase {

    public final Set<InstrumentCoreInfo> alternatives;

    public final Set<InstrumentCoreInfo> crossTradingTo;

    final public double multiplier;

    final public Function<Double, Double> pipsSupplier;

    protected SymbolMappingInfoBase(
            Set<InstrumentCoreInfo> alternatives,
            Set<InstrumentCoreInfo> crossTradingTo,
            double multiplier,
            Function<Double, Double> pipsSupplier
    ) {
        // Wraps the given sets in read-only views without copying them, so later changes to the
        // caller's sets still show through, and a null set throws here.
        this.alternatives = Collections.unmodifiableSet(alternatives);
        this.crossTradingTo = Collections.unmodifiableSet(crossTradingTo);
        this.multiplier = multiplier;
        this.pipsSupplier = pipsSupplier;
    }

}
