package velox.api.layer1.data;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * Details of a trade.
 */
@Layer1ApiPublic
public class TradeInfo {

    /**
     * trade made outside the exchange's order book
     */
    public final boolean isOtc;

    public final boolean isBidAggressor;

    /**
     * first execution of a run of executions of one aggressor order
     */
    public final boolean isExecutionStart;

    /**
     * marks the end of a run of executions
     */
    public final boolean isExecutionEnd;

    /**
     * may be null when unknown
     */
    public final String aggressorOrderId;

    /**
     * may be null when unknown
     */
    public final String passiveOrderId;

    /**
     * Nothing ties the flags together, and no value is checked.
     */
    public TradeInfo(boolean isOtc, boolean isBidAggressor, boolean isExecutionStart, boolean isExecutionEnd,
            String aggressorOrderId, String passiveOrderId) {
        this.isOtc = isOtc;
        this.isBidAggressor = isBidAggressor;
        this.isExecutionStart = isExecutionStart;
        this.isExecutionEnd = isExecutionEnd;
        this.aggressorOrderId = aggressorOrderId;
        this.passiveOrderId = passiveOrderId;
    }

    /**
     * Without order ids: both are null.
     */
    public TradeInfo(boolean isOtc, boolean isBidAggressor, boolean isExecutionStart, boolean isExecutionEnd) {
        // For trades whose order ids are unknown; readers must handle null for both.
        this(isOtc, isBidAggressor, isExecutionStart, isExecutionEnd, null, null);
    }
}
