/*
 * Epoxy model for a row that shows a coach's schedule as a nested workout list, laid out with
 * item_coach_workout_list. WorkoutListModel.bind hands the schedule to the row's own controller.
 * setCoachSchedule goes through onMutation, addTo records the model's state, and the pre-bind and
 * post-bind hooks check that the recorded state still holds. Equality and hashing look only at
 * whether a schedule is set, not at its contents.
 */
package com.ralnevik.workoutapp.coachassessmentdetail.viewmodel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.CoachSchedule;

public class WorkoutListEpoxyModel extends WorkoutListModel implements GeneratedModel<WorkoutListModel.Holder> {

  public WorkoutListEpoxyModel setCoachSchedule(CoachSchedule coachSchedule) {
    onMutation();
    this.coachSchedule = coachSchedule;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public WorkoutListEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_coach_workout_list;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, WorkoutListModel.Holder object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(WorkoutListModel.Holder object, int position) {
    // Catches changes made to the model while bind was running, by comparing against the state
    // recorded in addTo.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  protected WorkoutListModel.Holder createNewHolder() {
    return new Holder();
  }

  @Override
  public void unbind(WorkoutListModel.Holder object) {
    super.unbind(object);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // 28629151 == 31^5
    result = 28629151 * result + (coachSchedule != null ? 1 : 0);
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof WorkoutListEpoxyModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    WorkoutListEpoxyModel that = (WorkoutListEpoxyModel) o;
    // Models with different non-null schedules compare equal here, so Epoxy's diff treats them as
    // unchanged and does not rebind for a change of schedule alone.
    if ((coachSchedule == null) != (that.coachSchedule == null)) {
      return false;
    }
    return true;
  }

  public String toString() {
    return "WorkoutListModel_{"
        + "coachSchedule=" + coachSchedule
        + "}"
        + super.toString();
  }
}
