/*
 * The calls the detail presenter makes on its screen: show the exercise, open the editor for an
 * id, and close once the exercise is deleted.
 */
package contract;

import com.ralnevik.workoutapp.BaseView;
import com.ralnevik.workoutapp.data.model.Exercise;

/** Screen side of the exercise detail. */
public interface ExerciseDetailView extends BaseView<ExerciseDetailPresenter> {
    void showExercise(Exercise exercise);

    void navigateToEdit(String exerciseId);

    void closeScreen();
}
