/*
 * Rest screen callbacks, all in milliseconds.
 */
package workoutrest;

/** The rest screen: the rest left and its length. */
public interface WorkoutSessionRestView {
    void setRestLength(long restMillis);

    void showRemainingTime(long remainingMillis);

    void close();
}
