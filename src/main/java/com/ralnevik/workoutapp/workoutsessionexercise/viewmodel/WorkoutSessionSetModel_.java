/*
 * Chainable setters over WorkoutSessionSetModelBuilder, plus a local editable flag that only this
 * class applies, at bind time. bind first re-enables the whole row, then lets the builder bind the
 * set's values, then disables every view in the row when editable is false. This keeps the enabled
 * state matching the current model even when a view is reused.
 */
package com.ralnevik.workoutapp.workoutsessionexercise.viewmodel;

import android.view.View;
import android.view.ViewGroup;

import com.ralnevik.workoutapp.data.model.WorkoutSessionSet;

/**
 * The set row under the short attribute names the onboarding list uses; a row that is not
 * editable takes no input (its views are disabled once bound).
 */
public class WorkoutSessionSetModel_ extends WorkoutSessionSetModelBuilder {

  /**
   * Defaults to true, so only rows that call editable(false) are locked.
   */
  private boolean editable = true;

  @Override
  public WorkoutSessionSetModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  public WorkoutSessionSetModel_ workoutSessionSet(WorkoutSessionSet workoutSessionSet) {
    setWorkoutSessionSet(workoutSessionSet);
    return this;
  }

  public WorkoutSessionSetModel_ set(int set) {
    setSet(set);
    return this;
  }

  public WorkoutSessionSetModel_ reps(Integer reps) {
    setReps(reps);
    return this;
  }

  public WorkoutSessionSetModel_ weight(Float weight) {
    setWeight(weight);
    return this;
  }

  public WorkoutSessionSetModel_ distance(Float distance) {
    setDistance(distance);
    return this;
  }

  public WorkoutSessionSetModel_ duration(Long duration) {
    setDuration(duration);
    return this;
  }

  public WorkoutSessionSetModel_ notes(String notes) {
    setNotes(notes);
    return this;
  }

  public WorkoutSessionSetModel_ rpe(Float rpe) {
    setRpe(rpe);
    return this;
  }

  public WorkoutSessionSetModel_ complete(boolean complete) {
    setComplete(complete);
    return this;
  }

  public WorkoutSessionSetModel_ weightIncrement(float weightIncrement) {
    setWeightIncrement(weightIncrement);
    return this;
  }

  public WorkoutSessionSetModel_ editable(boolean editable) {
    onMutation();
    this.editable = editable;
    return this;
  }

  public WorkoutSessionSetModel_ listener(SetActionListener listener) {
    setListener(listener);
    return this;
  }

  @Override
  public void bind(WorkoutSessionSetModel.Holder holder) {
    // Re-enables first because the holder's views may have been disabled by an earlier
    // non-editable row; without this, an editable row bound to such a view would stay locked.
    setEnabled(holder.getItemView(), true);
    super.bind(holder);
    // Runs after super.bind, so the lock is the last thing applied to the views.
    if (!editable) {
      setEnabled(holder.getItemView(), false);
    }
  }

  /**
   * Walks the tree depth first and sets every descendant, since disabling a ViewGroup alone does
   * not disable its children.
   */
  private static void setEnabled(View view, boolean enabled) {
    view.setEnabled(enabled);
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        setEnabled(group.getChildAt(i), enabled);
      }
    }
  }
}
