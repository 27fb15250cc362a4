/*
 * The lifecycle contract of the exercise history presenter. ExerciseHistoryPresenterImpl opens its
 * store in onCreateView and closes it in stop.
 */
package history;

import com.ralnevik.workoutapp.BasePresenter;

/**
 * The screen calls onCreateView before it builds its view, start when it comes to the front (the
 * history is read then) and stop when its view is destroyed.
 */
public interface ExerciseHistoryPresenter extends BasePresenter {
    void onCreateView();

    void start();

    void stop();
}
