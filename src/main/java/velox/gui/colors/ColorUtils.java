package velox.gui.colors;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.api.layer1.common.Log;

/**
 * Helpers for choosing colors in Swing components.
 */
@Layer1ApiPublic
public class ColorUtils {

    /**
     * Receives a picked color; it is called from a mouse listener, so on the Swing event thread.
     */
    @Layer1ApiPublic
    public interface SetColorCallback {
        void setColor(Color color);
    }

    /**
     * A button that picks a color from the screen: after a click on it, the next mouse click
     * anywhere on the button's screen hands the color of that pixel to the callback. Escape
     * cancels without calling it.
     */
    public static JButton createColorPickButton(SetColorCallback callback) {
        JButton button = new JButton(new Icon() {
            // A crosshair in the button's text color.
            @Override
            public void paintIcon(Component c, Graphics g, int x, int y) {
                g.setColor(c.getForeground());
                g.drawOval(x + 2, y + 2, 8, 8);
                g.drawLine(x + 6, y, x + 6, y + 12);
                g.drawLine(x, y + 6, x + 12, y + 6);
            }

            @Override
            public int getIconWidth() {
                return 13;
            }

            @Override
            public int getIconHeight() {
                return 13;
            }
        });
        button.addActionListener(e -> pickColor(button, callback));
        return button;
    }

    /**
     * Covers the screen with a still capture of it, so the click lands here rather than on the
     * window below, and reads the clicked pixel from the capture.
     */
    private static void pickColor(JButton button, SetColorCallback callback) {
        // The capture and the covering window share this rectangle, so a click at (x, y) in the
        // window reads pixel (x, y) of the capture.
        Rectangle screen = button.getGraphicsConfiguration().getBounds();
        BufferedImage capture;
        try {
            // Taken before the covering window exists, so that window is not in the picture.
            capture = new Robot().createScreenCapture(screen);
        } catch (AWTException | SecurityException e) {
            Log.error("Cannot capture the screen to pick a color", e);
            return;
        }

        JDialog window = new JDialog(SwingUtilities.getWindowAncestor(button));
        window.setUndecorated(true);
        window.setAlwaysOnTop(true);
        window.setBounds(screen);
        JComponent picture = new JComponent() {
            @Override
            protected void paintComponent(Graphics g) {
                g.drawImage(capture, 0, 0, null);
            }
        };
        picture.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
        picture.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                // The window is closed first, so it goes away even if the callback throws.
                window.dispose();
                // new Color(int) ignores the alpha byte, so the picked color is always opaque.
                callback.setColor(new Color(capture.getRGB(e.getX(), e.getY())));
            }
        });
        // The default input map acts only while the picture has focus, hence the focus request
        // below.
        picture.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cancel");
        picture.getActionMap().put("cancel", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                window.dispose();
            }
        });
        window.setContentPane(picture);
        window.setVisible(true);
        // Called after setVisible, since focus can only go to a component in a showing window.
        picture.requestFocusInWindow();
    }
}
