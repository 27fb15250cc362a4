/*
 * Declares the detail presenter's calls: the onStart and onStop hooks around the screen's visible
 * period, checks for edit rights and a read-only state, and the edit and delete actions.
 */
package contract;

import com.ralnevik.workoutapp.BasePresenter;

/** The exercise detail screen: loads the exercise, opens its editor and deletes it. */
public interface ExerciseDetailPresenter extends BasePresenter {
    void onStart();

    void onStop();

    /** Shows the exercise again, as it is stored now (after an edit, say). */
    void showExercise();

    /** Only custom exercises can be edited or deleted. */
    boolean canEdit();

    boolean isReadOnly();

    void editExercise();

    void deleteExercise();
}
