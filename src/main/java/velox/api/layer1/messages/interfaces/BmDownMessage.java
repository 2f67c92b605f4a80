package velox.api.layer1.messages.interfaces;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * A message an add-on sends down to the host.
 *
 * @param <M> the message type itself
 * @param <R> the type of the host's reply
 */
@Layer1ApiPublic
public interface BmDownMessage<M extends BmDownMessage<M, R>, R> {
}
