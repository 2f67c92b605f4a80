package velox.api.layer1.common;

import java.text.NumberFormat;
import java.util.Locale;

import velox.api.layer1.annotations.Layer1ApiPublic;

@Layer1ApiPublic
public class DefaultPriceFormatter {

    /**
     * Formats a price with as many decimals as one price step needs to show exactly.
     *
     * @param locale separators and grouping to use; null for '.' and no grouping
     * @param scale  price steps per unit, e.g. 4 for a step of 0.25
     */
    public static String formatPrice(Locale locale, double price, int scale) {
        // Locale.ROOT groups thousands, so grouping is turned off to print 1234.5 as 1234.50
        // rather than 1,234.50.
        NumberFormat format = NumberFormat.getNumberInstance(locale == null ? Locale.ROOT : locale);
        if (locale == null) {
            format.setGroupingUsed(false);
        }
        int decimals = decimals(scale);
        format.setMinimumFractionDigits(decimals);
        // Equal minimum and maximum keep trailing zeros and round extra digits, half-even by
        // default.
        format.setMaximumFractionDigits(decimals);
        return format.format(price);
    }

    /**
     * The fewest d with 10^d divisible by scale (0 for scale 1 or less). Such d exists only when
     * scale has no prime factor but 2 and 5; otherwise the number of digits of scale.
     */
    private static int decimals(int scale) {
        // Also guards scale 0, for which the loop below would never end.
        if (scale <= 1) {
            return 0;
        }
        int twos = 0;
        int fives = 0;
        int rest = scale;
        while (rest % 2 == 0) {
            rest /= 2;
            twos++;
        }
        while (rest % 5 == 0) {
            rest /= 5;
            fives++;
        }
        // Scale 40 is 2^3 x 5, giving 3 decimals (step 0.025); scale 3 leaves rest 3, giving 1.
        return rest == 1 ? Math.max(twos, fives) : String.valueOf(scale).length();
    }
}
