/*
 * Epoxy model for one muscle-group tile laid out with item_coach_muscle_group, carrying a Muscle,
 * a set count, an image size, a highlight flag and a click listener into MuscleGroupModel's
 * binding. Each chained setter calls onMutation before it writes. addTo records the model's state
 * in the controller, and handlePreBind and handlePostBind compare against that record to catch
 * changes made after adding or during bind. equals and hashCode decide when Epoxy rebinds a tile:
 * each field counts by value, except the listener, which counts only by whether one is set.
 */
package com.ralnevik.workoutapp.coachassessmentdetail.viewmodel;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Muscle;

public class MuscleGroupEpoxyModel extends MuscleGroupModel implements GeneratedModel<MuscleGroupModel.Holder> {

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public MuscleGroupEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MuscleGroupEpoxyModel id(CharSequence key) {
    super.id(key);
    return this;
  }


  public MuscleGroupEpoxyModel setMuscle(Muscle muscle) {
    onMutation();
    this.muscle = muscle;
    return this;
  }

  public MuscleGroupEpoxyModel setMuscleImageViewSize(MuscleGroupModel.ImageSize imageSize) {
    onMutation();
    this.imageSize = imageSize;
    return this;
  }

  public MuscleGroupEpoxyModel setSelected(boolean selected) {
    onMutation();
    // The value lands in the highlighted field, which equals and hashCode compare, so toggling
    // selection makes the model unequal to its previous build.
    this.highlighted = selected;
    return this;
  }

  public MuscleGroupEpoxyModel setSets(Integer sets) {
    onMutation();
    // sets is a boxed Integer, so null is allowed, and equals and hashCode handle it null-safely.
    this.sets = sets;
    return this;
  }

  public MuscleGroupEpoxyModel setClickListener(View.OnClickListener l) {
    onMutation();
    this.clickListener = l;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_coach_muscle_group;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, MuscleGroupModel.Holder object, int position) {
    // Epoxy calls this before bind, and it throws with this message if the hash no longer matches
    // the one recorded in addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(MuscleGroupModel.Holder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  protected MuscleGroupModel.Holder createNewHolder() {
    return new Holder();
  }

  @Override
  public void unbind(MuscleGroupModel.Holder object) {
    super.unbind(object);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // 28629151 == 31^5
    result = 28629151 * result + (muscle != null ? muscle.hashCode() : 0);
    result = 31 * result + (sets != null ? sets.hashCode() : 0);
    result = 31 * result + (imageSize != null ? imageSize.hashCode() : 0);
    // A boolean maps to 1 or 0. For example, highlighted true adds 1 after the running result is
    // multiplied by 31.
    result = 31 * result + (highlighted ? 1 : 0);
    // Only the presence of a listener feeds the hash, so swapping one non-null listener for
    // another leaves the hash unchanged.
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof MuscleGroupEpoxyModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    MuscleGroupEpoxyModel that = (MuscleGroupEpoxyModel) o;
    if (muscle != null ? !muscle.equals(that.muscle) : that.muscle != null) {
      return false;
    }
    if (sets != null ? !sets.equals(that.sets) : that.sets != null) {
      return false;
    }
    if (imageSize != null ? !imageSize.equals(that.imageSize) : that.imageSize != null) {
      return false;
    }
    if (highlighted != that.highlighted) {
      return false;
    }
    // Two models that both hold listeners are equal here even when the listeners differ; a null
    // listener and a non-null one are not.
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  public String toString() {
    return "MuscleGroupModel_{"
        + "muscle=" + muscle
        + ", sets=" + sets
        + ", muscleImageViewSize=" + imageSize
        + ", selected=" + highlighted
        + ", clickListener=" + clickListener
        + "}"
        + super.toString();
  }
}
