/*
 * A plain constant pair with no state of its own.
 */
package workoutsummary;

/** How the summary screen was opened: right after a workout, or from the history. */
public enum WorkoutSessionSummaryMode {
    WORKOUT_SESSION,
    HISTORY
}
