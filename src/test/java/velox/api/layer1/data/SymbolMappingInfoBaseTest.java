/*
 * Checks that the info's sets are read-only views of the sets passed in: later changes by the
 * caller show through, writes through the view throw, and a null set is refused.
 */
package velox.api.layer1.data;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class SymbolMappingInfoBaseTest {

    @Test
    void setsAreReadOnlyViewsOfTheCallersSets() {
        Set<InstrumentCoreInfo> alternatives = new HashSet<>();
        // The empty body makes an anonymous subclass of the base.
        SymbolMappingInfoBase info = new SymbolMappingInfoBase(alternatives, Set.of(), 2, pips -> pips) {};
        alternatives.add(new InstrumentCoreInfo("ES", "CME", "FUT"));
        // The element added after construction is visible through the view.
        assertTrue(info.alternatives.contains(new InstrumentCoreInfo("ES", "CME", "FUT")));
        assertFalse(info.alternatives.contains(new InstrumentCoreInfo("ES", "CME", "OPT")));
        assertThrows(UnsupportedOperationException.class, () -> info.crossTradingTo.add(null));
        // A null alternatives set throws NullPointerException at construction.
        assertThrows(NullPointerException.class, () -> new SymbolMappingInfoBase(null, Set.of(), 2, null) {});
    }
}
