/*
 * Carries four values fixed at construction, with targetInstrumentInfo left null when the
 * three-argument constructor is used. Copying and clone go through the copy constructor, which
 * passes along the same field references.
 */
package velox.api.layer1.messages;

import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.api.layer1.data.CrossTradingStatus;
import velox.api.layer1.data.InstrumentInfo;
import velox.api.layer1.layers.Layer1ApiStrategiesEchoMessagesLayer;

/**
 * Reports the cross trading status between a host alias and a target alias, optionally with the
 * {@link InstrumentInfo} of the target instrument.
 */
@Layer1ApiPublic
public class CrossTradingStatusMessage
        implements Layer1ApiStrategiesEchoMessagesLayer.StrategyEchoMessageFromGui {

    public final String hostAlias;
    public final String targetAlias;
    public final CrossTradingStatus status;
    public final InstrumentInfo targetInstrumentInfo;

    public CrossTradingStatusMessage(String hostAlias, String targetAlias, CrossTradingStatus status, InstrumentInfo targetInstrumentInfo) {
        this.hostAlias = hostAlias;
        this.targetAlias = targetAlias;
        this.status = status;
        this.targetInstrumentInfo = targetInstrumentInfo;
    }

    public CrossTradingStatusMessage(String hostAlias, String targetAlias, CrossTradingStatus status) {
        // The target instrument info is optional and stays null here, and toString then prints it
        // as null.
        this(hostAlias, targetAlias, status, null);
    }

    public CrossTradingStatusMessage(CrossTradingStatusMessage rhs) {
        this(rhs.hostAlias, rhs.targetAlias, rhs.status, rhs.targetInstrumentInfo);
    }

    @Override
    public Object clone() {
        // Returns a new message that shares the alias strings, status and instrument info objects
        // with this one rather than duplicating them.
        return new CrossTradingStatusMessage(this);
    }

    @Override
    public String toString() {
        return "CrossTradingStatusMessage {" +
                "host=" + hostAlias +
                ", target=" + targetAlias +
                ", status=" + status +
                ", targetInstrumentInfo=" + targetInstrumentInfo +
                "}";
    }
}
