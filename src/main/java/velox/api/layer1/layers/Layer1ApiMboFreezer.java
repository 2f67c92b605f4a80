/*
 * Holds back order-by-order updates for instruments the user has frozen and releases them in one
 * burst later. Freeze and unfreeze requests arrive as user messages. Each frozen alias gets an
 * Instrument entry that folds its sends, replaces and cancels into one aggregation event instead
 * of passing them up the relay. Unfreezing removes the entry and replays the aggregated state
 * upward. An unfreeze also happens by itself when an event for that alias arrives after the freeze
 * end time. Aliases without an entry pass straight through, as do user messages other than freeze
 * requests.
 */
package velox.api.layer1.layers;

import java.util.HashMap;
import java.util.Map;

import velox.api.layer1.Layer1ApiProvider;
import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.api.layer1.common.Log;
import velox.api.layer1.datastructure.events.MboAggregationEvent;
import velox.api.layer1.datastructure.events.MboCancelEvent;
import velox.api.layer1.datastructure.events.MboReplaceEvent;
import velox.api.layer1.datastructure.events.MboSendEvent;
import velox.api.layer1.datastructure.events.aggregators.MboAggregationEventAggregator;

@Layer1ApiPublic
public class Layer1ApiMboFreezer extends Layer1ApiRelay {

    @Layer1ApiPublic
    public static class MboFreezeRequest {
        public final String alias;
        public final boolean freeze;
        // if freezeEndTime is reached during data updating or unfreeze request is received, all aggregated
        // updates would be released
        public final long freezeEndTime;

        public MboFreezeRequest(String alias, boolean freeze, long freezeEndTime) {
            this.alias = alias;
            this.freeze = freeze;
            this.freezeEndTime = freezeEndTime;
        }

        /**
         * Long.MAX_VALUE as the end time means the freeze never expires by time, so only an
         * explicit unfreeze request ends it.
         */
        public MboFreezeRequest(String alias, boolean freeze) {
            this(alias, freeze, Long.MAX_VALUE);
        }
    }

    /**
     * Per-alias freeze state, kept only while the alias is a key in frozenInstruments.
     */
    private class Instrument {
        private final MboAggregationEventAggregator aggregator = new MboAggregationEventAggregator();
        /**
         * Accumulates the withheld events; its newOrders and updates maps are what gets replayed
         * on unfreeze.
         */
        private MboAggregationEvent mboAggregation = new MboAggregationEvent(0);

        private String alias;
        private long freezeEndTime;

        public Instrument(MboFreezeRequest freezeRequest) {
            this.alias = freezeRequest.alias;
            this.freezeEndTime = freezeRequest.freezeEndTime;
        }

        public void onMboSend(String orderId, boolean isBid, int price, int size) {
            // An order id that already has a pending update is routed as a replace rather than
            // recorded as a second new order.
            if (mboAggregation.updates.containsKey(orderId)) {
                onMboReplace(orderId, price, size);
            } else {
                aggregator.aggregateAggregationWithValue(mboAggregation, new MboSendEvent(0, orderId, isBid, price, size));
                unfreezeIfItsTime();
            }
        }

        public void onMboReplace(String orderId, int price, int size) {
            aggregator.aggregateAggregationWithValue(mboAggregation, new MboReplaceEvent(0, orderId, price, size));
            unfreezeIfItsTime();
        }

        public void onMboCancel(String orderId) {
            aggregator.aggregateAggregationWithValue(mboAggregation, new MboCancelEvent(0, orderId));
            unfreezeIfItsTime();
        }

        private void unfreezeIfItsTime() {
            // The end time is only checked when an event for this alias arrives, so with no
            // traffic the updates stay held past freezeEndTime. The check is strict, so an event
            // stamped exactly at the end time still gets aggregated.
            if (freezeEndTime < getCurrentTime()) {
                // Goes through the outer onUserMessage, which removes this instrument and replays
                // everything, including the event just aggregated.
                onUserMessage(new MboFreezeRequest(alias, false));
            }
        }
    }

    /**
     * Keyed by alias; presence of a key is what marks an alias as frozen.
     */
    private final HashMap<String, Instrument> frozenInstruments = new HashMap<>();

    public Layer1ApiMboFreezer(Layer1ApiProvider provider) {
        super(provider);
    }

    @Override
    public void onMboSend(String alias, String orderId, boolean isBid, int price, int size) {
        Instrument instrument = frozenInstruments.get(alias);

        if (instrument == null) {
            super.onMboSend(alias, orderId, isBid, price, size);
        } else {
            instrument.onMboSend(orderId, isBid, price, size);
        }
    }

    @Override
    public void onMboReplace(String alias, String orderId, int price, int size) {
        Instrument instrument = frozenInstruments.get(alias);

        if (instrument == null) {
            super.onMboReplace(alias, orderId, price, size);
        } else {
            instrument.onMboReplace(orderId, price, size);
        }
    }

    @Override
    public void onMboCancel(String alias, String orderId) {
        Instrument instrument = frozenInstruments.get(alias);

        if (instrument == null) {
            super.onMboCancel(alias, orderId);
        } else {
            instrument.onMboCancel(orderId);
        }
    }

    @Override
    public void onUserMessage(Object data) {
        if (data instanceof MboFreezeRequest) {
            MboFreezeRequest freezeRequest = (MboFreezeRequest) data;
            String alias = freezeRequest.alias;
            if (freezeRequest.freeze) {
                // A second freeze for an alias that is already frozen keeps the first entry,
                // including its end time and its aggregated data.
                Instrument previous = frozenInstruments.putIfAbsent(alias, new Instrument(freezeRequest));
                if (previous != null) {
                    Log.warn("Mbo was frozen twice for " + alias);
                }
            } else {
                // Removing the entry first means events that arrive after this point pass through
                // directly.
                Instrument instrument = frozenInstruments.remove(alias);
                if (instrument == null) {
                    Log.warn("unfreezing mbo for instrument that was not frozen: " + alias);
                } else {
                    // re-send all aggregated messages
                    for (Map.Entry<String, MboAggregationEvent.Order> entry : instrument.mboAggregation.newOrders.entrySet()) {
                        String orderId = entry.getKey();
                        MboAggregationEvent.Order order = entry.getValue();
                        super.onMboSend(alias, orderId, order.isBid, order.price, order.size);
                    }

                    // Updates are replayed after all new orders are sent, so each replace or
                    // cancel refers to an order the downstream layers have already seen.
                    for (Map.Entry<String, MboAggregationEvent.PriceSizeUpdate> entry : instrument.mboAggregation.updates.entrySet()) {
                        String orderId = entry.getKey();
                        MboAggregationEvent.PriceSizeUpdate order = entry.getValue();

                        // A pending size of 0 means the order was removed while frozen, so it is
                        // released as a cancel. For example, price 100 and size 0 becomes
                        // onMboCancel.
                        if (order.size == 0) {
                            super.onMboCancel(alias, orderId);
                        } else {
                            super.onMboReplace(alias, orderId, order.price, order.size);
                        }
                    }
                }
            }
        } else {
            // Messages of any other type are passed on to the relay unchanged.
            super.onUserMessage(data);
        }
    }
}
