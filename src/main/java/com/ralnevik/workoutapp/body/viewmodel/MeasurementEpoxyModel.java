/*
 * Describes a row for one MeasurementSeries with two click listeners, one for setting a goal and
 * one for viewing history. The row inflates the measurement layout into a Holder. Setters call
 * onMutation first so Epoxy can block edits after the model is added. addTo registers the model
 * for debug validation, which the pre-bind and post-bind hooks use to confirm the hash is
 * unchanged. The series is compared by value, and each listener only by whether it is set.
 */
package com.ralnevik.workoutapp.body.viewmodel;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.body.MeasurementSeries;

public class MeasurementEpoxyModel extends MeasurementModel implements GeneratedModel<MeasurementModel.Holder> {
  @Override
  public void handlePostBind(Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public MeasurementEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MeasurementEpoxyModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void  unbind(Holder holder) {
    super.unbind(holder);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_body_measurement;
  }

  @Override
  protected Holder createNewHolder() {
    return new Holder();
  }

  public MeasurementEpoxyModel setMeasurementData(MeasurementSeries measurementData) {
    // Lets Epoxy detect a change to an added model before the field is overwritten.
    onMutation();
    this.measurementData = measurementData;
    return this;
  }

  public MeasurementEpoxyModel setSetGoalClickListener(
      View.OnClickListener setGoalClickListener) {
    onMutation();
    this.setGoalClickListener = setGoalClickListener;
    return this;
  }

  public MeasurementEpoxyModel setViewHistoryClickListener(
      View.OnClickListener viewHistoryClickListener) {
    onMutation();
    this.viewHistoryClickListener = viewHistoryClickListener;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof MeasurementEpoxyModel)) {
      return false;
    }
    if (!super.equals(o)) return false;
    // The series decides equality through its own equals, and null matches only null.
    MeasurementEpoxyModel that = (MeasurementEpoxyModel) o;if (measurementData != null ? !measurementData.equals(that.measurementData) : that.measurementData != null) {
      return false;
    }
    // Only the presence of each listener is compared, so swapping one non-null listener for
    // another leaves the models equal.
    if ((setGoalClickListener == null) != (that.setGoalClickListener == null)) {
      return false;
    }
    if ((viewHistoryClickListener == null) != (that.viewHistoryClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 is 31^5
    int result = super.hashCode() * 28629151;
    // The series hash is added, then each listener folds in 0 or 1. With series hash h and both
    // listeners set, this gives ((s*28629151 + h)*31 + 1)*31 + 1.
    result += (measurementData != null ? measurementData.hashCode() : 0);
    result = 31 * result + (setGoalClickListener != null ? 1 : 0);
    result = 31 * result + (viewHistoryClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MeasurementModel_{"
        + "measurementData=" + measurementData
        + ", setGoalClickListener=" + setGoalClickListener
        + ", viewHistoryClickListener=" + viewHistoryClickListener
        + "}" + super.toString();
  }
}
