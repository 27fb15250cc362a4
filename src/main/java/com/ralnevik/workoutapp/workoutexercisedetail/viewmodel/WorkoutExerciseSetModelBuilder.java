/*
 * Concrete, chainable form of WorkoutExerciseSetModel. Callers set the number, description,
 * drop-set flags, listener and id, and addTo then places the model in an EpoxyController. Epoxy
 * checks around binding that nothing changed after the model was added. equals and hashCode decide
 * when two rows count as the same content when lists are diffed.
 */
package com.ralnevik.workoutapp.workoutexercisedetail.viewmodel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.ralnevik.workoutapp.R;

/**
 * Every setter returns this so calls can be chained, and each calls onMutation() before writing its field.
 */
public class WorkoutExerciseSetModelBuilder extends WorkoutExerciseSetModel implements GeneratedModel<WorkoutExerciseSetModel.Holder> {

  public WorkoutExerciseSetModelBuilder dropSet(boolean dropSet) {
    onMutation();
    this.dropSet = dropSet;
    return this;
  }

  public WorkoutExerciseSetModelBuilder dropSetNext(boolean dropSetNext) {
    onMutation();
    this.dropSetNext = dropSetNext;
    return this;
  }

  @Override
  protected WorkoutExerciseSetModel.Holder createNewHolder() {
    return new WorkoutExerciseSetModel.Holder();
  }

  @Override
  public void handlePostBind(WorkoutExerciseSetModel.Holder holder, int position) {
    // Runs after bind, so a model changed inside bind is reported together with its adapter
    // position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, WorkoutExerciseSetModel.Holder holder, int position) {
    // Runs before bind and catches changes made after addTo but before the row is drawn.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public WorkoutExerciseSetModelBuilder id(long id) {
    super.id(id);
    return this;
  }

  /**
   * String-keyed overload of id that returns this builder, so a chain keeps its type.
   */
  public WorkoutExerciseSetModelBuilder id(CharSequence key) {
    super.id(key);
    return this;
  }

  public WorkoutExerciseSetModelBuilder listener(
      WorkoutExerciseSetModel.WorkoutExerciseSetListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  public WorkoutExerciseSetModelBuilder set(int set) {
    onMutation();
    this.set = set;
    return this;
  }

  public WorkoutExerciseSetModelBuilder setDescription(String setDescriptionText) {
    onMutation();
    this.setDescriptionText = setDescriptionText;
    return this;
  }

  @Override
  public void unbind(WorkoutExerciseSetModel.Holder holder) {
    super.unbind(holder);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.workout_exercise_set_model;
  }

  @Override
  public void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    // The base class adds the model first. The debug validation then registers it for the checks
    // that handlePreBind and handlePostBind run.
    addWithDebugValidation(modelCollector);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof WorkoutExerciseSetModelBuilder)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    WorkoutExerciseSetModelBuilder that = (WorkoutExerciseSetModelBuilder) o;
    if (set != that.set) {
      return false;
    }
    if (setDescriptionText != null ? !setDescriptionText.equals(that.setDescriptionText) : that.setDescriptionText != null) {
      return false;
    }
    if (dropSet != that.dropSet) {
      return false;
    }
    if (dropSetNext != that.dropSetNext) {
      return false;
    }
    // The listener counts only by whether it is null. Two models with different listener objects
    // but equal data therefore compare equal, and a new listener alone does not mark the row as
    // changed.
    return (listener == null) == (that.listener == null);
  }

  @Override
  public int hashCode() {
    // 28629151 is 31^5
    int result = super.hashCode() * 28629151 + set;
    // Each later field is folded in with the multiplier 31. The booleans and the listener's
    // presence add 1 or 0, which matches exactly what equals compares.
    result = 31 * result + (setDescriptionText != null ? setDescriptionText.hashCode() : 0);
    result = 31 * result + (dropSet ? 1 : 0);
    result = 31 * result + (dropSetNext ? 1 : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "WorkoutExerciseSetModel_{"
        + "set=" + set
        + ", setDescription=" + setDescriptionText
        + ", dropSet=" + dropSet
        + ", dropSetNext=" + dropSetNext
        + ", listener=" + listener
        + "}"
        + super.toString();
  }
}
