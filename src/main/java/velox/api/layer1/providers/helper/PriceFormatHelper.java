package velox.api.layer1.providers.helper;

import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.api.layer1.common.DefaultPriceFormatter;

@Layer1ApiPublic
public class PriceFormatHelper {

	/**
	 * Provides the default way to format price for a given step size (AKA
	 * pips) for the cases where you need to reproduce the platform's formatting
	 */
	public static String formatPriceDefault(double pips, double price) {
		// Scale is the number of price steps per unit: pips 0.25 gives 4, and 0.01 gives 100.
		int scale = (int) Math.round(1.0 / pips);
		return DefaultPriceFormatter.formatPrice(null, price, scale);
	}
}
