package velox.gui.utils;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.gui.utils.localization.LocalizedBundleImplLeve1Api;

/**
 * The title row of the reset points list.
 */
@Layer1ApiPublic
public class ResetPointsTitlePanel extends JPanel {

    public ResetPointsTitlePanel() {
        super(new FlowLayout(FlowLayout.LEFT));
        // The text is read in the locale current at construction; later locale changes do not
        // update it.
        JLabel title = new JLabel(LocalizedBundleImplLeve1Api.getInstance().getString("ResetPointsTitlePanel.JLabel.Title"));
        // Keeps the label's family and size and only makes it bold.
        title.setFont(title.getFont().deriveFont(Font.BOLD));
        add(title);
        // The list stacks its rows vertically, which would otherwise stretch this row.
        setMaximumSize(new Dimension(Integer.MAX_VALUE, getPreferredSize().height));
    }
}
