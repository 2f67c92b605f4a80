package velox.api.layer1.providers.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PriceFormatHelperTest {

    @Test
    void formatsWithStepDecimals() {
        // A step of 0.25 needs two decimals, so 1234.5 is padded to "1234.50".
        assertEquals("1234.50", PriceFormatHelper.formatPriceDefault(0.25, 1234.5));
    }

    @Test
    void decimalsRule() {
        // scale 625 = 5^4: 10^4 is the first power of ten it divides
        assertEquals("1.0016", PriceFormatHelper.formatPriceDefault(0.0016, 1.0016));
        // scale 0: no decimals
        assertEquals("1235", PriceFormatHelper.formatPriceDefault(5, 1235));
        // no power of ten is divisible by 3: as many decimals as scale has digits
        assertEquals("10.3", PriceFormatHelper.formatPriceDefault(1.0 / 3, 10 + 1.0 / 3));
    }
}
