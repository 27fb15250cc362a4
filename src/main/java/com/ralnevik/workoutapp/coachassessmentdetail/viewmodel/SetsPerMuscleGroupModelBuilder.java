/*
 * Concrete model for the sets-per-muscle-group card. It stores a muscle-to-set-count map and an
 * image size, supplies the card's layout and a new holder, and adds the same mutation checks as
 * the other chained builders. The map and the size both feed hashCode and equals, which is what
 * lets the bind hooks detect changes made after add.
 */
package com.ralnevik.workoutapp.coachassessmentdetail.viewmodel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Muscle;

import java.util.Map;

public class SetsPerMuscleGroupModelBuilder extends SetsPerMuscleGroupModel implements GeneratedModel<SetsPerMuscleGroupModel.Holder> {

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state once the model is in the controller, so the bind-time checks have
    // something to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public SetsPerMuscleGroupModelBuilder id(long id) {
    // Narrows the return type so id chains with the setters.
    super.id(id);
    return this;
  }

  public SetsPerMuscleGroupModelBuilder setMuscleImageViewSize(MuscleGroupModel.ImageSize imageSize) {
    onMutation();
    // Null is allowed here; hashCode and equals treat a null size as its own value.
    this.imageSize = imageSize;
    return this;
  }

  public SetsPerMuscleGroupModelBuilder setSetsPerMuscleGroupMap(Map<Muscle, Integer> setsPerMuscleGroupMap) {
    onMutation();
    // The map is stored by reference. Editing its entries after the model is added changes the
    // hash and fails the bind checks.
    this.setsPerMuscleGroupMap = setsPerMuscleGroupMap;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_coach_sets_per_muscle_group;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, SetsPerMuscleGroupModel.Holder object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(SetsPerMuscleGroupModel.Holder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  protected SetsPerMuscleGroupModel.Holder createNewHolder() {
    return new Holder();
  }

  @Override
  public void unbind(SetsPerMuscleGroupModel.Holder object) {
    super.unbind(object);
  }

  @Override
  public int hashCode() {
    // The map is hashed before the size, and the map's hash covers every entry, so changing one
    // muscle's count changes the result. A null map or a null size adds 0.
    int result = super.hashCode();
    // 28629151 == 31^5
    result = 28629151 * result + (setsPerMuscleGroupMap != null ? setsPerMuscleGroupMap.hashCode() : 0);
    result = 31 * result + (imageSize != null ? imageSize.hashCode() : 0);
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Uses instanceof, so any subclass with equal fields also matches.
    if (!(o instanceof SetsPerMuscleGroupModelBuilder)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SetsPerMuscleGroupModelBuilder that = (SetsPerMuscleGroupModelBuilder) o;
    // A null map equals only another null map, not an empty one.
    if (setsPerMuscleGroupMap != null ? !setsPerMuscleGroupMap.equals(that.setsPerMuscleGroupMap) : that.setsPerMuscleGroupMap != null) {
      return false;
    }
    if (imageSize != null ? !imageSize.equals(that.imageSize) : that.imageSize != null) {
      return false;
    }
    return true;
  }

  public String toString() {
    // Prints the map's entries and the size ahead of the parent's description.
    return "SetsPerMuscleGroupModel_{"
        + "setsPerMuscleGroupMap=" + setsPerMuscleGroupMap
        + ", muscleImageViewSize=" + imageSize
        + "}"
        + super.toString();
  }
}
