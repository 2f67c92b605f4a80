package velox.gui.laf.newbookmap;

import java.awt.Color;

import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

/**
 * A titled border whose line is given by a style such as {@link #TINY_BORDER}.
 */
public class NewBookmapTitledBorder extends TitledBorder {
    /**
     * A thin grey line.
     */
    public static final Border TINY_BORDER = new LineBorder(Color.GRAY, 1);

    /**
     * The title comes first here, while TitledBorder's constructor takes the border first.
     */
    public NewBookmapTitledBorder(String title, Border style) {
        super(style, title);
    }
}
