/*
 * Builds the Epoxy row for one workout on the home screen on top of WorkoutModel, using the
 * item_home_workout layout. Chained setters store the position, name, exercise count and click
 * listener, each calling onMutation first so Epoxy can flag changes made after the model was added
 * to a controller. addTo records the model's state, and the bind hooks check it was not changed
 * before or during binding. equals and hashCode use the three data fields by value and the
 * listener only by presence.
 */
package com.ralnevik.workoutapp.home.viewmodel;

import android.view.View;

import com.ralnevik.workoutapp.R;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class WorkoutEpoxyModel extends WorkoutModel implements GeneratedModel<WorkoutModel.Holder> {
  @Override
  protected WorkoutModel.Holder createNewHolder() {
    return new WorkoutModel.Holder();
  }

  @Override
  public WorkoutEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Lets callers key the row by text instead of a number; Epoxy turns the key into the model's id.
   */
  public WorkoutEpoxyModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public WorkoutEpoxyModel setWorkoutClickListener(View.OnClickListener clickListener) {
    onMutation();
    this.workoutClickListener = clickListener;
    return this;
  }

  public WorkoutEpoxyModel setWorkoutName(String name) {
    onMutation();
    this.workoutName = name;
    return this;
  }

  public WorkoutEpoxyModel setNumberOfExercises(int numberOfExercises) {
    onMutation();
    this.numberOfExercises = numberOfExercises;
    return this;
  }

  public WorkoutEpoxyModel setWorkoutPosition(int position) {
    onMutation();
    this.workoutPosition = position;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_home_workout;
  }

  @Override
  public void handlePostBind(WorkoutModel.Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, WorkoutModel.Holder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(WorkoutModel.Holder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof WorkoutEpoxyModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    WorkoutEpoxyModel that = (WorkoutEpoxyModel) o;
    // The primitive fields are compared directly, and the name with a null-safe equals, so two
    // null names match.
    if (workoutPosition != that.workoutPosition) {
      return false;
    }
    if (workoutName != null ? !workoutName.equals(that.workoutName) : that.workoutName != null) {
      return false;
    }
    if (numberOfExercises != that.numberOfExercises) {
      return false;
    }
    // Only whether a listener is set matters, so a new lambda on each rebuild does not make the
    // model differ.
    if ((workoutClickListener == null) != (that.workoutClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 is 31^5
    int result = 28629151 * super.hashCode();
    // Example with parent hash s, position 2, null name, 5 exercises and a listener set: 31^5·s +
    // 2, then 31^6·s + 62, then 31^7·s + 1927, then 31^8·s + 59738.
    result = result + workoutPosition;
    result = 31 * result + (workoutName != null ? workoutName.hashCode() : 0);
    result = 31 * result + numberOfExercises;
    result = 31 * result + (workoutClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "WorkoutModel_{"
        + "workoutPosition=" + workoutPosition
        + ", workoutName=" + workoutName
        + ", numberOfExercises=" + numberOfExercises
        + ", workoutClickListener=" + workoutClickListener
        + "}"
        + super.toString();
  }
}
