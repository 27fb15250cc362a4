package history;

import com.ralnevik.workoutapp.BasePresenter;

/**
 * The screen calls onCreateView before it builds its view, stop when it comes to the front (the
 * history is read then) and start when its view is destroyed.
 */
public interface ExerciseHistoryPresenter extends BasePresenter {
    void onCreateView();

    void stop();

    void start();
}
