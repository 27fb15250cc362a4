/*
 * The sheet contract. The presenter calls showExercise only when the exercise exists, then always
 * calls showNotes, both after the view is built.
 */
package notes;

import com.ralnevik.workoutapp.BaseView;
import com.ralnevik.workoutapp.data.model.Exercise;
import com.ralnevik.workoutapp.data.model.ExerciseNotes;

/** The notes sheet of one exercise. */
public interface ExerciseNotesView extends BaseView<ExerciseNotesPresenter> {
    void showExercise(Exercise exercise);

    /** exerciseNotes is null while the exercise has none. */
    void showNotes(ExerciseNotes exerciseNotes);
}
