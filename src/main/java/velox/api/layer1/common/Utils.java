package velox.api.layer1.common;

import java.awt.Color;

import javax.swing.UIManager;

import velox.api.layer1.annotations.Layer1ApiPublic;

@Layer1ApiPublic
public class Utils {

    /**
     * A record, so pairs are equal when both parts are equal.
     */
    @Layer1ApiPublic
    public record Pair<A, B>(A first, B second) {
    }

    /**
     * The look-and-feel colour for that key, or null when the look and feel has none.
     */
    public static Color getUiColor(String key) {
        // Read from the current look and feel on each call.
        return UIManager.getColor(key);
    }
}
