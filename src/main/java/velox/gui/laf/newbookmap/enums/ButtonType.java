package velox.gui.laf.newbookmap.enums;

/**
 * Shape of a button, set as its client property under the {@code ButtonType.class} key so the
 * look and feel can paint it.
 */
public enum ButtonType {
    /**
     * Read back with getClientProperty(ButtonType.class) and cast to this enum.
     */
    COLORS_ROUND,
    COLORS_OVAL
}
