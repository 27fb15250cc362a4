/*
 * Builds the Epoxy model for the muscle-importance step. Chained setters store a selection
 * listener, a map from each muscle to its importance level and a next-button listener, each after
 * a mutability check. addTo registers the model for debug validation, and the bind hooks compare
 * its present hash with the one recorded at add time. The map and the next-button listener take
 * part in equals and hashCode by value. The selection listener counts only by presence.
 */
package com.ralnevik.workoutapp.coachassessment.viewmodel;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Muscle;
import com.ralnevik.workoutapp.data.model.MuscleImportanceLevel;

import java.util.Map;

public class MuscleImportanceModelBuilder extends MuscleImportanceModel implements GeneratedModel<MuscleImportanceModel.Holder> {

  @Override
  protected MuscleImportanceModel.Holder createNewHolder() {
    return new MuscleImportanceModel.Holder();
  }

  @Override
  public void handlePostBind(MuscleImportanceModel.Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, MuscleImportanceModel.Holder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public MuscleImportanceModelBuilder id(long id) {
    super.id(id);
    return this;
  }

  public MuscleImportanceModelBuilder setListener(MuscleImportanceController.MuscleImportanceListener listener) {
    validateMutability();
    this.listener = listener;
    return this;
  }

  /**
   * The map is kept as given, not copied, and its contents feed equals and hashCode. Editing it
   * after the model is added changes the hash compared in the bind hooks. A different map with the
   * same entries leaves the model equal.
   */
  public MuscleImportanceModelBuilder setMuscleImportanceMap(Map<Muscle, MuscleImportanceLevel> muscleImportanceMap) {
    validateMutability();
    this.muscleImportanceMap = muscleImportanceMap;
    return this;
  }

  public MuscleImportanceModelBuilder setNextClickListener(View.OnClickListener nextClickListener) {
    validateMutability();
    this.nextClickListener = nextClickListener;
    return this;
  }

  @Override
  public void unbind(MuscleImportanceModel.Holder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.coach_assessment_muscle_importance;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof MuscleImportanceModelBuilder)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    MuscleImportanceModelBuilder that = (MuscleImportanceModelBuilder) o;
    if (muscleImportanceMap != null ? !muscleImportanceMap.equals(that.muscleImportanceMap) : that.muscleImportanceMap != null) {
      return false;
    }
    // Unlike the selection listener below, the next-button listener is compared with equals. Two
    // distinct listener objects whose class does not override equals therefore make the models
    // unequal, and Epoxy rebinds the row.
    if (nextClickListener != null ? !nextClickListener.equals(that.nextClickListener) : that.nextClickListener != null) {
      return false;
    }
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int _result = super.hashCode() * 28629151;
    _result += (muscleImportanceMap != null ? muscleImportanceMap.hashCode() : 0);
    // With super hash h, map hash m, next-button listener hash c and a selection listener set, the
    // result is ((h*28629151 + m)*31 + c)*31 + 1. Null fields add 0.
    _result = 31 * _result + (nextClickListener != null ? nextClickListener.hashCode() : 0);
    _result = 31 * _result + (listener != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "MuscleImportanceModel_{"
        + "muscleImportanceMap=" + muscleImportanceMap
        + ", nextClickListener=" + nextClickListener
        + ", listener=" + listener
        + "}"
        + super.toString();
  }
}
