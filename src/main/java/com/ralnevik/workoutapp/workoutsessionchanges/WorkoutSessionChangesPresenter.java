/*
 * Declares what the changes dialog asks of its presenter: one method per selection callback from
 * the list, plus apply, reorder toggling, and the open, onViewReady and close steps of the
 * fragment's view.
 */
package com.ralnevik.workoutapp.workoutsessionchanges;

import com.ralnevik.workoutapp.BasePresenter;
import com.ralnevik.workoutapp.data.model.WorkoutExercise;
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;

public interface WorkoutSessionChangesPresenter extends BasePresenter {

  void addExercise(WorkoutSessionExercise addedExercise);

  void clearExerciseSelection(WorkoutSessionExercise addedExercise);

  void addRemovedExercise(WorkoutExercise removedExercise);

  void modifyExercise(WorkoutSessionExercise replacedExercise);

  void removeAddedExercise(WorkoutSessionExercise modifiedExercise);

  void removeModifiedExercise(WorkoutSessionExercise modifiedExercise);

  void removeReplacedExercise(WorkoutSessionExercise replacedExercise);

  void restoreRemovedExercise(WorkoutExercise removedExercise);

  void applyChanges();

  void setReorderEnabled(boolean reorderEnabled);

  void onViewReady();

  /**
   * The fragment calls open before inflating its view and close from onDestroyView, with
   * onViewReady in between.
   */
  void open();

  void close();
}
