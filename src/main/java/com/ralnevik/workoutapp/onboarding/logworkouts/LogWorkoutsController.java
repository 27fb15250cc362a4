/*
 * Turns one workout session exercise into an Epoxy list in which each set becomes a set row
 * followed by a small padding row. The exercise is handed in through setWorkoutSessionExercise,
 * and a build must then be requested for the rows to change.
 */
package com.ralnevik.workoutapp.onboarding.logworkouts;

import app.epoxy.spacing.PaddingModel;
import app.epoxy.spacing.SizedPaddingModel;

import com.airbnb.epoxy.EpoxyController;
import com.ralnevik.workoutapp.workoutsessionexercise.CompletedSetResult;
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;
import com.ralnevik.workoutapp.data.model.WorkoutSessionSet;
import com.ralnevik.workoutapp.workoutsessionexercise.viewmodel.WorkoutSessionSetModel;
import com.ralnevik.workoutapp.workoutsessionexercise.viewmodel.WorkoutSessionSetModel_;

import java.util.List;

public class LogWorkoutsController extends EpoxyController {

  /**
   * Read by buildModels without a null check, so a model build before setWorkoutSessionExercise
   * has run would throw.
   */
  private WorkoutSessionExercise workoutSessionExercise;

  @Override
  protected void buildModels() {
    List<WorkoutSessionSet> workoutSessionSets = workoutSessionExercise.getWorkoutSessionSets();
    for (WorkoutSessionSet workoutSessionSet : workoutSessionSets) {
      // Each row is keyed by its set's id, so Epoxy can match a set across rebuilds, and every
      // shown value comes straight from that set.
      new WorkoutSessionSetModel_()
        .id(workoutSessionSet.getId())
        .workoutSessionSet(workoutSessionSet)
        .set(workoutSessionSet.getSet())
        .reps(workoutSessionSet.getReps())
        .weight(workoutSessionSet.getWeight())
        .distance(workoutSessionSet.getDistance())
        .duration(workoutSessionSet.getDuration())
        .notes(workoutSessionSet.getNotes())
        .rpe(workoutSessionSet.getRpe())
        .complete(workoutSessionSet.isComplete())
        .weightIncrement(0.0f)
        .editable(false)
        .listener(
          // The onboarding preview ignores all set interactions
          new WorkoutSessionSetModel.SetActionListener() {
            @Override
            public void completeSet(CompletedSetResult completedResult) {

            }

            @Override
            public void uncompleteSet() {

            }

            @Override
            public void startTimer() {

            }

            @Override
            public void editDuration() {

            }

            @Override
            public void editRpe() {

            }

            @Override
            public void duplicateSet() {

            }

            @Override
            public void deleteSet() {

            }

            @Override
            public void editNotes() {

            }

            @Override
            public void onDistanceChanged(Float weight) {

            }

            @Override
            public void onWeightChanged(Float newWeight) {

            }

            @Override
            public void onRepsChanged(Integer newRep) {

            }
          }
        )
        .addTo(this);
      // The "_padding" suffix keeps the spacer's id apart from its set row's id, so a set with id
      // X yields rows X and X_padding.
      new PaddingModel()
        .id(workoutSessionSet.getId() + "_padding")
        .setSize(SizedPaddingModel.PaddingSize.SMALL)
        .addTo(this);
    }
  }

  /**
   * Only stores the exercise; the caller requests the build afterwards, as
   * LogWorkoutsFragment.showWorkoutSessionExercise does.
   */
  public void setWorkoutSessionExercise(WorkoutSessionExercise workoutSessionExercise) {
    this.workoutSessionExercise = workoutSessionExercise;
  }
}
