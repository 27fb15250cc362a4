/*
 * Epoxy card showing a title and a value string. It follows the usual pattern: chained setters
 * call onMutation, addTo records state, and the pre- and post-bind hooks confirm that state has
 * not changed. equals and hashCode combine the base model's result with both strings.
 */
package com.ralnevik.workoutapp.helper.viewmodel;

import com.ralnevik.workoutapp.R;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class SingleValueCardModelBuilder extends SingleValueCardModel
    implements GeneratedModel<SingleValueCardModel.Holder> {
  @Override
  protected SingleValueCardModel.Holder createNewHolder() {
    return new SingleValueCardModel.Holder();
  }

  @Override
  public void handlePostBind(SingleValueCardModel.Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder previouslyBoundModel,
      SingleValueCardModel.Holder holder, int position) {
    // Fires before binding; a setter called after addTo but before the bind surfaces here with
    // this message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public SingleValueCardModelBuilder id(long id) {
    super.id(id);
    return this;
  }

  public SingleValueCardModelBuilder title(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  public void unbind(SingleValueCardModel.Holder holder) {
    super.unbind(holder);
  }

  /**
   * Null is accepted; equals and hashCode treat two null values as equal and hash null as 0.
   */
  public SingleValueCardModelBuilder value(String value) {
    onMutation();
    this.value = value;
    return this;
  }

  /**
   * Order matters: the model joins the controller first, then its current field state becomes the
   * baseline for the bind checks.
   */
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_single_value_card;
  }

  @Override
  public boolean equals(Object _o) {
    if (_o == this) {return true;}
    if (!(_o instanceof SingleValueCardModelBuilder)) {return false;}
    if (!super.equals(_o)) {return false;}
    SingleValueCardModelBuilder that = (SingleValueCardModelBuilder) _o;
    // Null-aware comparison: title null on both sides counts as equal, while null on one side only
    // does not.
    if (title != null ? !title.equals(that.title) : that.title != null) {return false;}
    if (value != null ? !value.equals(that.value) : that.value != null) {return false;}
    return true;
  }

  @Override
  public int hashCode() {
    // Seeded with 31^4 so that the first field below weighs super.hashCode() by 31^5
    int result = super.hashCode() * 923521;
    // Example: title "A" hashes to 65, value null adds 0, so result = (seed*31 + 65)*31, wrapping
    // silently on int overflow.
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (value != null ? value.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SingleValueCardModel_{" +
        "title=" + title +
        ", value=" + value +
        "}" + super.toString();
  }
}
