/*
 * Modes passed to TimerViewModel; only COUNTDOWN starts the ready phase on creation.
 */
package app.dialog;

public enum TimerMode {
    INPUT, TIMER, COUNTDOWN
}
