package velox.api.layer1.messages;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * A message sent down towards the provider that a receiver which does not know it may drop.
 */
@Layer1ApiPublic
public interface Layer1ApiIgnorableDownwardMessage {
}
