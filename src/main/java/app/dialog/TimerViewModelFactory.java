/*
 * Declares how a TimerViewModel is built from a starting duration in milliseconds and a TimerMode.
 */
package app.dialog;

public interface TimerViewModelFactory {
    TimerViewModel create(long durationMillis, TimerMode mode);
}
