/*
 * Builds and checks the Epoxy model for the equipment step. Chained setters store the selection
 * listener, the next-button listener and the chosen equipment types, and each runs a mutability
 * check first. addTo adds the model to a controller and registers it for Epoxy's debug validation.
 * The pre- and post-bind hooks then compare the current hash with the state recorded at that
 * point. equals and hashCode drive both that check and Epoxy's diffing: the option list counts by
 * its contents, the two listeners only by whether they are set.
 */
package com.ralnevik.workoutapp.coachassessment.viewmodel;

import android.view.View;

import com.ralnevik.workoutapp.R;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.List;

public class EquipmentModelBuilder extends EquipmentModel implements GeneratedModel<EquipmentModel.Holder> {

  @Override
  protected EquipmentModel.Holder createNewHolder() {
    return new EquipmentModel.Holder();
  }

  @Override
  public void handlePostBind(EquipmentModel.Holder holder, int position) {
    // Both bind hooks compare the model's present hash with the one recorded when it was added, so
    // a setter run inside bind or between adding and binding is reported with the matching
    // message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, EquipmentModel.Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public EquipmentModelBuilder id(long id) {
    super.id(id);
    return this;
  }

  public EquipmentModelBuilder setListener(EquipmentController.EquipmentListener listener) {
    validateMutability();
    this.listener = listener;
    return this;
  }

  public EquipmentModelBuilder setNextClickListener(View.OnClickListener nextClickListener) {
    validateMutability();
    this.nextClickListener = nextClickListener;
    return this;
  }

  /**
   * The list is stored as given, not copied. Because equals and hashCode use its contents, editing
   * the list after the model is added changes the hash the bind hooks compare.
   */
  public EquipmentModelBuilder setSelectedEquipmentOptions(List<EquipmentType> selectedEquipmentOptions) {
    validateMutability();
    this.selectedEquipmentOptions = selectedEquipmentOptions;
    return this;
  }

  @Override
  public void unbind(EquipmentModel.Holder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The superclass adds the model first; addWithDebugValidation then registers it for the debug
    // checks that the bind hooks rely on.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.coach_assessment_equipment;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof EquipmentModelBuilder)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    EquipmentModelBuilder that = (EquipmentModelBuilder) o;
    if (selectedEquipmentOptions != null ? !selectedEquipmentOptions.equals(that.selectedEquipmentOptions) : that.selectedEquipmentOptions != null) {
      return false;
    }
    // Listeners count only as set or unset, so swapping one non-null listener for another neither
    // looks like a change to Epoxy's diff nor trips the bind-time check.
    if ((nextClickListener == null) != (that.nextClickListener == null)) {
      return false;
    }
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int _result = super.hashCode() * 28629151;
    _result += (selectedEquipmentOptions != null ? selectedEquipmentOptions.hashCode() : 0);
    // With super hash h, list hash p and both listeners set, the result is ((h*28629151 + p)*31 +
    // 1)*31 + 1, wrapping on int overflow; a null list adds 0.
    _result = 31 * _result + (nextClickListener != null ? 1 : 0);
    _result = 31 * _result + (listener != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "EquipmentModel_{"
        + "selectedEquipmentOptions=" + selectedEquipmentOptions
        + ", nextClickListener=" + nextClickListener
        + ", listener=" + listener
        + "}"
        + super.toString();
  }
}
