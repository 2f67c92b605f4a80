package velox.gui;

import javax.swing.JPanel;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * A panel an add-on supplies for the host to show, such as in an alert popup.
 */
@Layer1ApiPublic
public class StrategyPanel extends JPanel {
}
