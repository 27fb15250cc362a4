/*
 * Concrete model for an RPE option, with chained setters, layout and holder creation, and the
 * equality used to detect changes. Each setter calls onMutation first, then writes its field and
 * returns this. The pre-bind and post-bind hooks check that none of those fields changed after the
 * model was added to a controller.
 */
package com.ralnevik.workoutapp.rpe.viewmodel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.ralnevik.workoutapp.R;

public class RpeOptionModelBuilder
    extends RpeOptionModel
    implements GeneratedModel<RpeOptionModel.Holder> {
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  public RpeOptionModelBuilder setValue(float value) {
    // onMutation lets the base model flag a change made after the model was added, so set values
    // before calling addTo.
    this.onMutation();
    this.value = value;
    return this;
  }

  public RpeOptionModelBuilder setTitle(String title) {
    this.onMutation();
    this.title = title;
    return this;
  }

  public RpeOptionModelBuilder setDescription(String description) {
    this.onMutation();
    this.description = description;
    return this;
  }

  public RpeOptionModelBuilder setColorResource(int colorResource) {
    this.onMutation();
    this.colorResource = colorResource;
    return this;
  }

  public RpeOptionModelBuilder setSelected(boolean selected) {
    this.onMutation();
    this.selected = selected;
    return this;
  }

  public RpeOptionModelBuilder setClickListener(
      android.view.View.OnClickListener clickListener) {
    this.onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Rows inflate view_rpe_option, which must contain every view id that the holder binding looks
    // up.
    return R.layout.view_rpe_option;
  }

  @Override
  public void unbind(RpeOptionModel.Holder holder) {
    super.unbind(holder);
  }

  @Override
  protected RpeOptionModel.Holder createNewHolder() {
    return new RpeOptionModel.Holder();
  }

  @Override
  public void handlePostBind(RpeOptionModel.Holder boundObject, int position) {
    // Compares the model's current state with the state recorded when it was added, so a change
    // made inside bind is reported along with its position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder boundObject, RpeOptionModel.Holder previouslyBoundObject, int position) {
    // The same check runs before binding and catches setter calls made between addTo and bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RpeOptionModelBuilder id(long id) {
    super.id(id);
    return this;
  }

  public RpeOptionModelBuilder setIds(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RpeOptionModelBuilder)) return false;
    if (!super.equals(o)) return false;
    RpeOptionModelBuilder that = (RpeOptionModelBuilder) o;
    if (Float.compare(that.value, value) != 0) return false;
    if ((title != null) ? !title.equals(that.title) : that.title != null) return false;
    if ((description != null) ? !description.equals(that.description) : that.description != null) return false;
    if (colorResource != that.colorResource) return false;
    if (selected != that.selected) return false;
    // Listeners are compared only by whether one is present. Two models that differ only in which
    // listener they hold are therefore equal, and a new anonymous listener alone does not count as
    // a change.
    return (clickListener == null) == (that.clickListener == null);
  }

  @Override
  public int hashCode() {
    // 31^4
    int _result = super.hashCode() * 923521;
    // Both +0.0f and -0.0f map to 0 here, since -0.0f != +0.0f is false. A value of 7.5f
    // contributes its bit pattern, 1089470464.
    _result = 31 * _result + (value != +0.0f ? Float.floatToIntBits(value) : 0);
    _result = 31 * _result + (title != null ? title.hashCode() : 0);
    _result = 31 * _result + (description != null ? description.hashCode() : 0);
    _result = 31 * _result + colorResource;
    _result = 31 * _result + (selected ? 1 : 0);
    // Mirrors equals: a listener adds 1 when present, not its own hash.
    _result = 31 * _result + (clickListener != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "RpeOptionModel_{"
        + "value=" + value
        + ", title=" + title
        + ", description=" + description
        + ", colorResource=" + colorResource
        + ", selected=" + selected
        + ", clickListener=" + clickListener
        + "}"
        + super.toString();
  }
}
