/*
 * Stores one workout-session row of the coach list as a chainable Epoxy model over
 * CoachWorkoutSessionModel: start and end times as longs, sets completed, volume, weight unit and
 * a summary click listener. Setters pass through onMutation() before writing, and the bind hooks
 * compare current state with the state recorded by addTo. Equality and hashing follow the same
 * field list, but the listener counts only as present or absent.
 */
package com.ralnevik.workoutapp.coach.viewmodel;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.MeasurementUnit;

/**
 * Chainable model over CoachWorkoutSessionModel. Each setter calls onMutation() before assigning its field
 * and returns this.
 */
public class CoachWorkoutSessionModelBuilder extends CoachWorkoutSessionModel implements GeneratedModel<CoachWorkoutSessionModel.Holder> {
  @Override
  protected CoachWorkoutSessionModel.Holder createNewHolder() {
    return new Holder();
  }

  public CoachWorkoutSessionModelBuilder setEndDate(long endDate) {
    onMutation();
    this.endDate = endDate;
    return this;
  }

  @Override
  public void handlePostBind(CoachWorkoutSessionModel.Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, Holder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public CoachWorkoutSessionModelBuilder id(long id) {
    super.id(id);
    return this;
  }

  public CoachWorkoutSessionModelBuilder key(CharSequence key) {
    // Uses the CharSequence overload of id, so a text key stands for the model's identity.
    super.id(key);
    return this;
  }

  public CoachWorkoutSessionModelBuilder setSetsCompleted(int setsCompleted) {
    onMutation();
    this.setsCompleted = setsCompleted;
    return this;
  }

  public CoachWorkoutSessionModelBuilder setStartDate(long startDate) {
    onMutation();
    this.startDate = startDate;
    return this;
  }

  @Override
  public void unbind(CoachWorkoutSessionModel.Holder holder) {
    super.unbind(holder);
  }

  public CoachWorkoutSessionModelBuilder setViewSummaryClickListener(
      View.OnClickListener listener) {
    onMutation();
    this.summaryClickListener = listener;
    return this;
  }

  public CoachWorkoutSessionModelBuilder setVolume(float volume) {
    onMutation();
    this.volume = volume;
    return this;
  }

  public CoachWorkoutSessionModelBuilder setWeightUnit(MeasurementUnit weightUnit) {
    onMutation();
    this.weightUnit = weightUnit;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_coach_workout_session;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CoachWorkoutSessionModelBuilder)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CoachWorkoutSessionModelBuilder that = (CoachWorkoutSessionModelBuilder) o;
    if (startDate != that.startDate) {
      return false;
    }
    if (endDate != that.endDate) {
      return false;
    }
    if (setsCompleted != that.setsCompleted) {
      return false;
    }
    // Float.compare is used instead of ==. It treats NaN as equal to NaN and tells -0.0f apart
    // from +0.0f, so volumes of -0.0f and 0.0f make unequal models.
    if (Float.compare(that.volume, volume) != 0) {
      return false;
    }
    if (weightUnit != null ? !weightUnit.equals(that.weightUnit) : that.weightUnit != null) {
      return false;
    }
    // Only the listener's presence matters, so a new listener object on each build leaves
    // otherwise identical models equal.
    if ((summaryClickListener == null) != (that.summaryClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 923521 == 31^4
    int result = super.hashCode() * 923521;
    // Folds the 64-bit date into 32 bits by XORing its high and low halves. For startDate = 1L <<
    // 32 the halves are 1 and 0, which gives 1.
    result = 31 * result + (int) (startDate ^ (startDate >>> 32));
    result = 31 * result + (int) (endDate ^ (endDate >>> 32));
    result = 31 * result + setsCompleted;
    // In Java, -0.0f != +0.0f is false, so both zeros hash to 0; equals keeps them apart, but
    // unequal objects may share a hash. Every NaN hashes to floatToIntBits' single canonical
    // value, which matches Float.compare's NaN equality.
    result = 31 * result + (volume != +0.0f ? Float.floatToIntBits(volume) : 0);
    result = 31 * result + (weightUnit != null ? weightUnit.hashCode() : 0);
    result = 31 * result + (summaryClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CoachWorkoutSessionModel_{"
        + "startDate=" + startDate
        + ", endDate=" + endDate
        + ", setsCompleted=" + setsCompleted
        + ", volume=" + volume
        + ", weightUnit=" + weightUnit
        + ", viewSummaryClickListener=" + summaryClickListener
        + "}"
        + super.toString();
  }
}
