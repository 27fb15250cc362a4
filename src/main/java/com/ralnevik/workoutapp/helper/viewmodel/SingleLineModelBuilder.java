/*
 * Epoxy list row with an image resource, a text and an optional click handler, built through
 * chained setters. Each field setter calls onMutation before writing, so Epoxy can refuse changes
 * to a model already added to a controller. addTo adds the model and records its state. The bind
 * hooks then check that state is unchanged. equals and hashCode drive Epoxy's diffing; they
 * compare the listener only by whether one is set.
 */
package com.ralnevik.workoutapp.helper.viewmodel;

import android.view.View;

import com.ralnevik.workoutapp.R;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class SingleLineModelBuilder extends SingleLineModel
    implements GeneratedModel<SingleLineModel.Holder> {
  @Override
  protected SingleLineModel.Holder createNewHolder() {
    return new SingleLineModel.Holder();
  }

  /**
   * Runs after binding; Epoxy throws if the fields differ from the state recorded in
   * addWithDebugValidation, which catches a model changed inside its own bind.
   */
  @Override
  public void handlePostBind(SingleLineModel.Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder previouslyBoundModel,
      SingleLineModel.Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public SingleLineModelBuilder id(long id) {
    super.id(id);
    return this;
  }

  public SingleLineModelBuilder imageResourceId(int imageResourceId) {
    // Must come before the assignment: Epoxy's check fires on a model already added, before the
    // field changes.
    onMutation();
    this.imageResourceId = imageResourceId;
    return this;
  }

  public SingleLineModelBuilder text(String text) {
    onMutation();
    this.text = text;
    return this;
  }

  public SingleLineModelBuilder clickListener(
      View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public void unbind(SingleLineModel.Holder holder) {
    super.unbind(holder);
  }

  /**
   * Adds first and records the debug state second, so the recorded state belongs to a model the
   * controller actually holds.
   */
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_single_line;
  }

  @Override
  public boolean equals(Object _o) {
    if (_o == this) {return true;}
    if (!(_o instanceof SingleLineModelBuilder)) {return false;}
    if (!super.equals(_o)) {return false;}
    SingleLineModelBuilder that = (SingleLineModelBuilder) _o;
    if (imageResourceId != that.imageResourceId) {return false;}
    if (text != null ? !text.equals(that.text) : that.text != null) {return false;}
    // A fresh lambda each build would never be equal, so only null versus non-null counts;
    // swapping one listener for another is not a change.
    if ((clickListener == null) != (that.clickListener == null)) {return false;}
    return true;
  }

  @Override
  public int hashCode() {
    // Seeded with 31^4 so that the first field below weighs super.hashCode() by 31^5
    int result = super.hashCode() * 923521;
    result = 31 * result + imageResourceId;
    result = 31 * result + (text != null ? text.hashCode() : 0);
    // Adds 1 or 0 to match equals, which looks only at the listener's nullness.
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SingleLineModel_{" +
        "imageResourceId=" + imageResourceId +
        ", text=" + text +
        ", clickListener=" + clickListener +
        "}" + super.toString();
  }
}
