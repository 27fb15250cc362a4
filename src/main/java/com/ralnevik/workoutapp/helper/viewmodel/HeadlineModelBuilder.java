/*
 * An Epoxy model for one line of headline text, set with setHeadline. The id overloads and
 * setSpanSizeOverride return this builder for chaining. Only the text and the base model's
 * attributes enter equals and hashCode. The debug validation set up in addTo and checked in the
 * bind hooks relies on those to notice changes.
 */
package com.ralnevik.workoutapp.helper.viewmodel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.ralnevik.workoutapp.R;

public class HeadlineModelBuilder
    extends HeadlineModel
    implements GeneratedModel<HeadlineModel.Holder> {

  @Override
  protected HeadlineModel.Holder createNewHolder() {
    return new Holder();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final HeadlineModel.Holder object,
      final int position) {
    // Throws under debug validation if the headline changed after the model was added, since its
    // hash would then differ.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final HeadlineModel.Holder object, int position) {
    // Checks that bind itself left the model unchanged.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public HeadlineModelBuilder setHeadline(String headline) {
    // With debug validation on, this throws before the write if the model was already added to a
    // controller.
    onMutation();
    this.text = headline;
    return this;
  }

  @Override
  public HeadlineModelBuilder id(long id) {
    // Numeric id; returns this type for chaining.
    super.id(id);
    return this;
  }

  @Override
  public HeadlineModelBuilder id(CharSequence key) {
    // String-key id, for headlines identified by text rather than by a number; also returns this
    // type.
    super.id(key);
    return this;
  }

  public HeadlineModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // The span callback is kept by the base model and takes no part in equals or hashCode here, so
    // swapping it does not count as a change.
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(HeadlineModel.Holder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Called after super.addTo, so the recorded hash reflects the model as added.
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_headline;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof HeadlineModelBuilder)) {
      return false;
    }
    // The base model's attributes must match first.
    if (!super.equals(o)) {
      return false;
    }
    HeadlineModelBuilder that = (HeadlineModelBuilder) o;
    if (text != null ? !text.equals(that.text) : that.text != null) {
      return false;
    }
    // The headline text is the only own field compared.
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 is 31^5
    int result = super.hashCode() * 28629151;
    // Example: a super hash of 1 and headline "a" give 28629151 + 97 = 28629248.
    result += (text != null ? text.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the text field under the label headline, the name its setter uses.
    return "HeadlineModel_{"
        + "headline=" + text
        + "}"
        + super.toString();
  }
}
