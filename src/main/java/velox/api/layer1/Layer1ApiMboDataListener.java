package velox.api.layer1;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * Receives market-by-order updates: orders joining the book, changing and leaving it.
 */
@Layer1ApiPublic
public interface Layer1ApiMboDataListener {

    /**
     * isBid fixes the side of orderId; replaces carry no side, so a receiver keeps it from here.
     */
    void onMboSend(String alias, String orderId, boolean isBid, int price, int size);

    /**
     * The side of the order stays as it was sent.
     */
    void onMboReplace(String alias, String orderId, int price, int size);

    void onMboCancel(String alias, String orderId);
}
