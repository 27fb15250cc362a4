/*
 * Constants only; the private constructor keeps the class from being instantiated.
 */
package app.haptics;

/**
 * Vibration patterns (off/on durations in milliseconds) for Vibrator.vibrate(long[], int).
 */
public final class VibrationPatterns {
    /** Three short pulses: the countdown is about to end. */
    public static final long[] ALERT = {0L, 200L, 100L, 200L, 100L, 200L};

    private VibrationPatterns() {
    }
}
