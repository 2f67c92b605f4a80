/*
 * Bundles an alias and a Mode with a response listener, which goes to the callback-bearing
 * superclass. The nested Mode enum pairs each constant with a translatable text, so its label can
 * be shown in the current locale.
 */
package velox.api.layer1.messages;

import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.gui.utils.localization.translatable.TranslatableText;
import velox.gui.utils.localization.translatable.TranslatableTextBookmap;

@Layer1ApiPublic
public class Layer1ApiTradingEnableMessage extends Layer1ApiTradingMessageWithCallback {

    @Layer1ApiPublic
    public enum Mode {
        CHART(new TranslatableTextBookmap("TradingSettings.TradingMode.Chart")),
        DOM(new TranslatableTextBookmap("TradingSettings.TradingMode.Dom")),
        BOTH(new TranslatableTextBookmap("TradingSettings.TradingMode.Both"));

        /**
         * Built from a bookmap key per constant and resolved only when toLocalizedString is
         * called.
         */
        private final TranslatableText textTranslationKey;

        private Mode(TranslatableText textTranslationKey) {
            this.textTranslationKey = textTranslationKey;
        }

        public String toLocalizedString() {
            return textTranslationKey.toLocalizedString();
        }
    }
    
    public final Layer1ApiTradingEnableMessage.Mode mode;

    public Layer1ApiTradingEnableMessage(String alias, Mode mode, TradingMessageResponseListener listener) {
        // The superclass takes the listener first and the alias second, the reverse of this
        // constructor's order; alias is inherited from it.
        super(listener, alias);
        this.mode = mode;
    }

    @Override
    public String toString() {
        // Prints the enum constant name, not its localized label.
        return "Layer1ApiTradingEnable [alias=" + alias + ", mode= " + mode + "]";
    }

}
