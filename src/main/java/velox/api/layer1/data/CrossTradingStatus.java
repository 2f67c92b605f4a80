package velox.api.layer1.data;

import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.api.layer1.messages.CrossTradingRoundingMode;

/**
 * Whether orders of a host instrument are traded on a target instrument, and how their prices are
 * rounded to the target's price step.
 */
@Layer1ApiPublic
public class CrossTradingStatus {
    public final boolean enabled;
    public final CrossTradingRoundingMode roundingMode;

    /**
     * Values are not checked; there is no equals, so statuses compare by identity.
     */
    public CrossTradingStatus(boolean enabled, CrossTradingRoundingMode roundingMode) {
        this.enabled = enabled;
        this.roundingMode = roundingMode;
    }

    @Override
    public String toString() {
        // Only used for text; two equal statuses are still different objects.
        return "CrossTradingStatus [enabled=" + enabled + ", roundingMode=" + roundingMode + "]";
    }
}
