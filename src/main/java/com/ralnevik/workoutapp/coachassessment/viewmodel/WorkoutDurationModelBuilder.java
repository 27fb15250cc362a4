/*
 * Builds the Epoxy model for the workout-duration step; its only state of its own is a listener
 * set through a chained setter that checks mutability first. addTo adds the model to a controller
 * and registers it for debug validation, and the pre- and post-bind hooks compare the current hash
 * with the state recorded then. Equality and hash come from the superclass plus whether a listener
 * is set.
 */
package com.ralnevik.workoutapp.coachassessment.viewmodel;

import com.ralnevik.workoutapp.R;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class WorkoutDurationModelBuilder extends WorkoutDurationModel implements GeneratedModel<WorkoutDurationModel.Holder> {

  @Override
  protected WorkoutDurationModel.Holder createNewHolder() {
    return new WorkoutDurationModel.Holder();
  }

  @Override
  public void handlePostBind(WorkoutDurationModel.Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, WorkoutDurationModel.Holder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public WorkoutDurationModelBuilder id(long id) {
    super.id(id);
    return this;
  }

  /**
   * The check runs before the assignment, so a listener change after adding is caught before the
   * field changes.
   */
  public WorkoutDurationModelBuilder setListener(WorkoutDurationController.WorkoutDurationListener listener) {
    validateMutability();
    this.listener = listener;
    return this;
  }

  @Override
  public void unbind(WorkoutDurationModel.Holder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.coach_assessment_workout_duration;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof WorkoutDurationModelBuilder)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    WorkoutDurationModelBuilder that = (WorkoutDurationModelBuilder) o;
    // Only null versus non-null is compared, so a different non-null listener keeps the models
    // equal and the row is not rebound.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int _result = super.hashCode() * 28629151;
    // The result is h*28629151, plus 1 when the listener is set; for example, h = 1 gives 28629151
    // or 28629152.
    _result += (listener != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "WorkoutDurationModel_{"
        + "listener=" + listener
        + "}"
        + super.toString();
  }
}
