package velox.api.layer1.data;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * One additional take profit or stop loss leg of a bracket order.
 */
@Layer1ApiPublic
public class BracketTier {

    /**
     * price offset in ticks from the entry level
     */
    public final int offset;

    /**
     * number of units closed by this leg
     */
    public final int size;

    /**
     * Values are not checked; no equals, so tiers compare by identity.
     */
    public BracketTier(int offset, int size) {
        this.offset = offset;
        this.size = size;
    }
}
