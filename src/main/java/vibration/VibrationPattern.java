/*
 * A static holder of vibration timings; the class cannot be instantiated.
 */
package vibration;

/** Vibration patterns (off/on times in milliseconds) played once. */
public final class VibrationPattern {
    /** Three short pulses while the last seconds of a rest run out. */
    public static final long[] REST_ENDING = {0, 200, 150, 200, 150, 200};

    private VibrationPattern() {
    }
}
