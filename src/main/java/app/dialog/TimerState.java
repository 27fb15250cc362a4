/*
 * Immutable snapshot of the timer: six entered digits, a TimerStatus and three millisecond values
 * (duration, time remaining, extra time). Changes go through copy. The static copy takes a bit
 * mask saying which fields to keep from the existing instance, so callers can replace just some of
 * them. equals and hashCode cover all ten fields, so a MutableStateFlow compareAndSet matches
 * snapshots by value. The mask constructor fills defaults in the same way.
 */
package app.dialog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TimerState {
    /**
     * The digit fields run tens of hours, ones of hours, then minutes and seconds. Values are
     * stored as given, with no range check.
     */
    private final int tensHoursValue;
    private final int onesHoursValue;
    private final int tensMinutesValue;
    private final int onesMinutesValue;
    private final int tensSecondsValue;
    private final int onesSecondsValue;
    /**
     * Never null: each constructor path and the instance copy check it.
     */
    private final TimerStatus status;
    /**
     * Millisecond values. TimerViewModel writes durationRemaining on each tick, and additionalTime
     * stays 15000 after its constructor.
     */
    private final long duration;
    private final long durationRemaining;
    private final long additionalTime;

    public TimerState() {
        // Mask 1023 sets all ten bits, so every field takes its default: zero digits, INACTIVE and
        // 0L.
        this(0, 0, 0, 0, 0, 0, null, 0L, 0L, 0L, 1023, null);
    }


    /**
     * Each mask bit, from 1 for tensHoursValue up to 512 for additionalTime, keeps that field from
     * timerState; a clear bit takes the argument instead. For example, mask 960 (64+128+256+512)
     * keeps status and the three times and replaces all six digits. The marker is ignored.
     */
    public static TimerState copy(TimerState timerState, int tensHoursValue, int onesHoursValue,
                                  int tensMinutesValue, int onesMinutesValue, int tensSecondsValue,
                                  int onesSecondsValue,
                                  TimerStatus status, long duration, long durationRemaining,
                                  long additionalTime, int mask, Object marker) {
        // status may be null only when bit 64 is set; otherwise the instance copy rejects it.
        return timerState.copy((mask & 1) != 0 ? timerState.tensHoursValue : tensHoursValue,
                (mask & 2) != 0 ? timerState.onesHoursValue : onesHoursValue,
                (mask & 4) != 0 ? timerState.tensMinutesValue : tensMinutesValue,
                (mask & 8) != 0 ? timerState.onesMinutesValue : onesMinutesValue,
                (mask & 16) != 0 ? timerState.tensSecondsValue : tensSecondsValue,
                (mask & 32) != 0 ? timerState.onesSecondsValue : onesSecondsValue,
                (mask & 64) != 0 ? timerState.status : status,
                (mask & 128) != 0 ? timerState.duration : duration,
                (mask & 256) != 0 ? timerState.durationRemaining : durationRemaining,
                (mask & 512) != 0 ? timerState.additionalTime : additionalTime);
    }


    public final TimerState copy(int tensHoursValue, int onesHoursValue, int tensMinutesValue,
                                 int onesMinutesValue, int tensSecondsValue, int onesSecondsValue,
                                 TimerStatus status, long duration, long durationRemaining,
                                 long additionalTime) {
        // Throws if status is null, the same check the constructor makes.
        Intrinsics.checkNotNullParameter(status, "status");
        return new TimerState(tensHoursValue, onesHoursValue, tensMinutesValue, onesMinutesValue, tensSecondsValue, onesSecondsValue, status, duration, durationRemaining, additionalTime);
    }

    public final long getAdditionalTime() {
        return this.additionalTime;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final long getDurationRemaining() {
        return this.durationRemaining;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TimerState)) {
            return false;
        }
        TimerState timerState = (TimerState) other;
        if (this.tensHoursValue != timerState.tensHoursValue) {
            return false;
        }
        if (this.onesHoursValue != timerState.onesHoursValue) {
            return false;
        }
        if (this.tensMinutesValue != timerState.tensMinutesValue) {
            return false;
        }
        if (this.onesMinutesValue != timerState.onesMinutesValue) {
            return false;
        }
        if (this.tensSecondsValue != timerState.tensSecondsValue) {
            return false;
        }
        if (this.onesSecondsValue != timerState.onesSecondsValue) {
            return false;
        }
        // Enum constants compare by identity.
        if (this.status != timerState.status) {
            return false;
        }
        if (this.duration != timerState.duration) {
            return false;
        }
        if (this.durationRemaining != timerState.durationRemaining) {
            return false;
        }
        if (this.additionalTime != timerState.additionalTime) {
            return false;
        }
        return true;
    }

    public final int getOnesHours() {
        return this.onesHoursValue;
    }

    public final int getOnesMinutes() {
        return this.onesMinutesValue;
    }

    public final int getOnesSeconds() {
        return this.onesSecondsValue;
    }

    @Override
    public int hashCode() {
        // Folds all ten fields with multiplier 31 in declaration order, matching the fields that
        // equals compares.
        return (((((((((((((((((Integer.hashCode(this.tensHoursValue) * 31) + Integer.hashCode(this.onesHoursValue)) * 31) + Integer.hashCode(this.tensMinutesValue)) * 31) + Integer.hashCode(this.onesMinutesValue)) * 31) + Integer.hashCode(this.tensSecondsValue)) * 31) + Integer.hashCode(this.onesSecondsValue)) * 31) + this.status.hashCode()) * 31) + Long.hashCode(this.duration)) * 31) + Long.hashCode(this.durationRemaining)) * 31) + Long.hashCode(this.additionalTime);
    }

    public final TimerStatus getStatus() {
        return this.status;
    }

    public final int getTensHours() {
        return this.tensHoursValue;
    }

    public final int getTensMinutes() {
        return this.tensMinutesValue;
    }

    public final int getTensSeconds() {
        return this.tensSecondsValue;
    }

    @Override
    public String toString() {
        int tensHours = this.tensHoursValue;
        int onesHours = this.onesHoursValue;
        int tensMinutes = this.tensMinutesValue;
        int onesMinutes = this.onesMinutesValue;
        int tensSeconds = this.tensSecondsValue;
        int onesSeconds = this.onesSecondsValue;
        TimerStatus timerStatus = this.status;
        long durationMillis = this.duration;
        long remainingMillis = this.durationRemaining;
        long additionalMillis = this.additionalTime;
        // Labels the output TimerUiState, not TimerState.
        return "TimerUiState(tensHoursValue=" + tensHours + ", onesHoursValue=" + onesHours + ", tensMinutesValue=" + tensMinutes + ", onesMinutesValue=" + onesMinutes + ", tensSecondsValue=" + tensSeconds + ", onesSecondsValue=" + onesSeconds + ", status=" + timerStatus + ", duration=" + durationMillis + ", durationRemaining=" + remainingMillis + ", additionalTime=" + additionalMillis + ")";
    }

    public TimerState(int tensHoursValue, int onesHoursValue, int tensMinutesValue,
                      int onesMinutesValue, int tensSecondsValue, int onesSecondsValue,
                      TimerStatus status, long duration, long durationRemaining,
                      long additionalTime) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.tensHoursValue = tensHoursValue;
        this.onesHoursValue = onesHoursValue;
        this.tensMinutesValue = tensMinutesValue;
        this.onesMinutesValue = onesMinutesValue;
        this.tensSecondsValue = tensSecondsValue;
        this.onesSecondsValue = onesSecondsValue;
        this.status = status;
        this.duration = duration;
        this.durationRemaining = durationRemaining;
        this.additionalTime = additionalTime;
    }


    public TimerState(int tensHoursValue, int onesHoursValue, int tensMinutesValue, int onesMinutesValue,
                      int tensSecondsValue, int onesSecondsValue, TimerStatus status,
                      long duration, long durationRemaining, long additionalTime, int mask, DefaultConstructorMarker marker) {
        // Here a set bit picks the default instead of the argument: 0 for the digits, INACTIVE for
        // status and 0L for the times. Bit 512 is written with the test inverted but has the same
        // effect.
        this((mask & 1) != 0 ? 0 : tensHoursValue, (mask & 2) != 0 ? 0 : onesHoursValue, (mask & 4) != 0 ? 0 : tensMinutesValue,
                (mask & 8) != 0 ? 0 : onesMinutesValue, (mask & 16) != 0 ? 0 : tensSecondsValue, (mask & 32) != 0 ? 0 : onesSecondsValue,
                (mask & 64) != 0 ? TimerStatus.INACTIVE : status, (mask & 128) != 0 ? 0L : duration,
                (mask & 256) != 0 ? 0L : durationRemaining, (mask & 512) == 0 ? additionalTime : 0L);
    }
}
