package velox.api.layer1.utils.data;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * A moment at which values are reset, and how often that repeats.
 */
@Layer1ApiPublic
public class ResetPoint {
    /**
     * Null until set; the add dialog sets it from its combo box.
     */
    private TimeItem timeItem;
    /**
     * Milliseconds, unlike the nanosecond time the add dialog is given.
     */
    private long startTime;

    public TimeItem getTimeItem() {
        return timeItem;
    }

    public void setTimeItem(TimeItem timeItem) {
        this.timeItem = timeItem;
    }

    /**
     * @return first reset, in milliseconds since the epoch
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * @param startTime first reset, in milliseconds since the epoch
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
