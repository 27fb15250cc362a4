/*
 * Concrete Epoxy model for the single-line card layout, carrying a text and a click listener set
 * through chained setters. Each setter calls onMutation first. addTo registers the model for
 * Epoxy's debug validation, and the two bind hooks compare hashCode against the value recorded
 * then, throwing if the model changed after adding or during bind. equals and hashCode give
 * Epoxy's diffing the text plus a flag for whether a listener is present.
 */
package com.ralnevik.workoutapp.helper.viewmodel;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.ralnevik.workoutapp.R;

public class SingleLineCardModelBuilder
    extends SingleLineCardModel
    implements GeneratedModel<SingleLineCardModel.Holder> {

  public SingleLineCardModelBuilder setClickListener(View.OnClickListener clickListener) {
    // onMutation must run before the write; Epoxy uses it to refuse changes to a model already in
    // a controller.
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  protected SingleLineCardModel.Holder createNewHolder() {
    return new Holder();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SingleLineCardModel.Holder object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final SingleLineCardModel.Holder object, int position) {
    // Catches bind code that edits text or clickListener, because that changes hashCode away from
    // the value taken at add time.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SingleLineCardModelBuilder id(long id) {
    super.id(id);
    return this;
  }

  public SingleLineCardModelBuilder setText(String text) {
    onMutation();
    this.text = text;
    return this;
  }

  @Override
  public void unbind(SingleLineCardModel.Holder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_single_line_card;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SingleLineCardModelBuilder)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SingleLineCardModelBuilder that = (SingleLineCardModelBuilder) o;
    if (text != null ? !text.equals(that.text) : that.text != null) {
      return false;
    }
    // Listener identity is ignored; only null versus non-null matters, so a fresh listener
    // instance on an otherwise equal model does not count as a change.
    return (clickListener == null) == (that.clickListener == null);
  }

  @Override
  public int hashCode() {
    // 28629151 is 31^5
    int result = super.hashCode() * 28629151;
    result += (text != null ? text.hashCode() : 0);
    // Example: text "Squat" with no listener gives 31 * (super.hashCode() * 28629151 +
    // "Squat".hashCode()) + 0.
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SingleLineCardModel_{"
        + "text=" + text
        + ", clickListener=" + clickListener
        + "}"
        + super.toString();
  }
}
