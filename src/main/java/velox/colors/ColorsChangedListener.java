package velox.colors;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * Told that one or more colors changed; the listener reads the new values itself.
 */
@Layer1ApiPublic
public interface ColorsChangedListener {

    /**
     * Carries no colors; the new ones are read from their source.
     */
    void onColorsChanged();

}
