/*
 * Builds the nested list of exercise rows inside the share view. setWorkoutSessionExercises stores
 * the list and requests a build. buildModels then walks the list, turning plain exercises into
 * rows and flattening each superset into one row per member exercise. Each exercise with at least
 * one completed set gets a row followed by a small padding row.
 */
package com.ralnevik.workoutapp.shareworkoutsession.viewmodel;

import com.airbnb.epoxy.EpoxyController;
import com.ralnevik.workoutapp.data.model.ExerciseType;
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;

import app.epoxy.spacing.PaddingModel;
import app.epoxy.spacing.SizedPaddingModel;

import java.util.List;

public class ShareWorkoutSessionExerciseListController extends EpoxyController {

  /**
   * Null until setWorkoutSessionExercises is called; buildModels iterates it without a check, so
   * it must be set before a build runs.
   */
  private List<WorkoutSessionExercise> workoutSessionExercises;

  @Override
  protected void buildModels() {
    for (WorkoutSessionExercise workoutSessionExercise : workoutSessionExercises) {
      // Types other than EXERCISE and SUPERSET add nothing.
      if (workoutSessionExercise.getType() == ExerciseType.EXERCISE) {
        addShareWorkoutSessionExerciseModel(workoutSessionExercise);
      } else if (workoutSessionExercise.getType() == ExerciseType.SUPERSET) {
        // Members of a superset appear as separate rows in superset order; the superset itself
        // gets no row.
        for (WorkoutSessionExercise supersetWorkoutSessionExercise : workoutSessionExercise.getSupersetExercises()) {
          addShareWorkoutSessionExerciseModel(supersetWorkoutSessionExercise);
        }
      }
    }
  }

  public void setWorkoutSessionExercises(List<WorkoutSessionExercise> workoutSessionExercises) {
    this.workoutSessionExercises = workoutSessionExercises;
    // Asks the library to run buildModels for the new list rather than building here directly.
    requestModelBuild();
  }

  private void addShareWorkoutSessionExerciseModel(WorkoutSessionExercise workoutSessionExercise) {
    // Exercises with zero completed sets are skipped entirely, with no row and no padding.
    if (workoutSessionExercise.getSetsCompleted() != 0) {
      new ShareWorkoutSessionExerciseModelImpl()
        .setId(workoutSessionExercise.getId())
        .setThumbnailUrl(workoutSessionExercise.getExercise().getThumbnailUrl())
        .setStandardResolutionUrl(workoutSessionExercise.getExercise().getStandardResolutionUrl())
        .setExerciseName(workoutSessionExercise.getExercise().getName())
        .setSets(workoutSessionExercise.getSetsCompleted())
        .setCustom(workoutSessionExercise.getExercise().isCustom())
        .addTo(this);

      new PaddingModel()
        .id(workoutSessionExercise.getId() + "_padding")
        .setSize(SizedPaddingModel.PaddingSize.XSMALL)
        .addTo(this);
    }
  }
}
