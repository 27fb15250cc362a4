/*
 * An Epoxy model for a discovery card with a title, a description and a click listener. The
 * setters run onMutation before writing. equals and hashCode cover all three attributes, with the
 * listener counted only by presence. addTo records the hash that the bind hooks check, so under
 * debug validation a model changed after being added fails at bind.
 */
package com.ralnevik.workoutapp.helper.viewmodel;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.ralnevik.workoutapp.R;

public class DiscoveryCardModelBuilder
    extends DiscoveryCardModel
    implements GeneratedModel<DiscoveryCardModel.Holder> {

  @Override
  protected DiscoveryCardModel.Holder createNewHolder() {
    return new Holder();
  }

  public DiscoveryCardModelBuilder setDescription(String description) {
    // With debug validation on, this throws before the field is written if the model was already
    // added to a controller.
    onMutation();
    this.description = description;
    return this;
  }

  public DiscoveryCardModelBuilder setClickListener(View.OnClickListener clickListener) {
    // Guarded by onMutation like the other setters; only whether a listener is set reaches the
    // hash.
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DiscoveryCardModel.Holder object,
      final int position) {
    // Fails when the hash differs from the one recorded at add time, so every attribute must feed
    // hashCode.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DiscoveryCardModel.Holder object, int position) {
    // Catches a model that was changed while bind ran.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public DiscoveryCardModelBuilder id(long id) {
    super.id(id);
    return this;
  }

  public DiscoveryCardModelBuilder setTitle(String title) {
    // Title writes pass the same onMutation guard as description writes.
    onMutation();
    this.title = title;
    return this;
  }

  @Override
  public void unbind(DiscoveryCardModel.Holder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo, so the recorded state is that of the added model.
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_discovery_card;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DiscoveryCardModelBuilder)) {
      return false;
    }
    // The base model's attributes must match before the card's own fields are compared.
    if (!super.equals(o)) {
      return false;
    }
    DiscoveryCardModelBuilder that = (DiscoveryCardModelBuilder) o;
    // Two null titles match each other; a null title and a non-null title differ.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (description != null ? !description.equals(that.description) : that.description != null) {
      return false;
    }
    // Listeners match by presence only, so a different non-null listener is not a change.
    return (clickListener == null) == (that.clickListener == null);
  }

  @Override
  public int hashCode() {
    // 28629151 is 31^5
    int result = super.hashCode() * 28629151;
    result += (title != null ? title.hashCode() : 0);
    // Example: a super hash of 0, title "a" and description "b" give (0 + 97) × 31 + 98 = 3105.
    // That is then × 31 plus the listener bit.
    result = 31 * result + (description != null ? description.hashCode() : 0);
    // Example continued: with a listener, 3105 × 31 + 1 = 96256; without one, 96255.
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The listener is printed under the label gotItClickListener.
    return "DiscoveryCardModel_{"
        + "title=" + title
        + ", description=" + description
        + ", gotItClickListener=" + clickListener
        + "}"
        + super.toString();
  }
}
