/*
 * Concrete workout row model. The four setters and either id overload are chained to configure it
 * before addTo hands it to an EpoxyController; Epoxy then inflates item_schedule_workout into a
 * new Holder and calls WorkoutModel.bind. The pre- and post-bind hooks compare the model's state
 * with the state recorded when it was added, so every setter must run before addTo. equals and
 * hashCode compare the position, name and exercise count by value, but the click listener only by
 * presence.
 */
package com.ralnevik.workoutapp.scheduledetail.viewmodel;

import android.view.View;

import com.ralnevik.workoutapp.R;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;

/**
 * A [EpoxyModel] representing a {@link WorkoutModel}.
 */
public class WorkoutModelBuilder extends WorkoutModel implements GeneratedModel<WorkoutModel.Holder> {

  public WorkoutModelBuilder setWorkoutPosition(int workoutPosition) {
    // Every setter calls onMutation() first so changes after the model is added can be detected.
    this.onMutation();
    this.workoutPosition = workoutPosition;
    return this;
  }

  public WorkoutModelBuilder setWorkoutName(String workoutName) {
    this.onMutation();
    this.workoutName = workoutName;
    return this;
  }

  public WorkoutModelBuilder setNumberOfExercises(int numberOfExercises) {
    this.onMutation();
    this.numberOfExercises = numberOfExercises;
    return this;
  }

  public WorkoutModelBuilder setClickListener(
      View.OnClickListener clickListener) {
    this.onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public void handlePostBind(WorkoutModel.Holder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder controller, WorkoutModel.Holder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public WorkoutModelBuilder id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public WorkoutModelBuilder id(CharSequence key) {
    // Lets a row be keyed by text instead of a number, and returns this type so that setter
    // chaining continues.
    super.id(key);
    return this;
  }

  @Override
  public void unbind(WorkoutModel.Holder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController modelCollector) {
    // The model is added before its state is recorded, so the bind checks compare against the
    // values it had at that moment.
    super.addTo(modelCollector);
    addWithDebugValidation(modelCollector);
  }

  @Override
  protected WorkoutModel.Holder createNewHolder() {
    return new WorkoutModel.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_schedule_workout;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof WorkoutModelBuilder)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    WorkoutModelBuilder that = (WorkoutModelBuilder) o;
    if (workoutPosition != that.workoutPosition) {
      return false;
    }
    if (workoutName != null ? !workoutName.equals(that.workoutName) : that.workoutName != null) {
      return false;
    }
    if (numberOfExercises != that.numberOfExercises) {
      return false;
    }
    // Recreating the listener on an otherwise identical workout leaves the model equal, so it is
    // not treated as changed.
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 is 31^5
    int result = super.hashCode() * 28629151;
    // For position 2, a null name, 5 exercises and a listener, with base hash h: ((h times 31 to
    // the fifth power, plus 2) times 31 plus 0) times 31 plus 5, then times 31 plus 1, with int
    // overflow wrapping.
    result = result + workoutPosition;
    result = 31 * result + (workoutName != null ? workoutName.hashCode() : 0);
    result = 31 * result + numberOfExercises;
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the listener object itself, although equality only looks at whether one is present.
    return "WorkoutModel_{"
        + "workoutPosition=" + workoutPosition
        + ", workoutName=" + workoutName
        + ", numberOfExercises=" + numberOfExercises
        + ", clickListener=" + clickListener
        + "}"
        + super.toString();
  }
}
