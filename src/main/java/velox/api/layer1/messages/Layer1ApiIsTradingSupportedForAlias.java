package velox.api.layer1.messages;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * Asks the provider whether trading is supported for {@link #alias}.
 */
@Layer1ApiPublic
public class Layer1ApiIsTradingSupportedForAlias {
    /**
     * The only field; the answer does not travel in this object.
     */
    public final String alias;

    public Layer1ApiIsTradingSupportedForAlias(String alias) {
        this.alias = alias;
    }
}
