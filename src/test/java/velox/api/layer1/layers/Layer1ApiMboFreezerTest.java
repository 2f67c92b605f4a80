/*
 * Checks the layer that holds back order-by-order updates for a frozen alias and releases them
 * when the alias is unfrozen or when an update arrives after the freeze's end time. A fake
 * provider below captures the freezer's listeners, records the messages sent down and supplies a
 * settable clock. A recorder above logs what gets through. Freeze requests come up as user
 * messages and are not passed on, while other aliases and other messages go up at once.
 */
package velox.api.layer1.layers;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import velox.api.layer1.Layer1ApiAdminListener;
import velox.api.layer1.Layer1ApiMboDataListener;
import velox.api.layer1.Layer1ApiProvider;
import velox.api.layer1.layers.Layer1ApiMboFreezer.MboFreezeRequest;

class Layer1ApiMboFreezerTest {

    /** The host side below the freezer. */
    private static class Provider implements Layer1ApiProvider {
        /**
         * Set when the freezer registers itself, so the test can push updates in from below.
         */
        Layer1ApiMboDataListener mbo;
        Layer1ApiAdminListener admin;
        /**
         * The time the freezer reads; the tests move it to cross a freeze's end time.
         */
        long time;
        final List<Object> sent = new ArrayList<>();

        @Override
        public void addMboDataListener(Layer1ApiMboDataListener listener) {
            mbo = listener;
        }

        @Override
        public void addAdminListener(Layer1ApiAdminListener listener) {
            admin = listener;
        }

        @Override
        public Object sendUserMessage(Object data) {
            sent.add(data);
            return "reply";
        }

        @Override
        public long getCurrentTime() {
            return time;
        }
    }

    /** The layer above the freezer. */
    private static class Recorder implements Layer1ApiMboDataListener, Layer1ApiAdminListener {
        final List<String> out = new ArrayList<>();

        @Override
        public void onMboSend(String alias, String orderId, boolean isBid, int price, int size) {
            out.add("send " + alias + " " + orderId + " " + isBid + " " + price + " " + size);
        }

        @Override
        public void onMboReplace(String alias, String orderId, int price, int size) {
            out.add("replace " + alias + " " + orderId + " " + price + " " + size);
        }

        @Override
        public void onMboCancel(String alias, String orderId) {
            out.add("cancel " + alias + " " + orderId);
        }

        @Override
        public void onUserMessage(Object data) {
            out.add("message " + data);
        }
    }

    /**
     * The instance initializer registers the recorder above the freezer for both data and admin
     * events.
     */
    private final Provider provider = new Provider();
    private final Layer1ApiMboFreezer freezer = new Layer1ApiMboFreezer(provider);
    private final Recorder above = new Recorder();

    {
        freezer.addMboDataListener(above);
        freezer.addAdminListener(above);
    }

    @Test
    void holdsFrozenAliasAndReleasesOnUnfreeze() {
        // Sent before the freeze, so it goes straight up.
        provider.mbo.onMboSend("A", "o1", true, 100, 5);
        provider.admin.onUserMessage(new MboFreezeRequest("A", true));
        provider.mbo.onMboReplace("A", "o2", 102, 3);
        provider.mbo.onMboCancel("A", "o1");
        provider.mbo.onMboSend("A", "n1", false, 99, 1);
        provider.mbo.onMboSend("B", "b1", true, 10, 1);
        provider.admin.onUserMessage("hello");
        // A's held updates and the freeze request itself are absent; B's send and the plain
        // message pass through.
        assertEquals(List.of("send A o1 true 100 5", "send B b1 true 10 1", "message hello"), above.out);

        above.out.clear();
        // On unfreeze the held updates come out in this order: the new order n1 as a send, then
        // the replace of o2 and the cancel of o1; the later cancel of n1 passes straight through.
        provider.admin.onUserMessage(new MboFreezeRequest("A", false));
        provider.mbo.onMboCancel("A", "n1");
        assertEquals(List.of("send A n1 false 99 1", "replace A o2 102 3", "cancel A o1", "cancel A n1"),
                above.out);

        // sendUserMessage goes down to the provider unchanged, and the provider's reply comes
        // back.
        assertEquals("reply", freezer.sendUserMessage("request"));
        assertEquals(List.of("request"), provider.sent);
    }

    @Test
    void releasesWhenUpdateArrivesAfterEndTime() {
        provider.time = 100;
        // A freeze set at time 100 that ends at 150.
        provider.admin.onUserMessage(new MboFreezeRequest("A", true, 150));
        // At exactly the end time the update is still held, so the end time itself is inside the
        // freeze.
        provider.time = 150;
        provider.mbo.onMboSend("A", "n1", true, 99, 1);
        assertEquals(List.of(), above.out);

        // At 151, past the end, this update first releases the held send and then passes itself,
        // and later updates are no longer held.
        provider.time = 151;
        provider.mbo.onMboCancel("A", "o1");
        provider.mbo.onMboSend("A", "n2", true, 98, 1);
        assertEquals(List.of("send A n1 true 99 1", "cancel A o1", "send A n2 true 98 1"), above.out);
    }

    @Test
    void repeatedRequestsAndResentIds() {
        provider.admin.onUserMessage(new MboFreezeRequest("A", true, 1000));
        // The second freeze only warns; its earlier end time is ignored.
        provider.admin.onUserMessage(new MboFreezeRequest("A", true, 0));
        // Unfreezing an alias that is not frozen only warns and is not passed on.
        provider.admin.onUserMessage(new MboFreezeRequest("B", false));
        // Time 500 is before the first request's end time of 1000, so A is still frozen.
        provider.time = 500;
        provider.mbo.onMboCancel("A", "o1");
        // A send of an id held as an update becomes a replace of it.
        provider.mbo.onMboSend("A", "o1", true, 97, 2);
        assertEquals(List.of(), above.out);

        provider.admin.onUserMessage(new MboFreezeRequest("A", false));
        // Only the replace comes out; the held cancel it took the place of is not released.
        assertEquals(List.of("replace A o1 97 2"), above.out);
    }

    @Test
    void heldNewOrderKeepsQueuePlaceOnlyWhenSizeShrinks() {
        // While A is frozen, all five sends below are new orders held at price 100, queued a, b,
        // c, d, e.
        provider.admin.onUserMessage(new MboFreezeRequest("A", true));
        for (String id : List.of("a", "b", "c", "d", "e")) {
            provider.mbo.onMboSend("A", id, true, 100, 5);
        }
        provider.mbo.onMboReplace("A", "a", 100, 4); // smaller: keeps its place
        provider.mbo.onMboReplace("A", "b", 100, 6); // larger: to the back
        provider.mbo.onMboReplace("A", "c", 99, 4); // new price: to the back
        provider.mbo.onMboCancel("A", "e"); // dropped
        provider.admin.onUserMessage(new MboFreezeRequest("A", false));
        // Trace: a keeps its place; b goes to the back (a c d e b), c goes to the back (a d e b
        // c), and e is dropped, giving a d b c.
        assertEquals(List.of("send A a true 100 4", "send A d true 100 5", "send A b true 100 6",
                "send A c true 99 4"), above.out);
    }
}
