package velox.api.layer1.messages.indicators;

import java.awt.Color;

import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.colors.ColorsChangedListener;

/**
 * Named colors of an indicator, read and written by their settings controls.
 */
@Layer1ApiPublic
public interface IndicatorColorInterface {

    /**
     * Stores color under name; getOrDefault reads it back, and added listeners are told of the
     * change.
     */
    void set(String name, Color color);

    /**
     * The color stored under name, or defaultValue when there is none.
     */
    Color getOrDefault(String name, Color defaultValue);

    /**
     * The listener is called whenever a color of this interface changes.
     */
    void addColorChangeListener(ColorsChangedListener listener);

}
