/*
 * Declares what the overview presenter asks of its screen: show the session and its ordered
 * exercises, set the toolbar title, stop the rest countdown, and open the picker, exercise,
 * editing or summary screens by session and exercise id.
 */
package detail;

import com.ralnevik.workoutapp.BaseView;
import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;

import java.util.List;

/** The session overview screen: its exercises and where they lead. */
public interface WorkoutSessionDetailView extends BaseView<WorkoutSessionDetailPresenter> {
    void showSession(WorkoutSession workoutSession);

    void setToolbarTitle(String title);

    void showExercises(List<WorkoutSessionExercise> exercises);

    void openExercisePicker(String workoutSessionId);

    void openEditWorkoutSession(String workoutSessionId, String exerciseId);

    void openWorkoutSession(String workoutSessionId, String exerciseId);

    void openSummary(String workoutSessionId);

    void stopRestTimer();
}
