/*
 * Narrows the return type of every WorkoutSessionSetModel_ setter to this subclass, so a chain
 * started here can still reach nextSetIsDropSet and setActionListener after any inherited setter.
 * Each override only calls super and returns this; the values themselves live in the parent and
 * its builder.
 */
package com.ralnevik.workoutapp.workoutsessionexercise.viewmodel;

import com.ralnevik.workoutapp.data.model.WorkoutSessionSet;

/**
 * The set row under the attribute names the session exercise list uses: keyed by the set id, with
 * the drop-set style taken from the set that follows.
 */
public class WorkoutSessionSetEpoxyModel extends WorkoutSessionSetModel_ {

  /**
   * Forwards to id, like the parent's own id override, so the list's key name has the same effect.
   */
  public WorkoutSessionSetEpoxyModel key(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public WorkoutSessionSetEpoxyModel workoutSessionSet(WorkoutSessionSet workoutSessionSet) {
    super.workoutSessionSet(workoutSessionSet);
    return this;
  }

  @Override
  public WorkoutSessionSetEpoxyModel set(int set) {
    super.set(set);
    return this;
  }

  @Override
  public WorkoutSessionSetEpoxyModel reps(Integer reps) {
    super.reps(reps);
    return this;
  }

  @Override
  public WorkoutSessionSetEpoxyModel weight(Float weight) {
    super.weight(weight);
    return this;
  }

  @Override
  public WorkoutSessionSetEpoxyModel distance(Float distance) {
    super.distance(distance);
    return this;
  }

  @Override
  public WorkoutSessionSetEpoxyModel duration(Long duration) {
    super.duration(duration);
    return this;
  }

  @Override
  public WorkoutSessionSetEpoxyModel notes(String notes) {
    super.notes(notes);
    return this;
  }

  @Override
  public WorkoutSessionSetEpoxyModel rpe(Float rpe) {
    super.rpe(rpe);
    return this;
  }

  @Override
  public WorkoutSessionSetEpoxyModel complete(boolean complete) {
    super.complete(complete);
    return this;
  }

  @Override
  public WorkoutSessionSetEpoxyModel weightIncrement(float weightIncrement) {
    super.weightIncrement(weightIncrement);
    return this;
  }

  /**
   * Only the flag is passed in; deciding whether the following set is a drop set is left to the
   * caller.
   */
  public WorkoutSessionSetEpoxyModel nextSetIsDropSet(boolean nextSetIsDropSet) {
    setDropSetNext(nextSetIsDropSet);
    return this;
  }

  /**
   * Fills the same listener slot as the parent's listener method; this name keeps the chain typed
   * as this subclass.
   */
  public WorkoutSessionSetEpoxyModel setActionListener(SetActionListener listener) {
    setListener(listener);
    return this;
  }
}
