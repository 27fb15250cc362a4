/*
 * The stopwatch's view contract. For showTime the presenter passes a start mark and the current
 * time while running, or 0 and the elapsed time while paused.
 */
package stopwatch;

import com.ralnevik.workoutapp.BaseView;

public interface StopwatchView extends BaseView<StopwatchPresenter> {
    void showTime(long elapsedMillis, long updateTime);

    void showPlayIcon();

    void showPauseIcon();

    void hideResetButton();

    void showResetButton();
}
