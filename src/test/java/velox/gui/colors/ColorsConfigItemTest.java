/*
 * Tests the colour setting row. It is built with a name, a default colour, an interface that
 * stores colours by name, and a callback that counts notifications. The tests read the row's parts
 * through part, where index 1 is the colour button. They check how setColor, restore and interface
 * updates reach the stored colour, the button and the callback, and how the plain and menu layouts
 * differ.
 */
package velox.gui.colors;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

import velox.api.layer1.Layer1GlobalConfig;
import velox.api.layer1.messages.indicators.IndicatorColorInterface;
import velox.colors.ColorsChangedListener;
import velox.gui.laf.newbookmap.enums.ButtonSize;
import velox.gui.laf.newbookmap.enums.ButtonType;
import velox.gui.laf.newbookmap.enums.Placement;

class ColorsConfigItemTest {
    static {
        // Read once when ColorsConfigItem loads; unlike the default, it differs from a plain panel's.
        UIManager.put("PopupMenu.background", Color.MAGENTA);
    }

    /**
     * Backing storage of the test colour interface, keyed by colour name.
     */
    private final Map<String, Color> colors = new HashMap<>();
    /**
     * Listeners the item registers on the interface; the tests call them to deliver outside colour
     * changes.
     */
    private final List<ColorsChangedListener> interfaceListeners = new ArrayList<>();
    /**
     * Counts calls of the change callback passed to the item.
     */
    private int notified;

    private final IndicatorColorInterface colorInterface = new IndicatorColorInterface() {
        @Override
        public void set(String name, Color color) {
            colors.put(name, color);
        }

        @Override
        public Color getOrDefault(String name, Color defaultValue) {
            return colors.getOrDefault(name, defaultValue);
        }

        @Override
        public void addColorChangeListener(ColorsChangedListener listener) {
            interfaceListeners.add(listener);
        }
    };

    private ColorsConfigItem item(boolean menu) {
        // With these arguments the item stores its default BLUE under "full" when it is built, as
        // the first test checks.
        return new ColorsConfigItem("full", "Text", true, Color.BLUE, colorInterface, () -> notified++, null, menu);
    }

    private static Component part(ColorsConfigItem item, int index) {
        // The item's first child is the panel holding the row's parts.
        return ((JPanel) item.getComponent(0)).getComponent(index);
    }

    @Test
    void setColorReachesButtonInterfaceAndListener() {
        ColorsConfigItem item = item(false);
        assertEquals(Color.BLUE, colors.get("full"));

        item.setColor(Color.RED, true);
        // A null colour is ignored, so all three places keep red and the callback ran once, for
        // the red change.
        item.setColor(null, true);
        assertEquals(List.of(Color.RED, Color.RED, Color.RED, 1),
                List.of(item.getColor(), colors.get("full"), part(item, 1).getBackground(), notified));

        Color translucent = new Color(0, 255, 0, 100);
        // With false, the interface receives the translucent colour but the callback does not run,
        // and the button shows the colour without alpha.
        item.setColor(translucent, false);
        assertEquals(List.of(translucent, Color.GREEN, 1),
                List.of(colors.get("full"), part(item, 1).getBackground(), notified));
    }

    @Test
    void restoreBringsBackDefaultWithAlpha() {
        Color translucent = new Color(255, 0, 0, 128);
        List<Color> received = new ArrayList<>();
        // The second argument is the default that restore brings back. The consumer receives the
        // first argument, then each set colour, then the restored colour.
        ColorsConfigItem item = new ColorsConfigItem(Color.GREEN, translucent, null, received::add);
        item.setColor(Color.BLUE, true);
        item.onRestore(false);
        assertEquals(translucent, item.getColor());
        assertEquals(List.of(Color.GREEN, Color.BLUE, translucent), received);
    }

    @Test
    void updatesFromInterfaceWithoutNotifying() {
        ColorsConfigItem item = item(false);
        colors.put("full", Color.RED);
        item.updateColor();
        // updateColor reads the interface again and repaints the button.
        assertEquals(Color.RED, part(item, 1).getBackground());

        colors.put("full", Color.GREEN);
        interfaceListeners.forEach(ColorsChangedListener::onColorsChanged);
        assertEquals(Color.GREEN, part(item, 1).getBackground());

        colors.remove("full");
        interfaceListeners.forEach(ColorsChangedListener::onColorsChanged);
        // Once the name is gone from the interface, the item falls back to its default BLUE.
        assertEquals(Color.BLUE, item.getColor());
        // None of these interface-driven updates calls the change callback.
        assertEquals(0, notified);
    }

    @Test
    void plainAndMenuStyle() {
        List<Placement> placements = new ArrayList<>();
        BiConsumer<JComponent, Placement> handler = Layer1GlobalConfig.componentPlacementHandler;
        // The global placement handler is swapped for one that records placements, and it is
        // restored in finally.
        Layer1GlobalConfig.componentPlacementHandler = (component, placement) -> placements.add(placement);
        ColorsConfigItem plain;
        try {
            plain = item(false);
        } finally {
            Layer1GlobalConfig.componentPlacementHandler = handler;
        }
        // Building one plain item reports three placements.
        assertEquals(3, placements.size());
        JComponent adjust = (JComponent) part(plain, 1);
        GridBagLayout layout = (GridBagLayout) adjust.getParent().getLayout();
        assertEquals(250, part(plain, 0).getPreferredSize().width);
        assertEquals(ButtonSize.BUTTONS_OVAL_SIZE, adjust.getPreferredSize());
        assertEquals(ButtonType.COLORS_OVAL, adjust.getClientProperty(ButtonType.class));
        // In plain style the button is an oval colour button with insets of 5 and 10. The menu
        // style below uses the icon button size, side insets of 2 and 4, and the popup-menu
        // background set in the static block.
        assertEquals(new Insets(5, 10, 5, 10), layout.getConstraints(adjust).insets);

        ColorsConfigItem menu = item(true);
        adjust = (JComponent) part(menu, 1);
        layout = (GridBagLayout) adjust.getParent().getLayout();
        assertEquals(ButtonSize.BUTTONS_WITH_ICONS_SIZE, adjust.getPreferredSize());
        assertEquals(List.of(2, 4), List.of(layout.getConstraints(adjust).insets.left, layout.getConstraints(adjust).insets.right));
        assertEquals(Color.MAGENTA, adjust.getParent().getBackground());
    }
}
