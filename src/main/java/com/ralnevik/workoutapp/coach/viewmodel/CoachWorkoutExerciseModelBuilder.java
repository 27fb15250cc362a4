/*
 * Stores one exercise row of the coach workout list as a chainable Epoxy model over
 * CoachWorkoutExerciseModel. It holds the exercise, a display name, a sets-and-reps line, two
 * image URLs and two listeners. Setters pass through onMutation() before writing, addTo registers
 * the model for Epoxy's debug checks, and the pre- and post-bind hooks compare its state with the
 * state it had when added. Equality and hashing treat the listeners only as present or absent, so
 * swapping one listener object for another does not change the model's identity.
 */
package com.ralnevik.workoutapp.coach.viewmodel;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Exercise;

/**
 * Chainable model over CoachWorkoutExerciseModel. Each setter calls onMutation() before assigning its field
 * and returns this.
 */
public class CoachWorkoutExerciseModelBuilder extends CoachWorkoutExerciseModel implements GeneratedModel<CoachWorkoutExerciseModel.Holder> {
  public CoachWorkoutExerciseModelBuilder setClickListener(
      View.OnClickListener listener) {
    onMutation();
    this.clickListener = listener;
    return this;
  }

  @Override
  protected CoachWorkoutExerciseModel.Holder createNewHolder() {
    return new Holder();
  }

  public CoachWorkoutExerciseModelBuilder setExercise(Exercise exercise) {
    onMutation();
    this.exercise = exercise;
    return this;
  }

  public CoachWorkoutExerciseModelBuilder setExerciseName(String exerciseName) {
    onMutation();
    // The exerciseName parameter is stored in the field name, and toString prints it back under
    // the exerciseName label.
    this.name = exerciseName;
    return this;
  }

  @Override
  public void handlePostBind(CoachWorkoutExerciseModel.Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, Holder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public CoachWorkoutExerciseModelBuilder id(long id) {
    super.id(id);
    return this;
  }

  public CoachWorkoutExerciseModelBuilder key(CharSequence key) {
    // Uses the CharSequence overload of id, so a text key sets the model's identity instead of a
    // numeric id.
    super.id(key);
    return this;
  }

  public CoachWorkoutExerciseModelBuilder setListener(
      CoachWorkoutExerciseModel.ExerciseMenuListener listener) {
    onMutation();
    this.menuListener = listener;
    return this;
  }

  public CoachWorkoutExerciseModelBuilder setSetsAndRepsText(String setsAndRepsText) {
    onMutation();
    this.setsAndReps = setsAndRepsText;
    return this;
  }

  public CoachWorkoutExerciseModelBuilder setStandardResolutionUrl(String standardResolutionUrl) {
    onMutation();
    // standardResolutionUrl is kept in imageUrl, separate from thumbnailUrl, and both take part in
    // equals and hashCode.
    this.imageUrl = standardResolutionUrl;
    return this;
  }

  public CoachWorkoutExerciseModelBuilder setThumbnailUrl(String thumbnailUrl) {
    onMutation();
    this.thumbnailUrl = thumbnailUrl;
    return this;
  }

  @Override
  public void unbind(CoachWorkoutExerciseModel.Holder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Adds first and then registers debug validation, so the recorded state is the one the model
    // had when it was added.
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_coach_workout_exercise;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CoachWorkoutExerciseModelBuilder)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CoachWorkoutExerciseModelBuilder that = (CoachWorkoutExerciseModelBuilder) o;
    if (exercise != null ? !exercise.equals(that.exercise) : that.exercise != null) {
      return false;
    }
    if (name != null ? !name.equals(that.name) : that.name != null) {
      return false;
    }
    if (setsAndReps != null ? !setsAndReps.equals(that.setsAndReps) : that.setsAndReps != null) {
      return false;
    }
    if (thumbnailUrl != null ? !thumbnailUrl.equals(that.thumbnailUrl) : that.thumbnailUrl != null) {
      return false;
    }
    if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) {
      return false;
    }
    // Listeners count only by nullness. Two models with the same exercise, name, texts and URLs
    // but different click-listener objects are equal, so a diff based on equals sees no change
    // from swapping listeners alone.
    if ((menuListener == null) != (that.menuListener == null)) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 923521 == 31^4
    int result = super.hashCode() * 923521;
    result = 31 * result + (exercise != null ? exercise.hashCode() : 0);
    result = 31 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (setsAndReps != null ? setsAndReps.hashCode() : 0);
    result = 31 * result + (thumbnailUrl != null ? thumbnailUrl.hashCode() : 0);
    result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
    // A listener adds 1 when set and 0 when null, which matches equals. Hashing the listener
    // object itself would give different hashes to models that equals treats as the same.
    result = 31 * result + (menuListener != null ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Labels use the setter parameter names, so imageUrl prints as standardResolutionUrl and name
    // prints as exerciseName, followed by the base class's text.
    return "CoachWorkoutExerciseModel_{"
        + "exercise=" + exercise
        + ", exerciseName=" + name
        + ", setsAndRepsText=" + setsAndReps
        + ", thumbnailUrl=" + thumbnailUrl
        + ", standardResolutionUrl=" + imageUrl
        + ", listener=" + menuListener
        + ", clickListener=" + clickListener
        + "}"
        + super.toString();
  }
}
