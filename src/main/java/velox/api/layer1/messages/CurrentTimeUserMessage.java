/*
 * Holds a timestamp plus event-skipping flags as a value object, usable in both directions because
 * it implements the downward and upward ignorable message interfaces. The shorter constructors
 * chain to the four-argument one, which is the single place where afterEventsSkippedTime is
 * normalized. equals and hashCode compare all four fields, so two messages built from the same
 * inputs match.
 */
package velox.api.layer1.messages;

import java.util.Objects;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * This message can be used to provide current time for a connection.
 */
@Layer1ApiPublic
public class CurrentTimeUserMessage implements
    Layer1ApiIgnorableDownwardMessage,
    Layer1ApiIgnorableUpwardMessage
{
    public final long time;
    public final boolean isEventsSkipped;
    public final boolean isBeforeEventsSkipped;

    /**
     * Only kept when {@link #isBeforeEventsSkipped} is set, otherwise equal to {@link Long#MIN_VALUE}.
     */
    public final long afterEventsSkippedTime;

    public CurrentTimeUserMessage(long time) {
        this(time, false);
    }

    public CurrentTimeUserMessage(long time, boolean isEventsSkipped) {
        // Both skip-related extras default here: isBeforeEventsSkipped false and
        // afterEventsSkippedTime at Long.MIN_VALUE.
        this(time, isEventsSkipped, false, Long.MIN_VALUE);
    }

    public CurrentTimeUserMessage(long time, boolean isEventsSkipped, boolean isBeforeEventsSkipped, long afterEventsSkippedTime) {
        this.time = time;
        this.isEventsSkipped = isEventsSkipped;
        this.isBeforeEventsSkipped = isBeforeEventsSkipped;
        // Discarding the value when the flag is off keeps equality meaningful: (5, true, false,
        // 100) and (5, true, false, 7) both store Long.MIN_VALUE and are equal.
        this.afterEventsSkippedTime = isBeforeEventsSkipped ? afterEventsSkippedTime : Long.MIN_VALUE;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means an instance of a subclass is never equal to a plain
        // CurrentTimeUserMessage with the same fields.
        if (o == null || getClass() != o.getClass()) return false;
        CurrentTimeUserMessage that = (CurrentTimeUserMessage) o;
        return time == that.time &&
                isEventsSkipped == that.isEventsSkipped &&
                isBeforeEventsSkipped == that.isBeforeEventsSkipped &&
                afterEventsSkippedTime == that.afterEventsSkippedTime;
    }

    @Override
    public int hashCode() {
        return Objects.hash(time, isEventsSkipped, isBeforeEventsSkipped, afterEventsSkippedTime);
    }

    @Override
    public String toString() {
        return "CurrentTimeUserMessage [time=" + time + ", isEventsSkipped=" + isEventsSkipped + ", isBeforeEventsSkipped="
                + isBeforeEventsSkipped + ", afterEventsSkippedTime=" + afterEventsSkippedTime + "]";
    }


}
