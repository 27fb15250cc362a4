/*
 * Describes a row that shows one MeasurementSummary and carries a click listener, inflated from
 * the current-measurement layout into a Holder. Setters report changes through onMutation before
 * storing a value. addTo registers the model and records it for Epoxy's debug checks, which the
 * pre-bind and post-bind hooks use to detect state that changed after adding. The summary takes
 * part in equality through its own equals and hashCode, while the listener counts only by whether
 * it is set.
 */
package com.ralnevik.workoutapp.body.viewmodel;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.body.MeasurementSummary;

public class CurrentMeasurementEpoxyModel extends CurrentMeasurementModel implements GeneratedModel<CurrentMeasurementModel.Holder> {
  @Override
  public void handlePostBind(Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public CurrentMeasurementEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CurrentMeasurementEpoxyModel id(CharSequence key) {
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
    return R.layout.model_body_current_measurement;
  }

  @Override
  protected Holder createNewHolder() {
    return new Holder();
  }

  public CurrentMeasurementEpoxyModel setMeasurementData(
      MeasurementSummary measurementData) {
    // Called before the field changes so Epoxy can reject mutation of a model already added to a
    // controller.
    onMutation();
    this.measurementData = measurementData;
    return this;
  }

  public CurrentMeasurementEpoxyModel setClickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CurrentMeasurementEpoxyModel)) {
      return false;
    }
    if (!super.equals(o)) return false;
    // measurementData is compared with its own equals, and null matches only null. A new summary
    // with different data therefore makes the row differ and be rebound.
    CurrentMeasurementEpoxyModel that = (CurrentMeasurementEpoxyModel) o;if (measurementData != null ? !measurementData.equals(that.measurementData) : that.measurementData != null) {
      return false;
    }
    // Any two non-null click listeners are treated as equal.
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 is 31^5
    int result = super.hashCode() * 28629151;
    // With summary hash h and a listener set, the result is (s*28629151 + h)*31 + 1, where s is
    // super.hashCode().
    result += (measurementData != null ? measurementData.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CurrentMeasurementModel_{"
        + "currentMeasurementData=" + measurementData
        + ", clickListener=" + clickListener
        + "}" + super.toString();
  }
}
