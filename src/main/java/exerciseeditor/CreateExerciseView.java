/*
 * Declares the editor screen's calls: the presenter fills the form from a whole exercise or field
 * by field, switches between a photo and a placeholder, opens the image source or purchase screen,
 * and ends with the saved name or a blank-name error.
 */
package exerciseeditor;

import com.ralnevik.workoutapp.BaseView;
import com.ralnevik.workoutapp.data.model.Exercise;
import com.ralnevik.workoutapp.data.model.ExerciseCategory;
import com.ralnevik.workoutapp.data.model.Muscle;

/** Screen side of the custom-exercise editor. */
public interface CreateExerciseView extends BaseView<CreateExercisePresenter> {
    void showExerciseName(String name);

    void showExercise(Exercise exercise);

    void showImage(String imageUrl);

    void showPlaceholderImage();

    void showExerciseCategory(ExerciseCategory exerciseCategory);

    void showMuscle(Muscle muscle);

    void showImageSourceDialog();

    void finishWithExercise(String exerciseName);

    void showBlankNameError();

    void showInAppPurchase();
}
