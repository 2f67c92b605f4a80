package velox.api.layer1.layers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import velox.api.layer1.Layer1ApiAdminListener;
import velox.api.layer1.Layer1ApiMboDataListener;
import velox.api.layer1.Layer1ApiProvider;
import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * A layer between a provider and the layer above it. It listens to its provider and passes
 * everything it hears up to the listeners registered on it, and passes requests from above down
 * to its provider. Subclasses override the callbacks to change what goes up, calling super to
 * pass an update on.
 */
@Layer1ApiPublic
public class Layer1ApiRelay implements Layer1ApiProvider, Layer1ApiMboDataListener, Layer1ApiAdminListener {

    protected final Layer1ApiProvider provider;

    /**
     * Copy-on-write lists let listeners be added while an update is being passed on. Each loop
     * goes over a snapshot, so a listener added mid-loop misses that update.
     */
    private final List<Layer1ApiMboDataListener> mboDataListeners = new CopyOnWriteArrayList<>();
    private final List<Layer1ApiAdminListener> adminListeners = new CopyOnWriteArrayList<>();

    public Layer1ApiRelay(Layer1ApiProvider provider) {
        this.provider = provider;
        // Registers with the provider before any subclass constructor body has run.
        provider.addMboDataListener(this);
        provider.addAdminListener(this);
    }

    @Override
    public void addMboDataListener(Layer1ApiMboDataListener listener) {
        // No duplicate check: a listener added twice gets each update twice.
        mboDataListeners.add(listener);
    }

    @Override
    public void addAdminListener(Layer1ApiAdminListener listener) {
        adminListeners.add(listener);
    }

    @Override
    public Object sendUserMessage(Object data) {
        // Passed down unchanged; the reply is whatever the provider returns.
        return provider.sendUserMessage(data);
    }

    @Override
    public long getCurrentTime() {
        return provider.getCurrentTime();
    }

    @Override
    public void onMboSend(String alias, String orderId, boolean isBid, int price, int size) {
        for (Layer1ApiMboDataListener listener : mboDataListeners) {
            listener.onMboSend(alias, orderId, isBid, price, size);
        }
    }

    @Override
    public void onMboReplace(String alias, String orderId, int price, int size) {
        for (Layer1ApiMboDataListener listener : mboDataListeners) {
            listener.onMboReplace(alias, orderId, price, size);
        }
    }

    @Override
    public void onMboCancel(String alias, String orderId) {
        for (Layer1ApiMboDataListener listener : mboDataListeners) {
            listener.onMboCancel(alias, orderId);
        }
    }

    @Override
    public void onUserMessage(Object data) {
        for (Layer1ApiAdminListener listener : adminListeners) {
            listener.onUserMessage(data);
        }
    }
}
