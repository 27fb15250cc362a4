/*
 * Actions the set-detail view hands to its presenter: lifecycle hooks, plus one save call that
 * carries the edited values and an apply-to-all flag.
 */
package com.ralnevik.workoutapp.workoutexercisesetdetail;

import com.ralnevik.workoutapp.BasePresenter;

public interface WorkoutExerciseSetDetailPresenter extends BasePresenter {

  void open();

  void viewStarted();

  void release();

  void saveSet(
      boolean warmUp,
      boolean dropSet,
      boolean untilFailure,
      Integer minReps,
      Integer maxReps,
      Long duration,
      Integer restTime,
      boolean applyToAll);
}
