/*
 * Concrete model for one selectable exercise row. Each setter calls onMutation before it writes a
 * field and returns this for chaining. The class supplies the row layout and holder, and it checks
 * around each bind that no field changed after the model was added to a controller. equals and
 * hashCode compare the name, muscle and both URLs by value. The selection map, the exercise, the
 * mode and both listeners count only by whether they are set, so the list diff ignores changes to
 * them that keep them non-null.
 */
package com.ralnevik.workoutapp.exercises.viewmodel;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Exercise;
import com.ralnevik.workoutapp.data.model.Muscle;
import com.ralnevik.workoutapp.exercises.ExercisePickerMode;

import java.util.HashMap;

public class SelectExerciseEpoxyModel extends SelectExerciseModel implements GeneratedModel<SelectExerciseModel.Holder> {

  public SelectExerciseEpoxyModel() {
    super();
  }

  @Override
  public void unbind(SelectExerciseModel.Holder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the base addTo so that the state recorded when the model was added is the
    // baseline for the pre-bind and post-bind checks.
    addWithDebugValidation(controller);
  }

  public SelectExerciseEpoxyModel setExerciseName(String exerciseName) {
    // The same pattern is used in every setter below: report the mutation first, then write the
    // field.
    onMutation();
    this.exerciseName = exerciseName;
    return this;
  }

  public SelectExerciseEpoxyModel setMainMuscleWorked(Muscle mainMuscleWorked) {
    onMutation();
    this.mainMuscleWorked = mainMuscleWorked;
    return this;
  }

  public SelectExerciseEpoxyModel setThumbnailUrl(String thumbnailUrl) {
    onMutation();
    this.thumbnailUrl = thumbnailUrl;
    return this;
  }

  public SelectExerciseEpoxyModel setStandardResolutionUrl(String standardResolutionUrl) {
    onMutation();
    this.standardResolutionUrl = standardResolutionUrl;
    return this;
  }

  /**
   * Only the reference is stored. The map's contents can change afterwards without onMutation
   * being called, and equals would not notice, because it checks only whether the map is set.
   */
  public SelectExerciseEpoxyModel setSelectedExercises(HashMap<String, Exercise> selectedExercises) {
    onMutation();
    this.selectedExercises = selectedExercises;
    return this;
  }

  public SelectExerciseEpoxyModel setExercise(Exercise exercise) {
    onMutation();
    this.exercise = exercise;
    return this;
  }

  public SelectExerciseEpoxyModel setMode(ExercisePickerMode mode) {
    onMutation();
    this.mode = mode;
    return this;
  }

  public SelectExerciseEpoxyModel setCheckBoxClickListener(View.OnClickListener checkBoxClickListener) {
    onMutation();
    this.checkBoxClickListener = checkBoxClickListener;
    return this;
  }

  public SelectExerciseEpoxyModel setExerciseClickListener(View.OnClickListener exerciseClickListener) {
    onMutation();
    this.exerciseClickListener = exerciseClickListener;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // This layout must contain every view id that the holder binding looks up, or the bind fails.
    return R.layout.item_select_exercise;
  }

  @Override
  public void handlePostBind(SelectExerciseModel.Holder lastBoundObject, int positionBound) {
    // If bind itself changed a field, the state no longer matches the one recorded when the model
    // was added, and this check fails.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", positionBound);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder previouslyBoundModel,
      SelectExerciseModel.Holder objectToBind, int positionBound) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", positionBound);
  }

  @Override
  public SelectExerciseEpoxyModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SelectExerciseEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  protected SelectExerciseModel.Holder createNewHolder() {
    return new SelectExerciseModel.Holder();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SelectExerciseEpoxyModel)) return false;
    if (!super.equals(o)) return false;
    SelectExerciseEpoxyModel that = (SelectExerciseEpoxyModel) o;
    // Compared by value, with null equal only to null. For example, "Squat" and "Squat" match,
    // while null and "Squat" do not.
    if ((exerciseName != null ? !exerciseName.equals(that.exerciseName) : that.exerciseName != null)) return false;
    if ((mainMuscleWorked != null ? !mainMuscleWorked.equals(that.mainMuscleWorked) : that.mainMuscleWorked != null)) return false;
    if ((thumbnailUrl != null ? !thumbnailUrl.equals(that.thumbnailUrl) : that.thumbnailUrl != null)) return false;
    if ((standardResolutionUrl != null ? !standardResolutionUrl.equals(that.standardResolutionUrl) : that.standardResolutionUrl != null)) return false;
    // From here on, only whether each field is set is compared. Two models that differ only in
    // mode, both non-null, or in which exercise instance they hold are equal, and the diff will
    // not rebind for that difference.
    if ((selectedExercises == null) != (that.selectedExercises == null)) return false;
    if ((exercise == null) != (that.exercise == null)) return false;
    if ((mode == null) != (that.mode == null)) return false;
    if ((checkBoxClickListener == null) != (that.checkBoxClickListener == null)) return false;
    return (exerciseClickListener == null) == (that.exerciseClickListener == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // The first field uses the large multiplier and later fields use 31. Fields compared only by
    // presence add 1 or 0, so the hash agrees with equals.
    result = 28629151 * result + (exerciseName != null ? exerciseName.hashCode() : 0);
    result = 31 * result + (mainMuscleWorked != null ? mainMuscleWorked.hashCode() : 0);
    result = 31 * result + (thumbnailUrl != null ? thumbnailUrl.hashCode() : 0);
    result = 31 * result + (standardResolutionUrl != null ? standardResolutionUrl.hashCode() : 0);
    result = 31 * result + ((selectedExercises != null) ? 1 : 0);
    result = 31 * result + ((exercise != null) ? 1 : 0);
    result = 31 * result + ((mode != null) ? 1 : 0);
    result = 31 * result + ((checkBoxClickListener != null) ? 1 : 0);
    result = 31 * result + ((exerciseClickListener != null) ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Unlike equals, this prints the full map, exercise, mode and listeners.
    return "SelectExerciseModel_{"
        + "exerciseName=" + exerciseName
        + ", mainMuscleWorked=" + mainMuscleWorked
        + ", thumbnailUrl=" + thumbnailUrl
        + ", standardResolutionUrl=" + standardResolutionUrl
        + ", selectedExercises=" + selectedExercises
        + ", exercise=" + exercise
        + ", mode=" + mode
        + ", checkBoxClickListener=" + checkBoxClickListener
        + ", exerciseClickListener=" + exerciseClickListener
        + "}"
        + super.toString();
  }
}
