/*
 * Describes a summary row built from a list of MeasurementSummary items plus a
 * SummaryController.Listener, inflated from the summary layout into a Holder. Setters call
 * onMutation before storing. addTo records the model for Epoxy's debug validation, and the bind
 * hooks check against that record. Equality compares the list element by element and the listener
 * only by presence.
 */
package com.ralnevik.workoutapp.body.viewmodel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.body.MeasurementSummary;

import java.util.List;

public class SummaryEpoxyModel extends SummaryModel implements GeneratedModel<SummaryModel.Holder> {
  @Override
  public void handlePostBind(Holder holder, int position) {
    // Reports through Epoxy if the hash has changed since the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SummaryEpoxyModel id(long id) {
    super.id(id);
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
    return R.layout.model_body_summary;
  }

  @Override
  protected Holder createNewHolder() {
    return new Holder();
  }

  public SummaryEpoxyModel setCurrentMeasurementDataList(
      List<MeasurementSummary> currentMeasurementDataList) {
    onMutation();
    // The given list reference is stored as is, so editing its contents after the model is added
    // changes hashCode and is caught by the bind checks.
    this.measurements = currentMeasurementDataList;
    return this;
  }

  public SummaryEpoxyModel setListener(SummaryController.Listener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SummaryEpoxyModel)) {
      return false;
    }
    if (!super.equals(o)) return false;
    // List.equals compares elements in order, so the same summaries in a different order make the
    // models differ.
    SummaryEpoxyModel that = (SummaryEpoxyModel) o;if (measurements != null ? !measurements.equals(that.measurements) : that.measurements != null) {
      return false;
    }
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 is 31^5
    int result = super.hashCode() * 28629151;
    // A null list contributes 0. Otherwise the list's own hash is added before the listener's 0 or
    // 1 is folded in.
    result += (measurements != null ? measurements.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SummaryModel_{"
        + "currentMeasurementDataList=" + measurements
        + ", listener=" + listener
        + "}" + super.toString();
  }
}
