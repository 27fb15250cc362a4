/*
 * Builds the Epoxy row for a workout session on the home screen on top of WorkoutSessionModel,
 * using the item_home_workout_session layout. Chained setters store the session name, a close
 * listener and a row listener, each calling onMutation first so Epoxy can flag edits after the
 * model joins a controller. addTo records its state, and the pre-bind and post-bind hooks check
 * that state has not changed. Equality and hashing use the name by value and the two listeners
 * only by presence.
 */
package com.ralnevik.workoutapp.home.viewmodel;

import android.view.View;

import com.ralnevik.workoutapp.R;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class WorkoutSessionEpoxyModel extends WorkoutSessionModel implements GeneratedModel<WorkoutSessionModel.Holder> {
  @Override
  protected WorkoutSessionModel.Holder createNewHolder() {
    return new WorkoutSessionModel.Holder();
  }

  @Override
  public WorkoutSessionEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * A text key gives the row an id that Epoxy derives from the key, so the same key maps to the
   * same row across rebuilds.
   */
  public WorkoutSessionEpoxyModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public WorkoutSessionEpoxyModel setCloseClickListener(View.OnClickListener closeClickListener) {
    onMutation();
    this.closeClickListener = closeClickListener;
    return this;
  }

  public WorkoutSessionEpoxyModel setWorkoutSessionClickListener(
      View.OnClickListener workoutSessionClickListener) {
    onMutation();
    this.workoutSessionClickListener = workoutSessionClickListener;
    return this;
  }

  public WorkoutSessionEpoxyModel setWorkoutSessionName(String workoutSessionName) {
    onMutation();
    this.workoutSessionName = workoutSessionName;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_home_workout_session;
  }

  @Override
  public void handlePostBind(WorkoutSessionModel.Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, WorkoutSessionModel.Holder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(WorkoutSessionModel.Holder holder) {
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
    if (!(o instanceof WorkoutSessionEpoxyModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    WorkoutSessionEpoxyModel that = (WorkoutSessionEpoxyModel) o;
    // Null-safe comparison: two null names are equal, and a null name never equals a non-null one.
    if (workoutSessionName != null ? !workoutSessionName.equals(that.workoutSessionName) : that.workoutSessionName != null) {
      return false;
    }
    // Listeners are compared only as set or unset, so swapping one set listener for another keeps
    // the models equal.
    if ((closeClickListener == null) != (that.closeClickListener == null)) {
      return false;
    }
    if ((workoutSessionClickListener == null) != (that.workoutSessionClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 is 31^5
    int result = 28629151 * super.hashCode();
    // Example with parent hash s, a null name and both listeners set: 31^5·s, then 31^6·s + 1,
    // then 31^7·s + 32, all in wrapping int arithmetic.
    result = result + (workoutSessionName != null ? workoutSessionName.hashCode() : 0);
    result = 31 * result + (closeClickListener != null ? 1 : 0);
    result = 31 * result + (workoutSessionClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "WorkoutSessionModel_{"
        + "workoutSessionName=" + workoutSessionName
        + ", closeClickListener=" + closeClickListener
        + ", workoutSessionClickListener=" + workoutSessionClickListener
        + "}"
        + super.toString();
  }
}
