/*
 * Hook a color row runs just before it opens its color chooser.
 */
package velox.gui.colors;

import velox.api.layer1.annotations.Layer1ApiPublic;

@Layer1ApiPublic
public interface ColorsConfigItemCallbacks {

    void onColorSelectionItemClicked();

}
