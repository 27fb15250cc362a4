/*
 * Declares the editor presenter's calls: subscribe and unsubscribe frame its work, loadExercise
 * fills the form, the setters record the chosen category, muscle and image, and saveExercise
 * writes everything together with the typed name and instructions.
 */
package exerciseeditor;

import com.ralnevik.workoutapp.BasePresenter;
import com.ralnevik.workoutapp.data.model.ExerciseCategory;
import com.ralnevik.workoutapp.data.model.Muscle;

/** The custom-exercise editor: name, instructions, category, main muscle and photo. */
public interface CreateExercisePresenter extends BasePresenter {
    void subscribe();

    void unsubscribe();

    void loadExercise();

    void selectImage();

    void importImageFromInternet();

    void setImageUrl(String imageUrl);

    void setExerciseCategory(ExerciseCategory exerciseCategory);

    void setMainMuscleWorked(Muscle muscle);

    void saveExercise(String name, String instructions);

    /** The list's search text the editor was opened with, or null when editing. */
    String getSearchQuery();
}
