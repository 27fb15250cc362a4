/*
 * Holds the values that fill one workout set row in an Epoxy list, from the set's numbers and
 * notes to its flags and action listener. Each value is given through a chained setter that calls
 * onMutation before the write. addTo registers the model and records its state for debug
 * validation, and the bind hooks then check that nothing changed. equals and hashCode compare
 * numbers and notes by value and weightInterval with Float.compare, but the WorkoutSessionSet and
 * the listener only by null-ness.
 */
package com.ralnevik.workoutapp.workoutsessionexercise.viewmodel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.WorkoutSessionSet;

/**
 * Epoxy model for a workout session set; every setter records a mutation before changing state.
 */
public class WorkoutSessionSetModelBuilder extends WorkoutSessionSetModel
    implements GeneratedModel<WorkoutSessionSetModel.Holder> {
  @Override
  protected WorkoutSessionSetModel.Holder createNewHolder() {
    return new WorkoutSessionSetModel.Holder();
  }

  /**
   * Distance, duration, reps, weight and rpe use boxed types, so null is a legal value and equals
   * it only to another null.
   */
  public WorkoutSessionSetModelBuilder setDistance(Float distance) {
    onMutation();
    this.distance = distance;
    return this;
  }

  public WorkoutSessionSetModelBuilder setDropSetNext(boolean dropSetNext) {
    onMutation();
    this.isDropSetStyle = dropSetNext;
    return this;
  }

  public WorkoutSessionSetModelBuilder setDuration(Long duration) {
    onMutation();
    this.duration = duration;
    return this;
  }

  @Override
  public void handlePostBind(
      WorkoutSessionSetModel.Holder holder, int position) {
    // The check fails with this message if binding altered the model.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder controller,
      WorkoutSessionSetModel.Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public WorkoutSessionSetModelBuilder id(long id) {
    super.id(id);
    return this;
  }

  // Assigns the model id from the given key.
  public WorkoutSessionSetModelBuilder setDescriptionText(
      CharSequence descriptionText) {
    super.id(descriptionText);
    return this;
  }

  public WorkoutSessionSetModelBuilder setComplete(boolean complete) {
    onMutation();
    this.isFirstSet = complete;
    return this;
  }

  /**
   * Replacing one non-null listener with another leaves equals and hashCode unchanged, since both
   * test the listener only for null.
   */
  public WorkoutSessionSetModelBuilder setListener(SetActionListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  public WorkoutSessionSetModelBuilder setNotes(String notes) {
    onMutation();
    this.notes = notes;
    return this;
  }

  public WorkoutSessionSetModelBuilder setReps(Integer reps) {
    onMutation();
    this.reps = reps;
    return this;
  }

  /**
   * The rpe value is kept in minimumReps.
   */
  public WorkoutSessionSetModelBuilder setRpe(Float rpe) {
    onMutation();
    this.minimumReps = rpe;
    return this;
  }

  public WorkoutSessionSetModelBuilder setSet(int set) {
    onMutation();
    this.setNumber = set;
    return this;
  }

  @Override
  public void addTo(EpoxyController holder) {
    // Adding first lets addWithDebugValidation catch a repeated add and record the model's state
    // for the pre- and post-bind checks.
    super.addTo(holder);
    addWithDebugValidation(holder);
  }

  @Override
  public void unbind(WorkoutSessionSetModel.Holder holder) {
    super.unbind(holder);
  }

  public WorkoutSessionSetModelBuilder setWeight(Float weight) {
    onMutation();
    this.weight = weight;
    return this;
  }

  /**
   * This is a primitive float, so it defaults to 0 and can't be null; equals compares it with
   * Float.compare.
   */
  public WorkoutSessionSetModelBuilder setWeightIncrement(float weightIncrement) {
    onMutation();
    this.weightInterval = weightIncrement;
    return this;
  }

  /**
   * Only null-ness of the set object reaches equals and hashCode, so swapping one non-null set for
   * another is not seen as a change.
   */
  public WorkoutSessionSetModelBuilder setWorkoutSessionSet(WorkoutSessionSet workoutSessionSet) {
    onMutation();
    this.set = workoutSessionSet;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_workout_session_set;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {return true;}
    if (!(o instanceof WorkoutSessionSetModelBuilder)) {return false;}
    if (!super.equals(o)) {return false;}
    WorkoutSessionSetModelBuilder that = (WorkoutSessionSetModelBuilder) o;
    if ((set == null) != (that.set == null)) {return false;}
    if (setNumber != that.setNumber) {return false;}
    if (reps != null ? !reps.equals(that.reps) : that.reps != null) {return false;}
    if (weight != null ? !weight.equals(that.weight) : that.weight != null) {return false;}
    if (distance != null ? !distance.equals(that.distance) : that.distance != null) {return false;}
    if (duration != null ? !duration.equals(that.duration) : that.duration != null) {return false;}
    if (notes != null ? !notes.equals(that.notes) : that.notes != null) {return false;}
    if (minimumReps != null ? !minimumReps.equals(that.minimumReps) : that.minimumReps != null) {return false;}
    if (isFirstSet != that.isFirstSet) {return false;}
    // Unlike ==, Float.compare treats NaN as equal to itself and -0.0f as different from 0.0f.
    if (Float.compare(that.weightInterval, weightInterval) != 0) {return false;}
    if (isDropSetStyle != that.isDropSetStyle) {return false;}
    if ((listener == null) != (that.listener == null)) {return false;}
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 is 31 to the fifth power
    int result = 28629151 * super.hashCode();
    result = result + (set       != null ? 1 : 0);
    // setNumber is a primitive int, so it is added directly without a null check.
    result = 31 * result + setNumber;
    result = 31 * result + (reps       != null ? reps.hashCode()       : 0);
    result = 31 * result + (weight       != null ? weight.hashCode()       : 0);
    result = 31 * result + (distance       != null ? distance.hashCode()       : 0);
    result = 31 * result + (duration       != null ? duration.hashCode()       : 0);
    result = 31 * result + (notes       != null ? notes.hashCode()       : 0);
    result = 31 * result + (minimumReps       != null ? minimumReps.hashCode()       : 0);
    result = 31 * result + (isFirstSet ? 1 : 0);
    // The != test is true for NaN and false for both +0.0f and -0.0f, so both zeros hash to 0.
    // equals still tells the zeros apart, which the hash contract allows. Example: 2.5f adds
    // Float.floatToIntBits(2.5f) before the next multiply.
    result = 31 * result + (weightInterval != +0.0f ? Float.floatToIntBits(weightInterval) : 0);
    result = 31 * result + (isDropSetStyle ? 1 : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Labels follow the setter names, so isFirstSet prints as isComplete, isDropSetStyle as
    // dropSetNext and minimumReps as rpe.
    return "WorkoutSessionSetModel_{"
        + "workoutSessionSet=" + set
        + ", set=" + setNumber
        + ", reps=" + reps
        + ", weight=" + weight
        + ", distance=" + distance
        + ", duration=" + duration
        + ", notes=" + notes
        + ", rpe=" + minimumReps
        + ", isComplete=" + isFirstSet
        + ", weightIncrement=" + weightInterval
        + ", dropSetNext=" + isDropSetStyle
        + ", listener=" + listener
        + "}"
        + super.toString();
  }
}
