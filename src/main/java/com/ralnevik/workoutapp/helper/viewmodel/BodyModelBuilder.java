/*
 * Concrete Epoxy model for the body-text layout, holding one string that setBody writes into the
 * inherited text field. The setter calls onMutation, addTo registers the model for Epoxy's debug
 * validation, and the pre- and post-bind hooks use hashCode to catch changes made after adding or
 * during bind. Beyond the superclass state, equals and hashCode cover only the text.
 */
package com.ralnevik.workoutapp.helper.viewmodel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.ralnevik.workoutapp.R;

public class BodyModelBuilder
    extends BodyModel
    implements GeneratedModel<BodyModel.Holder> {

  public BodyModelBuilder setBody(String body) {
    // Epoxy's onMutation rejects edits to a model already added to a controller, so it precedes
    // the write.
    onMutation();
    this.text = body;
    return this;
  }

  @Override
  protected BodyModel.Holder createNewHolder() {
    return new Holder();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final BodyModel.Holder object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final BodyModel.Holder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public BodyModelBuilder id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void unbind(BodyModel.Holder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_body;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof BodyModelBuilder)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    BodyModelBuilder that = (BodyModelBuilder) o;
    if (text != null ? !text.equals(that.text) : that.text != null) {
      return false;
    }
    // Reached only when the superclass state matches and both texts are null or equal strings.
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 is 31^5
    int result = super.hashCode() * 28629151;
    // A null text adds 0 to super.hashCode() * 28629151; any other text adds its
    // String.hashCode(), so editing the text after adding normally moves the fingerprint the bind
    // hooks check.
    result += (text != null ? text.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BodyModel_{"
        + "body=" + text
        + "}"
        + super.toString();
  }
}
