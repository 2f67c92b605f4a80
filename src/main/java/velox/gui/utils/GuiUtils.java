package velox.gui.utils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.api.layer1.common.Utils;
import velox.api.layer1.utils.data.ResetPoint;
import velox.api.layer1.utils.data.ResetPointAddDialog;
import velox.api.layer1.utils.data.TimeItem;
import velox.gui.BookmapScrollPane;
import velox.gui.laf.newbookmap.NewBookmapTitledBorder;
import velox.gui.utils.localization.LocalizedBundle;
import velox.gui.utils.localization.LocalizedBundleImplLeve1Api;

@Layer1ApiPublic
public class GuiUtils {


    /**
     * Recursively iterates all components of a panel (including components in
     * JScrollPane) calling {@link Component#setEnabled(boolean)}
     *
     * @param panel
     * @param isEnabled
     */
    public static void setPanelEnabled(JPanel panel, Boolean isEnabled) {
        // Boolean is auto-unboxed for each component, so a null isEnabled throws
        // NullPointerException on the first component, which is the panel itself.
        doForEachComponentInPanel(panel, c -> c.setEnabled(isEnabled));
    }

    /**
     * Iterates recursively over components in panel (including components in JScrollPane) calling action
     * for each of them
     * @param panel to iterate in
     * @param action to perform
     */
    public static void doForEachComponentInPanel(JPanel panel, Consumer<Component> action) {
        // The action runs on the panel before its children, so a parent is always visited before
        // anything it contains.
        action.accept(panel);
        Component[] components = panel.getComponents();
        for (int i = 0; i < components.length; i++) {
            Component component = components[i];
            // For a scroll pane with a view, the action runs on the scroll pane itself and the
            // view then replaces it for the rest of this pass. The scroll bars and viewport are
            // never visited.
            if (component instanceof JScrollPane) {
                JScrollPane scrollPane = (JScrollPane) component;
                JViewport viewport = scrollPane.getViewport();
                if (viewport != null) {
                    Component view = viewport.getView();
                    if (view != null) {
                        action.accept(component);
                        // If the view is a JPanel, the recursion below visits its children too.
                        // Any other view gets the action once.
                        component = viewport.getView();
                    }
                }

            }

            // A nested JPanel is not passed to the action here because the recursive call passes
            // it first, so each panel is visited exactly once.
            if (component instanceof JPanel) {
                doForEachComponentInPanel((JPanel)component, action);
            } else {
                action.accept(component);
            }
        }
    }

    /**
     * Creates a panel with reset points and labels and wraps the panel in BookmapScrollPane
     *
     * @return Pair containing JPanel and JScrollPane that contain all ResetPoint's the following way: <br>
     * JScrollPane { <br>
     *     JPanel { <br>
     *         ResetPointsTitlePanel, <br>
     *         ResetPointsLabelsPanel <br>
     *     }<br>
     * }<br>
     */
    public static Utils.Pair<JPanel, JScrollPane> getPanelResetPoints() {
        JPanel panelResetPoints = new JPanel();
        panelResetPoints.setLayout(new BoxLayout(panelResetPoints, BoxLayout.Y_AXIS));

        // The content panel is the scroll pane's view, so callers add rows to the panel and place
        // the scroll pane in their layout.
        JScrollPane scrollPaneResetPoints = new BookmapScrollPane(panelResetPoints);
        scrollPaneResetPoints.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        // Minimum and preferred size are both 400 by 210, so layouts cannot shrink the list below
        // that area. Horizontal scrolling is turned off, so wide rows are clipped instead of
        // scrolled.
        scrollPaneResetPoints.setMinimumSize(new Dimension(400, 210));
        scrollPaneResetPoints.setPreferredSize(new Dimension(400, 210));
        scrollPaneResetPoints.setBorder(new NewBookmapTitledBorder("", NewBookmapTitledBorder.TINY_BORDER));
        // Order matters in the Y_AXIS BoxLayout: the title row must be added before the labels so
        // it stays on top.
        panelResetPoints.add(new ResetPointsTitlePanel());
        panelResetPoints.add(new ResetPointsLabelsPanel());

        return new Utils.Pair<>(panelResetPoints, scrollPaneResetPoints);
    }

    /**
     * Callbacks for reset control panel returned by getResetControlPanel
     */
    public interface ResetControlPanelCallbacks {
        /**
         * Will be called when a new ResetPoint is added
         * @param resetPoint added reset point
         */
        void onAddResetPoint(ResetPoint resetPoint);

        /**
         * Will be called on clearing reset points
         */
        void onClearPoints();

        /**
         * Must return current time
         * @return current time
         */
        long getCurrentTime();

        /**
         * Will be called on enabling/disabling session start time
         * @param isEnabled
         */
        void onSessionStartTimeEnabled(boolean isEnabled);
    }

    /**
     * Creates control panel for Reset Points that contains tools to add, clear and control reset points
     *
     * @param callbacks callbacks to perform on reaction to user's actions
     * @param panelResetPoints panel containing resetPoint labels to add this points to
     * @param isSessionStartTimeEnabled Initial state for session start time control
     *
     * @return new reset control panel
     */
    public static JPanel getResetControlPanel(final ResetControlPanelCallbacks callbacks,
                                              final JPanel panelResetPoints,
                                              boolean isSessionStartTimeEnabled) {

        JPanel controlPanel = new JPanel();
        controlPanel.setLayout(new GridBagLayout());
        controlPanel.setBorder(new EmptyBorder(0, 20, 0, 0));
        GridBagConstraints gbConst;

        LocalizedBundle localizedBundle = LocalizedBundleImplLeve1Api.getInstance();
        /* Define controls */
        final JButton btnResetNow = new JButton(localizedBundle.getString("GuiUtils.JButton.ResetNow"));
        final JButton btnAdd = new JButton(localizedBundle.getString("GuiUtils.JButton.Add"));
        final JButton btnClear = new JButton(localizedBundle.getString("GuiUtils.JButton.Clear"));
        final JCheckBox cbSessionStart =
                new JCheckBox(localizedBundle.getString("GuiUtils.JCheckBox.SessionStart"),
                        isSessionStartTimeEnabled);

        // Add and Clear copy Reset Now's preferred size, so all three buttons have the same width
        // whatever their translated labels are.
        btnAdd.setPreferredSize(btnResetNow.getPreferredSize());
        btnClear.setPreferredSize(btnResetNow.getPreferredSize());

        /* Setup listener for reset button */
        btnResetNow.addActionListener((ev) -> {
                ResetPoint resetPoint = new ResetPoint();
                // A reset point made with this button has no repeat interval. It marks only the
                // moment it was pressed.
                resetPoint.setTimeItem(TimeItem.TIMEITEM_NEVER);
                // getCurrentTime is read as nanoseconds and divided by nanos per millisecond, so
                // the start time is stored in milliseconds. For example, 1_500_000_000 ns becomes
                // 1500 ms.
                resetPoint.setStartTime(callbacks.getCurrentTime() / TimeUnit.MILLISECONDS.toNanos(1));
                callbacks.onAddResetPoint(resetPoint);

                // The revalidate and repaint are queued for later, so they run after the callback
                // has had the chance to change the panel's children.
                SwingUtilities.invokeLater(() -> {
                    panelResetPoints.revalidate();
                    panelResetPoints.repaint();
                });
        });

        /* Setup listener for clear button */
        btnClear.addActionListener((ev) -> {
            callbacks.onClearPoints();
            SwingUtilities.invokeLater(() -> {
                panelResetPoints.revalidate();
                panelResetPoints.repaint();
            });
        });

        /* Setup listener for add button */
        btnAdd.addActionListener((ev) -> {
            // The dialog starts from the current time read when Add is clicked. A point is added
            // only through onOk, and cancelling adds nothing.
            final ResetPointAddDialog addDialog = new ResetPointAddDialog(
                    new ResetPointAddDialog.ResetPointAddDialogCallbacks() {
                        @Override
                        public void onOk(ResetPoint resetPoint) {
                            callbacks.onAddResetPoint(resetPoint);
                            SwingUtilities.invokeLater(() -> {
                                panelResetPoints.revalidate();
                                panelResetPoints.repaint();
                            });
                        }

                        @Override
                        public void onCancel() {

                        }
                    }, callbacks.getCurrentTime());
            // Nothing runs after setVisible, so the listener does not depend on whether the dialog
            // is modal.
            addDialog.setVisible(true);
        });

        /* Setup listener for session start */
        cbSessionStart.addActionListener((ev) -> {
            // The callback gets the checkbox state after the click, not the initial
            // isSessionStartTimeEnabled value.
            callbacks.onSessionStartTimeEnabled(cbSessionStart.isSelected());
        });

        /* Add to resetPointControlPanel */
        gbConst = new GridBagConstraints();
        gbConst.gridx = 0;
        gbConst.gridy = 0;
        gbConst.gridwidth = 1;
        gbConst.fill = GridBagConstraints.HORIZONTAL;
        gbConst.insets = new Insets(5, 5, 5, 5);
        gbConst.weightx = 1;
        controlPanel.add(btnResetNow, gbConst);

        gbConst = new GridBagConstraints();
        // Column 1 is never filled, so with weightx 1 on every cell the layout leaves no visible
        // gap between Reset Now and Add.
        gbConst.gridx = 2;
        gbConst.gridy = 0;
        gbConst.gridwidth = 1;
        gbConst.fill = GridBagConstraints.HORIZONTAL;
        gbConst.insets = new Insets(5, 5, 5, 5);
        gbConst.weightx = 1;
        controlPanel.add(btnAdd, gbConst);

        gbConst = new GridBagConstraints();
        gbConst.gridx = 3;
        gbConst.gridy = 0;
        gbConst.gridwidth = 1;
        gbConst.fill = GridBagConstraints.HORIZONTAL;
        gbConst.insets = new Insets(5, 5, 5, 5);
        gbConst.weightx = 1;
        controlPanel.add(btnClear, gbConst);

        gbConst = new GridBagConstraints();
        gbConst.gridx = 4;
        gbConst.gridy = 0;
        gbConst.gridwidth = 1;
        gbConst.fill = GridBagConstraints.HORIZONTAL;
        gbConst.insets = new Insets(5, 5, 5, 5);
        gbConst.weightx = 1;
        controlPanel.add(cbSessionStart, gbConst);

        return controlPanel;
    }

    /**
     * Generates GridBagConstraints that is usually used
     *
     * @param x x grid parameter
     * @param y y grid parameter
     * @param width grid width
     * @return new GridBagConstraints with fill GridBagConstraints.HORIZONTAL, border inset 5px, weight 1
     */
    public static GridBagConstraints getCommonGbc(int x, int y, int width) {
        // These are the same settings the control panel above writes out by hand for each cell.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.weightx = 1;
        gbc.insets = new Insets(5,5,5,5);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = width;
        return gbc;
    }

}
