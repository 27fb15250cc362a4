/*
 * Describes one row with an icon and two lines of text for an Epoxy list, laid out with
 * item_coach_icon_message and bound through WorkoutItemModel.Holder. Callers chain the setters,
 * and then addTo puts the model into a controller, which records its state. handlePreBind and
 * handlePostBind check that recorded state to catch later changes. equals and hashCode fold the
 * icon and both texts into the base class's result, so Epoxy treats a change to any of them as a
 * different model.
 */
package com.ralnevik.workoutapp.coachassessmentdetail.viewmodel;

import com.ralnevik.workoutapp.R;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class IconMessageModel extends WorkoutItemModel implements GeneratedModel<WorkoutItemModel.Holder> {

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Stores the model's current hashCode, which the validate calls in handlePreBind and
    // handlePostBind compare against to detect mutation after adding.
    addWithDebugValidation(controller);
  }

  @Override
  public IconMessageModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public IconMessageModel id(CharSequence key) {
    super.id(key);
    return this;
  }


  public IconMessageModel setIconResource(int iconResource) {
    // onMutation runs before the assignment, so a change to a model that is already added is
    // reported before any field is overwritten.
    onMutation();
    this.iconResId = iconResource;
    return this;
  }

  public IconMessageModel setPrimaryText(String text) {
    onMutation();
    this.primaryText = text;
    return this;
  }

  public IconMessageModel setSecondaryText(String text) {
    onMutation();
    this.secondaryText = text;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_coach_icon_message;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, WorkoutItemModel.Holder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(WorkoutItemModel.Holder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  protected WorkoutItemModel.Holder createNewHolder() {
    return new Holder();
  }

  @Override
  public void unbind(WorkoutItemModel.Holder object) {
    super.unbind(object);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // 28629151 == 31^5
    result = 28629151 * result + iconResId;
    // Null texts add 0, so hashing never dereferences a missing string.
    result = 31 * result + (primaryText != null ? primaryText.hashCode() : 0);
    result = 31 * result + (secondaryText != null ? secondaryText.hashCode() : 0);
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof IconMessageModel)) {
      return false;
    }
    // The base class's state must match first; only then are the icon and both texts compared.
    if (!super.equals(o)) {
      return false;
    }
    IconMessageModel that = (IconMessageModel) o;
    if (iconResId != that.iconResId) {
      return false;
    }
    // Two null texts count as equal, but a null text and a non-null one do not.
    if (primaryText != null ? !primaryText.equals(that.primaryText) : that.primaryText != null) {
      return false;
    }
    if (secondaryText != null ? !secondaryText.equals(that.secondaryText) : that.secondaryText != null) {
      return false;
    }
    return true;
  }

  public String toString() {
    return "WorkoutItemModel_{"
        + "iconResource=" + iconResId
        + ", primaryText=" + primaryText
        + ", secondaryText=" + secondaryText
        + "}"
        + super.toString();
  }
}
