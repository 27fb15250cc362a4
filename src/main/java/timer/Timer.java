/*
 * Lets the scheduler that tick streams deliver on be supplied from outside the presenter.
 */
package timer;

import io.reactivex.Scheduler;

/**
 * The clock the screens tick on: the scheduler their interval streams deliver on.
 */
public interface Timer {
    Scheduler getScheduler();
}
