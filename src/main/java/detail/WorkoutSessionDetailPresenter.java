/*
 * Declares the overview presenter's calls: lifecycle hooks from before view creation to
 * destruction, the screen's mode, navigation for adding and opening exercises, finishing the
 * session, and removing or reordering exercises.
 */
package detail;

import com.ralnevik.workoutapp.BasePresenter;
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;
import com.ralnevik.workoutapp.workoutsession.WorkoutSessionMode;

/** Presenter of the session overview: the list of exercises, its order, and finishing. */
public interface WorkoutSessionDetailPresenter extends BasePresenter {
    void onBeforeViewCreated();

    void onViewResumed();

    void onViewPaused();

    void onViewDestroyed();

    WorkoutSessionMode getMode();

    void onAddExercisesClicked();

    void onFinishClicked();

    void onExerciseClicked(String workoutSessionExerciseId);

    void removeExercise(WorkoutSessionExercise workoutSessionExercise);

    /** Moves the exercise at one list position to another (drag and drop). */
    void onExerciseMoved(int fromPosition, int toPosition);
}
