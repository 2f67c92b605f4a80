package velox.gui.laf.newbookmap.enums;

import java.awt.Dimension;

/**
 * Preferred sizes of buttons. The values are shared, so never change them.
 */
public final class ButtonSize {
    public static final Dimension BUTTONS_WITH_ICONS_SIZE = new Dimension(24, 24);
    public static final Dimension BUTTONS_OVAL_SIZE = new Dimension(40, 24);

    /**
     * Only holds constants, so the private constructor blocks instances.
     */
    private ButtonSize() {
    }
}
