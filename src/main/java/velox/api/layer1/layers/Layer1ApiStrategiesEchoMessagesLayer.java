package velox.api.layer1.layers;

import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.api.layer1.messages.EchoMessage;

/**
 * The layer that passes messages between the GUI and the strategy layers; messages that implement
 * one of the nested interfaces are echoed to the other side.
 */
@Layer1ApiPublic
public class Layer1ApiStrategiesEchoMessagesLayer {

    /**
     * A message sent by the GUI and echoed to the strategies.
     */
    @Layer1ApiPublic
    public interface StrategyEchoMessageFromGui extends EchoMessage {
    }

    /**
     * A message sent by a strategy and echoed to the GUI and the other strategies.
     */
    @Layer1ApiPublic
    public interface StrategyEchoMessageFromLayer extends EchoMessage {
    }
}
