package velox.api.layer1.providers.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Locale;

import org.junit.jupiter.api.Test;

import velox.api.layer1.common.DefaultPriceFormatter;

class PriceFormatHelperTest {

    @Test
    void formatsWithStepDecimals() {
        assertEquals("1234.50", PriceFormatHelper.formatPriceDefault(0.25, 1234.5));
        assertEquals("100", PriceFormatHelper.formatPriceDefault(1, 100));
    }

    @Test
    void decimalsRule() {
        assertEquals("1.125", PriceFormatHelper.formatPriceDefault(0.125, 1.125));
        assertEquals("2.5", PriceFormatHelper.formatPriceDefault(0.5, 2.5));
        assertEquals("0.00005", PriceFormatHelper.formatPriceDefault(0.00001, 0.00005));
        assertEquals("1234567.00", PriceFormatHelper.formatPriceDefault(0.01, 1234567));
        // scale 0 and negative: no decimals
        assertEquals("1235", PriceFormatHelper.formatPriceDefault(5, 1235));
        assertEquals("7", DefaultPriceFormatter.formatPrice(null, 7, -4));
        // no power of ten is divisible by 3 or 12: as many decimals as scale has digits
        assertEquals("10.3", PriceFormatHelper.formatPriceDefault(1.0 / 3, 10 + 1.0 / 3));
        assertEquals("10.08", PriceFormatHelper.formatPriceDefault(1.0 / 12, 10 + 1.0 / 12));
        assertEquals("1.234,50", DefaultPriceFormatter.formatPrice(Locale.GERMANY, 1234.5, 4));
    }
}
