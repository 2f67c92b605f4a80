/*
 * Tests the GUI helpers: the reset-points panel placed inside a titled scroll pane, and the reset
 * control panel whose buttons call the given callbacks. They also cover the recursive component
 * walk that enters scroll-pane views, disabling a whole component tree, and the common grid-bag
 * constraints.
 */
package velox.gui.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

import velox.api.layer1.common.Utils;
import velox.api.layer1.utils.data.ResetPoint;
import velox.gui.laf.newbookmap.NewBookmapTitledBorder;

class GuiUtilsTest {

    @Test
    void panelResetPointsIsScrollPaneViewWithTitleThenLabels() {
        Utils.Pair<JPanel, JScrollPane> pair = GuiUtils.getPanelResetPoints();
        JPanel panel = pair.first();
        // The first element of the pair is the panel that the second element's viewport shows.
        assertSame(panel, pair.second().getViewport().getView());
        assertInstanceOf(NewBookmapTitledBorder.class, pair.second().getBorder());
        assertEquals(2, panel.getComponentCount());
        assertInstanceOf(ResetPointsTitlePanel.class, panel.getComponent(0));
        assertInstanceOf(ResetPointsLabelsPanel.class, panel.getComponent(1));
    }

    @Test
    void controlPanelCallsCallbacks() {
        List<Object> calls = new ArrayList<>();
        JPanel control = GuiUtils.getResetControlPanel(new GuiUtils.ResetControlPanelCallbacks() {
            @Override
            public void onAddResetPoint(ResetPoint resetPoint) {
                calls.add(resetPoint.getTimeItem().name() + " " + resetPoint.getStartTime());
            }

            @Override
            public void onClearPoints() {
                calls.add("clear");
            }

            @Override
            public long getCurrentTime() {
                // The expected start of 1500 is this value divided by one million with the
                // remainder dropped.
                return 1_500_999_999L;
            }

            @Override
            public void onSessionStartTimeEnabled(boolean isEnabled) {
                calls.add("session " + isEnabled);
            }
        }, new JPanel(), false);
        // 0 Reset now, 1 Add (opens a dialog, not clicked here), 2 Clear, 3 Session start
        for (int i : new int[] {0, 2, 3}) {
            ((AbstractButton) control.getComponent(i)).doClick(0);
        }
        // Reset now adds a point with TIMEITEM_NEVER, Clear calls onClearPoints, and the session
        // button reports true after one click.
        assertEquals(List.of("TIMEITEM_NEVER 1500", "clear", "session true"), calls);
    }

    @Test
    void visitsPanelTreeAndScrollPaneViewsParentFirst() {
        JPanel root = new JPanel();
        JPanel nested = new JPanel();
        JPanel view = new JPanel();
        JButton button = new JButton();
        JLabel label = new JLabel();
        JCheckBox inView = new JCheckBox();
        JTextArea area = new JTextArea();
        JScrollPane panelScroll = new JScrollPane(view);
        JScrollPane areaScroll = new JScrollPane(area);
        JScrollPane emptyScroll = new JScrollPane();
        root.add(button);
        root.add(nested);
        nested.add(label);
        root.add(panelScroll);
        view.add(inView);
        root.add(areaScroll);
        root.add(emptyScroll);

        List<Component> visited = new ArrayList<>();
        GuiUtils.doForEachComponentInPanel(root, visited::add);
        // The walk is depth-first, with each parent before its children. A scroll pane is followed
        // by its view and that view's children, the viewport itself is not listed, and an empty
        // scroll pane adds nothing more.
        assertEquals(List.of(root, button, nested, label, panelScroll, view, inView, areaScroll, area, emptyScroll),
                visited);

        // Every component the walk visited ends up disabled, including those inside scroll-pane
        // views.
        GuiUtils.setPanelEnabled(root, false);
        visited.forEach(component -> assertFalse(component.isEnabled()));
    }

    @Test
    void commonGbc() {
        GridBagConstraints gbc = GuiUtils.getCommonGbc(2, 3, 4);
        // The arguments set grid x, grid y and grid width, and fill is horizontal.
        assertEquals(List.of(2, 3, 4, GridBagConstraints.HORIZONTAL),
                List.of(gbc.gridx, gbc.gridy, gbc.gridwidth, gbc.fill));
        // Full horizontal weight and 5-pixel insets on every side complete the constraints.
        assertEquals(1.0, gbc.weightx);
        assertEquals(new Insets(5, 5, 5, 5), gbc.insets);
    }
}
