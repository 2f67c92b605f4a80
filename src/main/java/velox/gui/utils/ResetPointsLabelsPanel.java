package velox.gui.utils;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.gui.utils.localization.LocalizedBundle;
import velox.gui.utils.localization.LocalizedBundleImplLeve1Api;

/**
 * The column labels of the reset points list: start time and repeat interval.
 */
@Layer1ApiPublic
public class ResetPointsLabelsPanel extends JPanel {

    public ResetPointsLabelsPanel() {
        // One row of two equal cells, filled in the order added: start time, then repeat.
        super(new GridLayout(1, 2));
        setBorder(new EmptyBorder(0, 5, 5, 5));
        // Read once, so the texts keep the locale current at construction.
        LocalizedBundle localizedBundle = LocalizedBundleImplLeve1Api.getInstance();
        add(new JLabel(localizedBundle.getString("ResetPointsLabelsPanel.JLabel.StartTime")));
        add(new JLabel(localizedBundle.getString("ResetPointsLabelsPanel.JLabel.Repeat")));
        // The list stacks its rows vertically, which would otherwise stretch this row.
        setMaximumSize(new Dimension(Integer.MAX_VALUE, getPreferredSize().height));
    }
}
