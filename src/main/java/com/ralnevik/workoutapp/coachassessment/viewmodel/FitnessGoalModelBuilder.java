/*
 * Builds the Epoxy model for the fitness-goal step, holding just a listener set through a chained
 * setter that checks mutability first. Adding the model to a controller registers it for debug
 * validation, and the bind hooks compare the current hash with the one taken then. Equality and
 * hash use the superclass plus whether the listener is set.
 */
package com.ralnevik.workoutapp.coachassessment.viewmodel;

import com.ralnevik.workoutapp.R;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class FitnessGoalModelBuilder extends FitnessGoalModel implements GeneratedModel<FitnessGoalModel.Holder> {

  @Override
  protected FitnessGoalModel.Holder createNewHolder() {
    return new FitnessGoalModel.Holder();
  }

  @Override
  public void handlePostBind(FitnessGoalModel.Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, FitnessGoalModel.Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public FitnessGoalModelBuilder id(long id) {
    super.id(id);
    return this;
  }

  /**
   * The mutability check comes before the assignment, so a listener change after the model is
   * added is stopped before the field changes.
   */
  public FitnessGoalModelBuilder setListener(FitnessGoalController.FitnessGoalListener listener) {
    validateMutability();
    this.listener = listener;
    return this;
  }

  @Override
  public void unbind(FitnessGoalModel.Holder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.coach_assessment_fitness_goal;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof FitnessGoalModelBuilder)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    FitnessGoalModelBuilder that = (FitnessGoalModelBuilder) o;
    // Only presence matters, so a fresh listener object on each build keeps the model equal and
    // the row is not rebound.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int _result = super.hashCode() * 28629151;
    // The result is h*28629151 + 1 when the listener is set and h*28629151 otherwise; the int
    // multiplication wraps on overflow.
    _result += (listener != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "FitnessGoalModel_{"
        + "listener=" + listener
        + "}"
        + super.toString();
  }
}
