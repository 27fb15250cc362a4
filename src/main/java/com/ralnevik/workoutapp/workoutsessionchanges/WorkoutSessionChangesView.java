/*
 * Declares what the presenter can ask of the changes dialog: fill every change list with its
 * selections, update single selections or the reorder flag, set the apply button's text, and leave
 * with the original workout.
 */
package com.ralnevik.workoutapp.workoutsessionchanges;

import com.ralnevik.workoutapp.BaseView;
import com.ralnevik.workoutapp.data.model.WorkoutExercise;
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;

import java.util.List;
import java.util.Map;

public interface WorkoutSessionChangesView extends BaseView<WorkoutSessionChangesPresenter> {

  /**
   * Each category comes as a list of exercises plus a map of the selected ones keyed by String.
   * The fragment stores all of them and rebuilds once.
   */
  void setWorkoutChanges(List<WorkoutSessionExercise> exercisesAdded,
      Map<String, WorkoutSessionExercise> selectedExercisesAdded,
      List<WorkoutExercise> exercisesRemoved,
      Map<String, WorkoutExercise> selectedExercisesRemoved,
      List<WorkoutSessionExercise> exercisesReplaced,
      Map<String, WorkoutSessionExercise> selectedExercisesReplaced,
      List<WorkoutSessionExercise> exercisesModified,
      Map<String, WorkoutSessionExercise> selectedExercisesModified,
      List<WorkoutSessionExercise> exercisesReordered,
      boolean reorderExercises);

  void showApplyChangesDefaultText();

  void showApplyChangesCount(int selectionCount);

  void keepOriginalWorkout();

  /**
   * The methods ending in 2 change one piece of state after setWorkoutChanges has filled
   * everything, and each triggers its own rebuild in the fragment.
   */
  void setReorderExercises2(boolean reorderExercises);

  void setSelectedExercisesAdded2(Map<String, WorkoutSessionExercise> selectedExercisesAdded);

  void setSelectedExercisesRemoved2(Map<String, WorkoutExercise> selectedExercisesRemoved);

  void setSelectedExercisesReplaced2(Map<String, WorkoutSessionExercise> selectedExercisesReplaced);

  void setSelectedExercisesModified2(Map<String, WorkoutSessionExercise> selectedExercisesModified);
}
