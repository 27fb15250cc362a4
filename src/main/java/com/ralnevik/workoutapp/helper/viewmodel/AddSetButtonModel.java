/*
 * Concrete Epoxy model for the add-button layout. Its chained setters fill the inherited text and
 * clickListener fields. Through Epoxy's GeneratedModel hooks, addTo registers the model for debug
 * validation, and handlePreBind and handlePostBind then check that its state has not changed since
 * it was added. The hashCode below is the fingerprint those checks compare, and equals and
 * hashCode also drive Epoxy's diffing of rows.
 */
package com.ralnevik.workoutapp.helper.viewmodel;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.ralnevik.workoutapp.R;

public class AddSetButtonModel
    extends AddButtonModel
    implements GeneratedModel<AddButtonModel.Holder> {

  public AddSetButtonModel setClickListener(View.OnClickListener clickListener) {
    // onMutation is Epoxy's guard against editing a model that has already been added to a
    // controller, so it runs before the field is written.
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  protected AddButtonModel.Holder createNewHolder() {
    return new Holder();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final AddButtonModel.Holder object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final AddButtonModel.Holder object, int position) {
    // Runs after bind returns; if bind code altered text or clickListener, the hash differs from
    // the one taken at add time and Epoxy throws with this message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public AddSetButtonModel id(long id) {
    super.id(id);
    return this;
  }

  public AddSetButtonModel setText(String text) {
    onMutation();
    this.text = text;
    return this;
  }

  @Override
  public void unbind(AddButtonModel.Holder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_add_button;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof AddSetButtonModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    AddSetButtonModel that = (AddSetButtonModel) o;
    if (text != null ? !text.equals(that.text) : that.text != null) {
      return false;
    }
    // Only whether a listener is set counts, so two models with different listener instances are
    // still equal and swapping a listener alone is not seen as a change.
    return (clickListener == null) == (that.clickListener == null);
  }

  @Override
  public int hashCode() {
    // 28629151 is 31^5
    int result = super.hashCode() * 28629151;
    result += (text != null ? text.hashCode() : 0);
    // Example: with text null and a listener set, result is super.hashCode() * 28629151 + 0, then
    // 31 times that plus 1; the listener adds only a 0 or 1 flag, matching equals.
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AddButtonModel_{"
        + "text=" + text
        + ", clickListener=" + clickListener
        + "}"
        + super.toString();
  }
}
