package velox.api.layer1.data;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * Common type of the parameters an order is sent with.
 */
@Layer1ApiPublic
public interface OrderSendParameters {
}
