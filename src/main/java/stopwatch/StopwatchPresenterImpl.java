/*
 * State lives in running, startTime and elapsedAtPause. start toggles between running and paused,
 * and reset clears everything to zero. subscribe and unsubscribe tie the ticking to the view's
 * lifetime without stopping the clock, because time is always measured against the wall clock.
 */
package stopwatch;

import java.util.concurrent.TimeUnit;

import analytics.AnalyticsTracker;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import timer.Timer;

/**
 * Runs the stopwatch: time counts from a start mark that is moved on by each pause, so the view
 * shows the time between that mark and now.
 */
public class StopwatchPresenterImpl implements StopwatchPresenter {
    private final StopwatchView view;
    private final Timer timer;
    private final AnalyticsTracker analyticsTracker;
    private boolean running;
    /** Start mark while running; while paused, the elapsed time so far. */
    private long startTime;
    /**
     * Elapsed milliseconds frozen at the last pause; 0 after reset, which subscribe uses to hide
     * the reset button.
     */
    private long elapsedAtPause;
    /**
     * The current 100 ms tick subscription, or null while nothing is ticking.
     */
    private Disposable ticks;

    public StopwatchPresenterImpl(StopwatchView view, Timer timer, AnalyticsTracker analyticsTracker) {
        this.view = view;
        this.timer = timer;
        this.analyticsTracker = analyticsTracker;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        long now = System.currentTimeMillis();
        if (running) {
            running = false;
            // Example: a stopwatch started at 1000 and paused at 4000 keeps 3000.
            elapsedAtPause = now - startTime;
            stopTicking();
            view.showPlayIcon();
            // Passing 0 and the saved time gives the view the same difference that the start mark
            // and now gave while it ran.
            view.showTime(0, elapsedAtPause);
        } else {
            running = true;
            // Moving the start mark back by the saved time continues the count: resuming at 10000
            // with 3000 saved sets the mark to 7000.
            startTime = now - elapsedAtPause;
            analyticsTracker.logEvent("stopwatch_started");
            view.showPauseIcon();
            view.showResetButton();
            startTicking();
        }
    }

    @Override
    public void reset() {
        running = false;
        elapsedAtPause = 0;
        stopTicking();
        view.showPlayIcon();
        view.hideResetButton();
        view.showTime(0, 0);
    }

    @Override
    public void subscribe() {
        if (running) {
            view.showPauseIcon();
            view.showResetButton();
            startTicking();
        } else {
            view.showPlayIcon();
            // Zero means nothing has been timed since the last reset, so there is nothing to
            // reset.
            if (elapsedAtPause == 0) {
                view.hideResetButton();
            } else {
                view.showResetButton();
            }
            view.showTime(0, elapsedAtPause);
        }
    }

    @Override
    public void unsubscribe() {
        // Only the ticks stop. running stays true and startTime is based on the wall clock, so a
        // later subscribe resumes with the correct time.
        stopTicking();
    }

    private void startTicking() {
        // Disposing first keeps only one subscription alive across repeated calls.
        stopTicking();
        // Shows the time at once instead of waiting for the first 100 ms tick.
        view.showTime(startTime, System.currentTimeMillis());
        // Ticks are delivered on the Timer's scheduler; the shared TimerFactory delivers them on
        // the main thread, where the view is updated.
        ticks = Observable.interval(100, TimeUnit.MILLISECONDS)
                .observeOn(timer.getScheduler())
                .subscribe(tick -> view.showTime(startTime, System.currentTimeMillis()));
    }

    private void stopTicking() {
        if (ticks != null) {
            ticks.dispose();
            ticks = null;
        }
    }
}
