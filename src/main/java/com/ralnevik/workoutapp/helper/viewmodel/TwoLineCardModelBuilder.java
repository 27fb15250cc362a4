/*
 * Epoxy card row with an icon resource, a color resource, primary and secondary text, and an
 * optional click listener. Every content setter calls onMutation before writing, so fields are
 * fixed once the model is added. addTo records a baseline, and the pre- and post-bind hooks
 * compare against it. equals and hashCode give Epoxy its diff: resource ids and strings by value,
 * the listener only by presence.
 */
package com.ralnevik.workoutapp.helper.viewmodel;

import android.view.View;

import com.ralnevik.workoutapp.R;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class TwoLineCardModelBuilder extends TwoLineCardModel
    implements GeneratedModel<TwoLineCardModel.Holder> {
  @Override
  protected TwoLineCardModel.Holder createNewHolder() {
    return new TwoLineCardModel.Holder();
  }

  @Override
  public void handlePostBind(TwoLineCardModel.Holder holder, int position) {
    // Post-bind check; a setter called from inside the bind makes this throw with the given
    // message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder previouslyBoundModel,
      TwoLineCardModel.Holder holder, int position) {
    // Pre-bind check, covering changes made after addTo but before the row reached the screen.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public TwoLineCardModelBuilder id(long id) {
    super.id(id);
    return this;
  }

  public TwoLineCardModelBuilder iconResource(int iconResource) {
    // Each setter calls onMutation first, so Epoxy can reject edits to a model that is already in
    // the list.
    onMutation();
    this.iconResource = iconResource;
    return this;
  }

  public TwoLineCardModelBuilder colorResource(int colorResource) {
    onMutation();
    this.colorResource = colorResource;
    return this;
  }

  public TwoLineCardModelBuilder primaryText(String primaryText) {
    onMutation();
    this.primaryText = primaryText;
    return this;
  }

  public TwoLineCardModelBuilder secondaryText(String secondaryText) {
    onMutation();
    this.secondaryText = secondaryText;
    return this;
  }

  public TwoLineCardModelBuilder clickListener(
      View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public void unbind(TwoLineCardModel.Holder holder) {
    super.unbind(holder);
  }

  /**
   * Add, then record state; reversing the steps would record a baseline for a model not yet added.
   */
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_two_line_card;
  }

  @Override
  public boolean equals(Object _o) {
    if (_o == this) {return true;}
    if (!(_o instanceof TwoLineCardModelBuilder)) {return false;}
    if (!super.equals(_o)) {return false;}
    TwoLineCardModelBuilder that = (TwoLineCardModelBuilder) _o;
    // Both resource ids are plain ints, compared by value; 0 on both sides counts as equal.
    if (iconResource != that.iconResource) {return false;}
    if (colorResource != that.colorResource) {return false;}
    if (primaryText != null ? !primaryText.equals(that.primaryText) : that.primaryText != null) {return false;}
    if (secondaryText != null ? !secondaryText.equals(that.secondaryText) : that.secondaryText != null) {return false;}
    // The listener counts only by presence: a new lambda with the same null status leaves the
    // models equal, so rebinding alone does not trigger a rebind.
    if ((clickListener == null) != (that.clickListener == null)) {return false;}
    return true;
  }

  @Override
  public int hashCode() {
    // Seeded with 31^4 so that the first field below weighs super.hashCode() by 31^5
    int result = super.hashCode() * 923521;
    // Each field multiplies the running result by 31 before adding; e.g. with seed S and
    // iconResource 5, the result is 31*S + 5, and int overflow wraps.
    result = 31 * result + iconResource;
    result = 31 * result + colorResource;
    result = 31 * result + (primaryText != null ? primaryText.hashCode() : 0);
    result = 31 * result + (secondaryText != null ? secondaryText.hashCode() : 0);
    // Uses 1 or 0 rather than the listener's own hash, keeping hashCode consistent with the
    // presence-only test in equals.
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The listener is printed through its own toString; the base model's text is appended after
    // the closing brace.
    return "TwoLineCardModel_{" +
        "iconResource=" + iconResource +
        ", colorResource=" + colorResource +
        ", primaryText=" + primaryText +
        ", secondaryText=" + secondaryText +
        ", clickListener=" + clickListener +
        "}" + super.toString();
  }
}
