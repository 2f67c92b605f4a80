/*
 * Lists two cross trading rounding modes: to or off market price.
 */
package velox.api.layer1.messages;

import velox.api.layer1.annotations.Layer1ApiPublic;

@Layer1ApiPublic
public enum CrossTradingRoundingMode {
    ROUND_TO_MARKET_PRICE,
    ROUND_OFF_MARKET_PRICE
}
