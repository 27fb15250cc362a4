/*
 * The stopwatch screen's presenter contract: the start/pause toggle, reset, and attaching to and
 * detaching from the view.
 */
package stopwatch;

import com.ralnevik.workoutapp.BasePresenter;

public interface StopwatchPresenter extends BasePresenter {
    /** Starts the stopwatch, or pauses it while it runs. */
    void start();

    void reset();

    void subscribe();

    void unsubscribe();
}
