package velox.api.layer1.layers.strategies.interfaces;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * Merges values into an aggregation object.
 *
 * @param <A> the aggregation type
 * @param <V> the type of the values merged into it
 */
@Layer1ApiPublic
public interface CustomEventAggregatble<A, V> {

    /**
     * Merges value into aggregation, changing aggregation in place.
     */
    void aggregateAggregationWithValue(A aggregation, V value);
}
