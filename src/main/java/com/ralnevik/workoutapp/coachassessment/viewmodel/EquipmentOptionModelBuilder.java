/*
 * Builds the Epoxy model for one equipment choice row. Chained setters store its name, image
 * resource, selected flag and click listener, each after a mutability check, and id or withId give
 * the row its identity. Adding the model to a controller registers it for Epoxy's debug
 * validation, and both bind hooks compare the current hash with the state recorded then. equals
 * and hashCode compare name, image and selected by value but the click listener only by presence.
 * As a result, a toggled selection counts as a change, while a new listener object does not.
 */
package com.ralnevik.workoutapp.coachassessment.viewmodel;

import android.view.View;

import com.ralnevik.workoutapp.R;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class EquipmentOptionModelBuilder extends EquipmentOptionModel implements GeneratedModel<EquipmentOptionModel.Holder> {

  public EquipmentOptionModelBuilder setClickListener(View.OnClickListener clickListener) {
    validateMutability();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  protected EquipmentOptionModel.Holder createNewHolder() {
    return new EquipmentOptionModel.Holder();
  }

  public EquipmentOptionModelBuilder setEquipmentImageResource(int equipmentImageResource) {
    validateMutability();
    this.equipmentImageResource = equipmentImageResource;
    return this;
  }

  public EquipmentOptionModelBuilder setEquipmentName(String equipmentName) {
    validateMutability();
    this.equipmentName = equipmentName;
    return this;
  }

  @Override
  public void handlePostBind(EquipmentOptionModel.Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, EquipmentOptionModel.Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public EquipmentOptionModelBuilder id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Takes a text key instead of a number. Epoxy's id(CharSequence) derives the long id from it, so
   * the same key gives the same id on every build.
   */
  public EquipmentOptionModelBuilder withId(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * selected takes part in equals and hashCode, so a model built with a different value is seen by
   * Epoxy's diff as changed and rebound. validateMutability runs before the write, so a change
   * after adding is caught.
   */
  public EquipmentOptionModelBuilder setSelected(boolean selected) {
    validateMutability();
    this.selected = selected;
    return this;
  }

  @Override
  public void unbind(EquipmentOptionModel.Holder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_coach_assessment_equipment_option;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof EquipmentOptionModelBuilder)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    EquipmentOptionModelBuilder that = (EquipmentOptionModelBuilder) o;
    if (equipmentName != null ? !equipmentName.equals(that.equipmentName) : that.equipmentName != null) {
      return false;
    }
    if (equipmentImageResource != that.equipmentImageResource) {
      return false;
    }
    if (selected != that.selected) {
      return false;
    }
    // The click listener is compared only by presence, so a fresh listener object on each build
    // does not by itself force a rebind.
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int _result = super.hashCode() * 28629151;
    _result += (equipmentName != null ? equipmentName.hashCode() : 0);
    // The int resource is folded in directly. For example, super hash h, name hash n, resource r,
    // selected true and a listener set give (((h*28629151 + n)*31 + r)*31 + 1)*31 + 1, wrapping on
    // overflow.
    _result = 31 * _result + equipmentImageResource;
    _result = 31 * _result + (selected ? 1 : 0);
    _result = 31 * _result + (clickListener != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "EquipmentOptionModel_{"
        + "equipmentName=" + equipmentName
        + ", equipmentImageResource=" + equipmentImageResource
        + ", selected=" + selected
        + ", clickListener=" + clickListener
        + "}"
        + super.toString();
  }
}
