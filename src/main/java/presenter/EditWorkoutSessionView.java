/*
 * The edit-session form's contract with its presenter: show a session and its times, flag an
 * invalid start or name, and close the form.
 */
package presenter;

import com.ralnevik.workoutapp.BaseView;
import com.ralnevik.workoutapp.data.model.WorkoutSession;

/** The form that edits a session's name, start and end. */
public interface EditWorkoutSessionView extends BaseView<EditWorkoutSessionPresenter> {
    void showWorkoutSession(WorkoutSession workoutSession);

    void showStartAndEndTimes(long startTime, long endTime);

    void showInvalidStartDateError();

    void showInvalidNameError();

    void close();
}
