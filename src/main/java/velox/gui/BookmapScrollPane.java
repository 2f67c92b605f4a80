package velox.gui;

import java.awt.Component;

import javax.swing.JScrollPane;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * A scroll pane showing the given view.
 */
@Layer1ApiPublic
public class BookmapScrollPane extends JScrollPane {

    public BookmapScrollPane(Component view) {
        // The view goes straight to JScrollPane, which places it in the viewport.
        super(view);
    }
}
