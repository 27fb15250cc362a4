/*
 * Concrete weekly-goal model with fluent setters for its data and click listener, the
 * item_weekly_goal layout, bind-time checks that it is unchanged since added, and equality used to
 * compare models.
 */
package com.ralnevik.workoutapp.home.viewmodel;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.home.WeeklyGoalData;

public class WeeklyGoalModelBuilder extends WeeklyGoalModel implements GeneratedModel<WeeklyGoalModel.Holder> {
  public WeeklyGoalModelBuilder setGoalClickListener(View.OnClickListener setGoalClickListener) {
    // Each setter calls onMutation first, so changes after the model joined a controller are
    // caught.
    onMutation();
    this.setGoalClickListener = setGoalClickListener;
    return this;
  }

  public WeeklyGoalModelBuilder weeklyGoalData(WeeklyGoalData weeklyGoalData) {
    onMutation();
    this.weeklyGoalData = weeklyGoalData;
    return this;
  }

  @Override
  protected WeeklyGoalModel.Holder createNewHolder() {
    return new WeeklyGoalModel.Holder();
  }

  @Override
  public void handlePostBind(WeeklyGoalModel.Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder previouslyBoundModel, WeeklyGoalModel.Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public WeeklyGoalModelBuilder id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void unbind(WeeklyGoalModel.Holder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_weekly_goal;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof WeeklyGoalModelBuilder)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    WeeklyGoalModel that = (WeeklyGoalModel) o;
    // WeeklyGoalData does not override equals, so this compares by identity: a newly built
    // snapshot makes the models unequal even when its values match.
    if (weeklyGoalData != null ? !weeklyGoalData.equals(that.weeklyGoalData) : that.weeklyGoalData != null) {
      return false;
    }
    // Listeners compare only by presence, so swapping one non-null listener for another leaves the
    // models equal.
    if ((setGoalClickListener == null) != (that.setGoalClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode() * 28629151;
    result = result + (weeklyGoalData != null ? weeklyGoalData.hashCode() : 0);
    // Adds 1 or 0 for the listener, matching equals, which only checks whether one is set.
    result = 31 * result + (setGoalClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "WeeklyGoalModel_{" + "weeklyGoalData=" + weeklyGoalData + ", setGoalClickListener=" + setGoalClickListener + "}" + super.toString();
  }
}
