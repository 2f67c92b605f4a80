/*
 * Builds one limit order with the public builder and prints its one-line text. It then wraps a
 * small hand-written provider in a Layer1ApiMboFreezer and listens on the freezer for
 * market-by-order updates. Updates and freeze requests are pushed by iterating the provider's
 * listener lists directly, in the same order a real provider would send them. Every update that
 * the freezer forwards upward is printed with the prefix "above", so the output shows what passes
 * through before the freeze, during it and on release.
 */
import java.util.ArrayList;
import java.util.List;

import velox.api.layer1.Layer1ApiAdminListener;
import velox.api.layer1.Layer1ApiMboDataListener;
import velox.api.layer1.Layer1ApiProvider;
import velox.api.layer1.data.OrderDuration;
import velox.api.layer1.data.SimpleOrderSendParameters;
import velox.api.layer1.data.SimpleOrderSendParametersBuilder;
import velox.api.layer1.layers.Layer1ApiMboFreezer;
import velox.api.layer1.layers.Layer1ApiMboFreezer.MboFreezeRequest;
import velox.api.layer1.providers.helper.PriceFormatHelper;

/**
 * What a caller writes: builds an order and prints its text, then feeds market-by-order updates
 * through the freezer on a small provider of its own and prints what reaches the layer above.
 */
public class OrderAndFreezerExample {

    /** The caller's own data source: it pushes updates and messages to whoever listens. */
    static class SmallProvider implements Layer1ApiProvider {
        /**
         * Filled only through addMboDataListener; main iterates it to push updates as the provider
         * would.
         */
        final List<Layer1ApiMboDataListener> mboListeners = new ArrayList<>();
        /**
         * Receives the freeze and release requests as user messages travelling up from the
         * provider.
         */
        final List<Layer1ApiAdminListener> adminListeners = new ArrayList<>();

        @Override
        public void addMboDataListener(Layer1ApiMboDataListener listener) {
            mboListeners.add(listener);
        }

        @Override
        public void addAdminListener(Layer1ApiAdminListener listener) {
            adminListeners.add(listener);
        }

        @Override
        public Object sendUserMessage(Object data) {
            // Null means no reply, as the provider contract allows.
            return null;
        }

        @Override
        public long getCurrentTime() {
            // Milliseconds scaled to the nanoseconds the contract asks for, e.g. 1,500 ms gives
            // 1,500,000,000 ns. The resolution stays one millisecond.
            return System.currentTimeMillis() * 1_000_000;
        }
    }

    public static void main(String[] args) {
        // Only the limit price is set, so the stop price keeps the builder's NaN default; the
        // take-profit and stop-loss offsets 8 and 4 are non-zero.
        SimpleOrderSendParameters order = new SimpleOrderSendParametersBuilder()
                .setAlias("ESZ6").setIsBuy(true).setSize(2).setDuration(OrderDuration.GTC)
                .setLimitPrice(5012.25).setTakeProfitOffset(8).setStopLossOffset(4)
                .build();
        System.out.println("Order: " + order.representation(price -> PriceFormatHelper.formatPriceDefault(0.25, price), 1));

        SmallProvider provider = new SmallProvider();
        // The freezer is built on the provider, and the anonymous listener below is registered on
        // the freezer, not on the provider.
        Layer1ApiMboFreezer freezer = new Layer1ApiMboFreezer(provider);
        freezer.addMboDataListener(new Layer1ApiMboDataListener() {
            @Override
            public void onMboSend(String alias, String orderId, boolean isBid, int price, int size) {
                System.out.println("  above: send " + alias + " " + orderId + (isBid ? " bid " : " ask ") + price + " x " + size);
            }

            @Override
            public void onMboReplace(String alias, String orderId, int price, int size) {
                System.out.println("  above: replace " + alias + " " + orderId + " " + price + " x " + size);
            }

            @Override
            public void onMboCancel(String alias, String orderId) {
                System.out.println("  above: cancel " + alias + " " + orderId);
            }
        });

        System.out.println("Live:");
        // Sent before any freeze request.
        provider.mboListeners.forEach(l -> l.onMboSend("ESZ6", "o1", true, 20049, 3));
        System.out.println("Frozen (nothing reaches the layer above):");
        // The freeze request for ESZ6 arrives as an admin user message, the same path a provider
        // uses for messages going up.
        provider.adminListeners.forEach(l -> l.onUserMessage(new MboFreezeRequest("ESZ6", true)));
        // Each listener gets all four updates in order before the next listener gets any.
        provider.mboListeners.forEach(l -> {
            l.onMboSend("ESZ6", "o2", false, 20051, 5);
            l.onMboReplace("ESZ6", "o1", 20050, 3);
            // Cancels o2, which was itself sent during the freeze.
            l.onMboCancel("ESZ6", "o2");
            l.onMboSend("ESZ6", "o3", false, 20052, 1);
        });
        System.out.println("Released:");
        // No updates are pushed after this call, so any line printed after "Released:" comes from
        // the freezer handling the release request.
        provider.adminListeners.forEach(l -> l.onUserMessage(new MboFreezeRequest("ESZ6", false)));
    }
}
