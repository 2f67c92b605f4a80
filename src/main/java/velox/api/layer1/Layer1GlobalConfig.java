package velox.api.layer1;

import java.util.function.BiConsumer;

import javax.swing.JComponent;

import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.gui.laf.newbookmap.enums.Placement;

/**
 * Settings shared by the whole process, set by the host.
 */
@Layer1ApiPublic
public class Layer1GlobalConfig {
    /**
     * Called with each placed component and where it is placed; the host may replace it to style
     * the component. Does nothing by default.
     */
    public static BiConsumer<JComponent, Placement> componentPlacementHandler = (component, placement) -> {
    };

    /**
     * Dark theme flag.
     */
    public static boolean isBlack = false;

    /**
     * Whether raw platform data may be recorded. Off unless a caller turns it on.
     */
    public static boolean recordRawPlatformData = false;
}
