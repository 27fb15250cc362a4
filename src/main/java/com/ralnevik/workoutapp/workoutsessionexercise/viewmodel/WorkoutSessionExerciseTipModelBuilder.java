/*
 * Holds one tip string for an Epoxy list row and sets it through a chained setter that calls
 * onMutation before the write. addTo registers the model and records its state for debug
 * validation, and the bind hooks check that nothing changed since. equals and hashCode compare the
 * tip by value on top of the base model's state.
 */
package com.ralnevik.workoutapp.workoutsessionexercise.viewmodel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.ralnevik.workoutapp.R;

/**
 * Epoxy model for an exercise tip; every setter records a mutation before changing state.
 */
public class WorkoutSessionExerciseTipModelBuilder extends WorkoutSessionExerciseTipModel
    implements GeneratedModel<WorkoutSessionExerciseTipModel.Holder> {
  @Override
  protected WorkoutSessionExerciseTipModel.Holder createNewHolder() {
    return new WorkoutSessionExerciseTipModel.Holder();
  }

  /**
   * A null tip is allowed, and two null tips count as equal in equals and hashCode.
   */
  public WorkoutSessionExerciseTipModelBuilder setTip(String tip) {
    onMutation();
    this.tip = tip;
    return this;
  }

  @Override
  public void handlePostBind(
      WorkoutSessionExerciseTipModel.Holder holder, int position) {
    // The check fails with this message if binding altered the model.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder controller,
      WorkoutSessionExerciseTipModel.Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public WorkoutSessionExerciseTipModelBuilder id(long id) {
    super.id(id);
    return this;
  }

  // Assigns the model id from the given key.
  public WorkoutSessionExerciseTipModelBuilder setDescriptionText(
      CharSequence descriptionText) {
    // The text is hashed into the numeric id, so equal text gives equal ids.
    super.id(descriptionText);
    return this;
  }

  @Override
  public void unbind(WorkoutSessionExerciseTipModel.Holder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController holder) {
    // Adding first lets addWithDebugValidation detect a second add of this model and record its
    // state for the bind checks.
    super.addTo(holder);
    addWithDebugValidation(holder);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_workout_session_exercise_tip;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {return true;}
    if (!(o instanceof WorkoutSessionExerciseTipModelBuilder)) {return false;}
    if (!super.equals(o)) {return false;}
    WorkoutSessionExerciseTipModelBuilder that = (WorkoutSessionExerciseTipModelBuilder) o;
    if (tip != null ? !tip.equals(that.tip) : that.tip != null) {return false;}
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 is 31 to the fifth power
    int result = 28629151 * super.hashCode();
    // Example: with no tip set, the result is just 28629151 times the base hash; a tip adds its
    // String hash, and int overflow simply wraps.
    result = result + (tip       != null ? tip.hashCode()       : 0);
    return result;
  }

  @Override
  public String toString() {
    return "WorkoutSessionExerciseTipModel_{"
        + "tip=" + tip
        + "}"
        + super.toString();
  }
}
