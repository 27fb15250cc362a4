/*
 * Phases held in TimerState; INACTIVE is the default, and TimerViewModel sets the other four.
 */
package app.dialog;

public enum TimerStatus {
    INACTIVE, READY, COUNTDOWN, PAUSED, FINISHED
}
