package velox.gui.laf.newbookmap.enums;

/**
 * Where a component is placed, handed to {@link velox.api.layer1.Layer1GlobalConfig#componentPlacementHandler}.
 */
public enum Placement {
    /**
     * The only value, so a handler receiving a Placement always gets this one.
     */
    COLORS_CONFIG
}
