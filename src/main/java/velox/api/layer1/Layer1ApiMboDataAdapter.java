package velox.api.layer1;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * A {@link Layer1ApiMboDataListener} that ignores every update, so an implementation overrides
 * only the ones it needs.
 */
@Layer1ApiPublic
public interface Layer1ApiMboDataAdapter extends Layer1ApiMboDataListener {

    /**
     * Overriding only onMboSend silently drops replaces and cancels, since these defaults do
     * nothing.
     */
    @Override
    default void onMboSend(String alias, String orderId, boolean isBid, int price, int size) {
    }

    @Override
    default void onMboReplace(String alias, String orderId, int price, int size) {
    }

    @Override
    default void onMboCancel(String alias, String orderId) {
    }
}
