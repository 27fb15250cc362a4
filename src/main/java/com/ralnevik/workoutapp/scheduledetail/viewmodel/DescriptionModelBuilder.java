/*
 * Concrete description row model, configured by chaining setDescription and id before addTo hands
 * it to an EpoxyController. Epoxy then creates a Holder, inflates item_schedule_description and
 * calls DescriptionModel.bind. setDescription calls onMutation before writing, and the bind hooks
 * compare the model's state with its state when added, so the description must be final before
 * addTo. Equality and hashing include the description, so a changed text is seen as a different
 * model.
 */
package com.ralnevik.workoutapp.scheduledetail.viewmodel;

import com.ralnevik.workoutapp.R;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;

/**
 * A [EpoxyModel] representing a {@link DescriptionModel}.
 */
public class DescriptionModelBuilder extends DescriptionModel implements GeneratedModel<DescriptionModel.Holder> {

  public DescriptionModelBuilder setDescription(String description) {
    // Runs before the write so that a call made after the model was added is caught.
    this.onMutation();
    this.description = description;
    return this;
  }

  @Override
  public void handlePostBind(DescriptionModel.Holder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder controller, DescriptionModel.Holder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public DescriptionModelBuilder id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void unbind(DescriptionModel.Holder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    // Adding before recording means the recorded state is the one that both bind checks compare
    // against.
    addWithDebugValidation(modelCollector);
  }

  @Override
  protected DescriptionModel.Holder createNewHolder() {
    return new DescriptionModel.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_schedule_description;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DescriptionModelBuilder)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DescriptionModelBuilder that = (DescriptionModelBuilder) o;
    // Two null descriptions are equal; a null and a non-null one are not.
    if (description != null ? !description.equals(that.description) : that.description != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 is 31^5
    int result = super.hashCode() * 28629151;
    // With a null description the result is just super.hashCode() times 31 to the fifth power.
    result = result + (description != null ? description.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DescriptionModel_{"
        + "description=" + description
        + "}"
        + super.toString();
  }
}
