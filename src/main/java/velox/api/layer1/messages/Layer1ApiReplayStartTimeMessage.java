/*
 * Immutable message pairing an alias with a replay start instant; the constructor checks neither
 * value, so either may be null.
 */
package velox.api.layer1.messages;

import java.time.Instant;

import velox.api.layer1.annotations.Layer1ApiPublic;

@Layer1ApiPublic
public class Layer1ApiReplayStartTimeMessage implements Layer1ApiIgnorableUpwardMessage {

    public final String alias;

    public final Instant replayStartTime;

    public Layer1ApiReplayStartTimeMessage(String alias, Instant replayStartTime) {
        this.alias = alias;
        this.replayStartTime = replayStartTime;
    }

}
