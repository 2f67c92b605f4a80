package velox.api.layer1.messages;

import java.util.List;

import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.api.layer1.data.InstrumentCoreInfo;

/**
 * Sent from GUI to the provider, containing the list of CoreInstrumentInfos to ensure subscription to.
 */

@Layer1ApiPublic
public class ConfigureSubscriptionMessage {
    /**
     * Always null here. A value can only be set by means other than a constructor, such as
     * reflection-based deserialization.
     */
    public final List<InstrumentCoreInfo> instruments = null;
}
