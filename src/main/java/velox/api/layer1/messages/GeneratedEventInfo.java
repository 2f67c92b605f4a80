package velox.api.layer1.messages;

import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.api.layer1.layers.strategies.interfaces.CustomEventAggregatble;

/**
 * Describes the value passed via indicator updates and, optionally, how it is aggregated.
 * The aggregation class and the aggregator have to be given together or not at all.
 */
@Layer1ApiPublic
public class GeneratedEventInfo {
    public Class<?> valueClass;
    public Class<?> aggregationClass;
    public CustomEventAggregatble aggregator;

    public GeneratedEventInfo(Class<?> valueClass) {
        this(valueClass, null, null);
    }

    public GeneratedEventInfo(Class<?> valueClass, Class<?> aggregationClass, CustomEventAggregatble aggregator) {
        this.valueClass = valueClass;
        this.aggregationClass = aggregationClass;
        this.aggregator = aggregator;
        // valueClass is required. aggregationClass and aggregator must both be null or both be
        // non-null, or an exception is thrown. The fields are assigned before this check runs.
        if (valueClass == null || (aggregationClass != null && aggregator == null) || (aggregationClass == null && aggregator != null)) {
            throw new IllegalArgumentException("Wrong update info description: " + valueClass + " " + aggregationClass + " " + aggregator);
        }
    }
}
