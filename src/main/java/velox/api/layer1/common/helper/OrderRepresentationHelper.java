package velox.api.layer1.common.helper;

import java.math.BigDecimal;
import java.util.function.DoubleFunction;

import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.api.layer1.data.SimpleOrderSendParameters;

@Layer1ApiPublic
public class OrderRepresentationHelper {

    /**
     * One-line text of an order, e.g. {@code BUY 5 LIMIT @1234.50 GTC TP 10 SL 5}. The type follows
     * from which prices are set (not NaN): market, limit, stop or stop-limit. Bracket offsets are
     * shown when not 0, trailing steps when positive.
     *
     * @param priceFormatter formats the limit and stop prices
     * @param sizeMultiplier the shown size is the order size times this
     */
    public static String textRepresentation(SimpleOrderSendParameters order, DoubleFunction<String> priceFormatter,
            double sizeMultiplier) {
        StringBuilder text = new StringBuilder(order.isBuy ? "BUY " : "SELL ")
                .append(formatSize(order.size, sizeMultiplier));
        // NaN means not set; the builders default both prices to NaN.
        boolean hasLimit = !Double.isNaN(order.limitPrice);
        boolean hasStop = !Double.isNaN(order.stopPrice);
        // Both prices set makes a stop-limit, so this test must come before the single ones.
        if (hasStop && hasLimit) {
            text.append(" STOP-LIMIT stop ").append(priceFormatter.apply(order.stopPrice))
                    .append(" limit ").append(priceFormatter.apply(order.limitPrice));
        } else if (hasStop) {
            text.append(" STOP @").append(priceFormatter.apply(order.stopPrice));
        } else if (hasLimit) {
            text.append(" LIMIT @").append(priceFormatter.apply(order.limitPrice));
        } else {
            text.append(" MARKET");
        }
        // The enum name, e.g. GTC; a null duration prints as "null".
        text.append(' ').append(order.duration);
        // Negative offsets are shown too, while trailing steps are shown only when above 0.
        if (order.takeProfitOffset != 0) {
            text.append(" TP ").append(order.takeProfitOffset);
        }
        if (order.stopLossOffset != 0) {
            text.append(" SL ").append(order.stopLossOffset);
        }
        if (order.stopLossTrailingStep > 0) {
            text.append(" SL trailing ").append(order.stopLossTrailingStep);
        }
        if (order.trailingStep > 0) {
            text.append(" trailing ").append(order.trailingStep);
        }
        return text.toString();
    }

    /**
     * Decimal product without binary noise (3 x 0.1 gives 0.3); a multiplier that is not finite
     * gives the plain double text.
     */
    private static String formatSize(int size, double sizeMultiplier) {
        // BigDecimal.valueOf throws on NaN and infinity, hence this plain double text.
        if (!Double.isFinite(sizeMultiplier)) {
            return String.valueOf(size * sizeMultiplier);
        }
        // valueOf uses the shortest double text, so 0.1 stays 0.1; toPlainString prints 100 x 1.0
        // as "100", not "1E+2".
        return BigDecimal.valueOf(sizeMultiplier).multiply(BigDecimal.valueOf(size)).stripTrailingZeros()
                .toPlainString();
    }
}
