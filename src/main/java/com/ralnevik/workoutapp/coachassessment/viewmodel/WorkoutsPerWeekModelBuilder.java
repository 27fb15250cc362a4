/*
 * Builds the Epoxy model for the workouts-per-week step; its only state of its own is a listener,
 * set through a chained setter whose validateMutability call reaches Epoxy's onMutation. addTo
 * registers the model for debug validation, and the bind hooks compare its hash with the state
 * recorded then. The listener counts only by presence in equals and hashCode.
 */
package com.ralnevik.workoutapp.coachassessment.viewmodel;

import com.ralnevik.workoutapp.R;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class WorkoutsPerWeekModelBuilder extends WorkoutsPerWeekModel implements GeneratedModel<WorkoutsPerWeekModel.Holder> {

  @Override
  protected WorkoutsPerWeekModel.Holder createNewHolder() {
    return new WorkoutsPerWeekModel.Holder();
  }

  @Override
  public void handlePostBind(WorkoutsPerWeekModel.Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, WorkoutsPerWeekModel.Holder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public WorkoutsPerWeekModelBuilder id(long id) {
    super.id(id);
    return this;
  }

  /**
   * The listener stays on the model until bind passes it to the holder's nested controller, so the
   * value set before adding is the one that controller receives.
   */
  public WorkoutsPerWeekModelBuilder setListener(WorkoutsPerWeekController.WorkoutsPerWeekListener listener) {
    validateMutability();
    this.listener = listener;
    return this;
  }

  @Override
  public void unbind(WorkoutsPerWeekModel.Holder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.coach_assessment_workouts_per_week;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof WorkoutsPerWeekModelBuilder)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    WorkoutsPerWeekModelBuilder that = (WorkoutsPerWeekModelBuilder) o;
    // Swapping one non-null listener for another keeps the models equal. The outer row is then not
    // rebound, and its nested controller keeps the listener from the last bind.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int _result = super.hashCode() * 28629151;
    // The result is h*28629151, plus 1 when a listener is set; int multiplication wraps on
    // overflow.
    _result += (listener != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "WorkoutsPerWeekModel_{"
        + "listener=" + listener
        + "}"
        + super.toString();
  }
}
