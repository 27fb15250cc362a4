/*
 * Holds one coach-week row as a chainable Epoxy model over CoachWeekModel and defines its identity
 * through equals, hashCode and toString. Setters go through onMutation() before writing, and addTo
 * registers the model for Epoxy's debug checks. The pre- and post-bind hooks compare the model
 * with its state when it was added, so they depend on hashCode covering every field a setter
 * writes.
 */
package com.ralnevik.workoutapp.coach.viewmodel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.CoachWeek;
import com.ralnevik.workoutapp.data.model.MeasurementUnit;

/**
 * Chainable model over CoachWeekModel. Every setter calls onMutation() before writing its field and returns
 * this.
 */
public class CoachWeekEpoxyModel extends CoachWeekModel implements GeneratedModel<CoachWeekModel.Holder> {
  public CoachWeekEpoxyModel setCoachWeek(CoachWeek coachWeek) {
    onMutation();
    this.week = coachWeek;
    return this;
  }

  @Override
  protected CoachWeekModel.Holder createNewHolder() {
    return new Holder();
  }

  @Override
  public void handlePostBind(CoachWeekModel.Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public CoachWeekEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Uses the CharSequence overload of id, so a text key decides the model's identity instead of a
   * numeric id.
   */
  public CoachWeekEpoxyModel key(CharSequence key) {
    super.id(key);
    return this;
  }

  public CoachWeekEpoxyModel setListener(
      CoachWeekModel.CoachWeekListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  public CoachWeekEpoxyModel setSelectedTabPosition(int selectedTabPosition) {
    onMutation();
    this.selectedPosition = selectedTabPosition;
    return this;
  }

  @Override
  public void unbind(CoachWeekModel.Holder holder) {
    super.unbind(holder);
  }

  public CoachWeekEpoxyModel setWeightUnit(MeasurementUnit weightUnit) {
    onMutation();
    this.weightUnit = weightUnit;
    return this;
  }

  public CoachWeekEpoxyModel setWorkoutLocked(boolean workoutLocked) {
    onMutation();
    // The argument is written to the field named unlocked; toString prints that field under the
    // workoutLocked label.
    this.unlocked = workoutLocked;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Adds to the controller first and then registers debug validation, so the state Epoxy records
    // is the state at the moment of adding.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_coach_week;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CoachWeekEpoxyModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CoachWeekEpoxyModel that = (CoachWeekEpoxyModel) o;
    if (week != null ? !week.equals(that.week) : that.week != null) {
      return false;
    }
    if (selectedPosition != that.selectedPosition) {
      return false;
    }
    if (weightUnit != null ? !weightUnit.equals(that.weightUnit) : that.weightUnit != null) {
      return false;
    }
    if (unlocked != that.unlocked) {
      return false;
    }
    // Unlike the other two builders, the listener is compared with equals. A new listener object
    // on each build makes otherwise identical models unequal unless the listener class overrides
    // equals.
    if (listener != null ? !listener.equals(that.listener) : that.listener != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 923521 == 31^4
    int result = super.hashCode() * 923521;
    // Each field folds in as 31 * result + value, with null as 0 and unlocked as 1 or 0. These are
    // the same fields equals checks, so equal models hash alike.
    result = 31 * result + (week != null ? week.hashCode() : 0);
    result = 31 * result + selectedPosition;
    result = 31 * result + (weightUnit != null ? weightUnit.hashCode() : 0);
    result = 31 * result + (unlocked ? 1 : 0);
    result = 31 * result + (listener != null ? listener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CoachWeekModel_{"
        + "coachWeek=" + week
        + ", selectedTabPosition=" + selectedPosition
        + ", weightUnit=" + weightUnit
        + ", workoutLocked=" + unlocked
        + ", listener=" + listener
        + "}"
        + super.toString();
  }
}
