/*
 * Runs a rest countdown. start gives the view the full rest length, then an interval ticks every
 * second on the timer's scheduler. Each tick works out the time left from startTime and the clock,
 * and either shows it or disposes the interval and closes the view.
 */
package workoutrest;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import timer.Timer;

import java.util.concurrent.TimeUnit;

/**
 * Counts the rest between sets down from its start time, once a second on the timer's scheduler,
 * and closes the screen when it is over.
 */
public class WorkoutSessionRestPresenter {

    private final WorkoutSessionRestView view;
    private final int timeBetweenSets;
    private final long startTime;
    private final Timer timer;
    private Disposable ticks;

    /** timeBetweenSets is in seconds; startTime is when the rest began. */
    public WorkoutSessionRestPresenter(WorkoutSessionRestFragment view, int timeBetweenSets, long startTime, Timer timer) {
        this.view = view;
        this.timeBetweenSets = timeBetweenSets;
        this.startTime = startTime;
        this.timer = timer;
        view.setPresenter(this);
    }

    public long getStartTime() {
        return startTime;
    }

    public void start() {
        view.setRestLength(TimeUnit.SECONDS.toMillis(timeBetweenSets));
        // An initial delay of 0 makes the first tick arrive at once, so the view shows a value
        // without waiting a second.
        ticks = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(timer.getScheduler())
                .subscribe(tick -> {
                    // The time left comes from the clock, not from the tick count, so late ticks
                    // cause no drift; e.g. a 90 s rest begun 30000 ms ago leaves 60000 ms.
                    long remaining = startTime + TimeUnit.SECONDS.toMillis(timeBetweenSets) - System.currentTimeMillis();
                    if (remaining > 0) {
                        view.showRemainingTime(remaining);
                    } else {
                        // Disposing first keeps later ticks from calling close again.
                        stop();
                        view.close();
                    }
                });
    }

    public void stop() {
        if (ticks != null) {
            ticks.dispose();
        }
    }
}
