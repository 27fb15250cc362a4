/*
 * Builds the Epoxy model for one muscle's importance selector. Chained setters store the muscle,
 * its importance level and a listener, each after a mutability check, and id accepts either a
 * number or a text key. addTo registers the model for debug validation, and the bind hooks compare
 * its hash with the state recorded at add time. Muscle and level count by value in equals and
 * hashCode, while the listener counts only by presence. Changing a muscle's level therefore yields
 * a model that Epoxy's diff treats as changed.
 */
package com.ralnevik.workoutapp.coachassessment.viewmodel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Muscle;
import com.ralnevik.workoutapp.data.model.MuscleImportanceLevel;

public class MuscleImportanceSelectorModelBuilder extends MuscleImportanceSelectorModel implements GeneratedModel<MuscleImportanceSelectorModel.Holder> {

  @Override
  protected MuscleImportanceSelectorModel.Holder createNewHolder() {
    return new MuscleImportanceSelectorModel.Holder();
  }

  @Override
  public void handlePostBind(MuscleImportanceSelectorModel.Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder,
      MuscleImportanceSelectorModel.Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public MuscleImportanceSelectorModelBuilder id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Epoxy derives the long id from the key, so the same key gives the same id on every build. This
   * override only narrows the return type so calls can be chained.
   */
  @Override
  public MuscleImportanceSelectorModelBuilder id(CharSequence key) {
    super.id(key);
    return this;
  }

  public MuscleImportanceSelectorModelBuilder setListener(MuscleImportanceSelectorModel.MuscleImportanceSelectorListener listener) {
    validateMutability();
    this.listener = listener;
    return this;
  }

  public MuscleImportanceSelectorModelBuilder setMuscle(Muscle muscle) {
    validateMutability();
    this.muscle = muscle;
    return this;
  }

  /**
   * A level different from the one on the model shown before makes equals false, which is how a
   * new selection reaches the row on the next build.
   */
  public MuscleImportanceSelectorModelBuilder setMuscleImportanceLevel(MuscleImportanceLevel muscleImportanceLevel) {
    validateMutability();
    this.muscleImportanceLevel = muscleImportanceLevel;
    return this;
  }

  @Override
  public void unbind(MuscleImportanceSelectorModel.Holder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_coach_assessment_muscle_importance_selector;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof MuscleImportanceSelectorModelBuilder)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    MuscleImportanceSelectorModelBuilder that = (MuscleImportanceSelectorModelBuilder) o;
    if (muscle != null ? !muscle.equals(that.muscle) : that.muscle != null) {
      return false;
    }
    if (muscleImportanceLevel != null ? !muscleImportanceLevel.equals(that.muscleImportanceLevel) : that.muscleImportanceLevel != null) {
      return false;
    }
    // Listeners count only as set or unset, so a new listener object alone never makes two rows
    // differ.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int _result = super.hashCode() * 28629151;
    _result += (muscle != null ? muscle.hashCode() : 0);
    // For example, super hash h, muscle hash a, level hash b and a listener set give ((h*28629151
    // + a)*31 + b)*31 + 1. A null muscle or level adds 0.
    _result = 31 * _result + (muscleImportanceLevel != null ? muscleImportanceLevel.hashCode() : 0);
    _result = 31 * _result + (listener != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "MuscleImportanceSelectorModel_{"
        + "muscle=" + muscle
        + ", muscleImportanceLevel=" + muscleImportanceLevel
        + ", listener=" + listener
        + "}"
        + super.toString();
  }
}
