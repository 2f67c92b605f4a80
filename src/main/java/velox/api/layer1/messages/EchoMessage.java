package velox.api.layer1.messages;

import velox.api.layer1.annotations.PublishWithoutJavadoc;

/**
 * Marker interface for echo messages.
 */
@PublishWithoutJavadoc
public interface EchoMessage {

}
