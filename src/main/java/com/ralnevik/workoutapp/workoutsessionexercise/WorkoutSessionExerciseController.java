/*
 * Builds the Epoxy model list for one workout session exercise: headers, optional coach tips, one
 * row per set, spacing, dividers, and a trailing add-set button. buildModels reads the exercise,
 * tip flag and weight increment passed in through the setters, so the exercise must be set before
 * any build. A plain exercise lists its sets in order. A superset interleaves its exercises round
 * by round, with each exercise adding one set plus the drop sets that follow it. Every user action
 * on a header or set is forwarded to the WorkoutSessionExerciseListener.
 */
package com.ralnevik.workoutapp.workoutsessionexercise;

import android.content.Context;
import android.view.View;

import com.airbnb.epoxy.AutoModel;
import com.airbnb.epoxy.EpoxyController;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Exercise;
import com.ralnevik.workoutapp.data.model.ExerciseType;
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;
import com.ralnevik.workoutapp.data.model.WorkoutSessionSet;
import com.ralnevik.workoutapp.helper.viewmodel.AddSetButtonModel;
import com.ralnevik.workoutapp.workoutsessionexercise.viewmodel.WorkoutSessionExerciseHeaderModel;
import com.ralnevik.workoutapp.workoutsessionexercise.viewmodel.WorkoutSessionExerciseHeaderModel_;
import com.ralnevik.workoutapp.workoutsessionexercise.viewmodel.WorkoutSessionExerciseTipModel;
import com.ralnevik.workoutapp.workoutsessionexercise.viewmodel.WorkoutSessionExerciseTipModel_;
import com.ralnevik.workoutapp.workoutsessionexercise.viewmodel.WorkoutSessionSetEpoxyModel;
import com.ralnevik.workoutapp.workoutsessionexercise.viewmodel.WorkoutSessionSetModel;

import app.text.WorkoutTextFormatter;

import java.util.HashMap;
import java.util.Map;

import app.epoxy.spacing.DividerModel;
import app.epoxy.spacing.PaddingModel;
import app.epoxy.spacing.SizedPaddingModel;
import app.epoxy.spacing.SpacingModel;

public class WorkoutSessionExerciseController extends EpoxyController {

  private final WorkoutSessionExerciseListener listener;
  private final Context context;

  /**
   * Managed by the helper, which installs a new instance with id -1 before each build; assigning
   * it directly makes the next build throw.
   */
  @AutoModel AddSetButtonModel addSetButtonModel;

  private WorkoutSessionExercise workoutSessionExercise;
  private boolean showCoachTips;
  /**
   * Passed unchanged to every set row.
   */
  private float weightIncrement;

  public WorkoutSessionExerciseController(Context context, WorkoutSessionExerciseListener listener) {
    this.context = context;
    this.listener = listener;
  }

  /**
   * Header and tip ids are built from the exercise id, so they stay stable across rebuilds of the
   * same exercise.
   */
  private void addExerciseModels(WorkoutSessionExercise workoutSessionExercise) {
    addWorkoutSessionExerciseHeaderModel(workoutSessionExercise.getId(), workoutSessionExercise);
    addWorkoutSessionExerciseTipModel(workoutSessionExercise.getId() + "_tip", workoutSessionExercise);

    for (int i = 0; i < workoutSessionExercise.getWorkoutSessionSets().size(); i++) {
      WorkoutSessionSet set = workoutSessionExercise.getWorkoutSessionSets().get(i);
      WorkoutSessionSet nextSet = null;
      // The last set has no next set, so it gets no padding after it and its row is told that no
      // drop set follows.
      if (i < workoutSessionExercise.getWorkoutSessionSets().size() - 1) {
        nextSet = workoutSessionExercise.getWorkoutSessionSets().get(i + 1);
      }

      addWorkoutSessionSetModel(set, nextSet);

      if (nextSet != null) {
        // Prevent adding padding between drop sets
        if (nextSet.isDropSet()) {
          if (!set.isComplete() || !nextSet.isComplete()) {
            new PaddingModel()
                .id(set.getId() + "_padding")
                .setSize(SizedPaddingModel.PaddingSize.XXSMALL)
                .addTo(this);
          }
        } else {
          new PaddingModel()
              .id(set.getId() + "_padding")
              .setSize(SizedPaddingModel.PaddingSize.SMALL)
              .addTo(this);
        }
      }
    }
  }

  /**
   * nextSetIndexes holds, per exercise id, the index of the next set to emit. Each pass walks the
   * exercises in order and emits a run of sets for each one, ending the run at the first set not
   * followed by a drop set. The loop stops after a pass that emits nothing. Example: A = [A1, A2
   * drop, A3] and B = [B1, B2]. Pass 1 gives A1, A2 | B1, pass 2 gives A3 | B2, and pass 3 emits
   * nothing.
   */
  private void addSupersetModels(WorkoutSessionExercise workoutSessionExercise) {
    Map<String, Integer> nextSetIndexes = new HashMap<>();

    for (WorkoutSessionExercise exercise : workoutSessionExercise.getSupersetExercises()) {
      nextSetIndexes.put(exercise.getId(), 0);
    }

    boolean allExercisesCompleted = false;
    while (!allExercisesCompleted) {
      allExercisesCompleted = true;
      for (WorkoutSessionExercise exercise : workoutSessionExercise.getSupersetExercises()) {
        // Never null, because every superset exercise id was put in the map above.
        int startIndex = nextSetIndexes.get(exercise.getId());
        for (int i = startIndex; i < exercise.getWorkoutSessionSets().size(); i++) {
          WorkoutSessionSet set = exercise.getWorkoutSessionSets().get(i);
          WorkoutSessionSet nextSet = null;
          if (i < exercise.getWorkoutSessionSets().size() - 1) {
            nextSet = exercise.getWorkoutSessionSets().get(i + 1);
          }

          if (i == startIndex) {
            // Keyed by the first set of the run, not by the exercise, so each round's repeated
            // header and tip get unique ids.
            addWorkoutSessionExerciseHeaderModel(set.getId() + "_header", exercise);
            addWorkoutSessionExerciseTipModel(set.getId() + "_tip", exercise);
          }

          addWorkoutSessionSetModel(set, nextSet);

          // Prevent adding padding between drop sets
          if (nextSet != null) {
            if (nextSet.isDropSet()) {
              if (!set.isComplete() || !nextSet.isComplete()) {
                new PaddingModel()
                    .id(set.getId() + "_padding")
                    .setSize(SizedPaddingModel.PaddingSize.XXSMALL)
                    .addTo(this);
              }
            }
          }

          // A set was emitted this pass, so another pass is needed to check for more.
          allExercisesCompleted = false;

          // Moves forward one per emitted set, so the next round resumes right after the last set
          // emitted.
          nextSetIndexes.put(exercise.getId(), nextSetIndexes.get(exercise.getId()) + 1);

          // A round ends after the exercise's last set or after any set whose next set is not a
          // drop set; the divider separates it from the next exercise's run.
          if (nextSet == null || !nextSet.isDropSet()) {
            new PaddingModel()
                .id(set.getId() + "_divider_padding")
                .setSize(SizedPaddingModel.PaddingSize.SMALL)
                .addTo(this);

            new DividerModel()
                .id(set.getId() + "_divider")
                .setMargin(SpacingModel.MarginStyle.FULL_WIDTH)
                .addTo(this);
            break;
          }
        }
      }
    }
  }

  /**
   * The key feeds the header model and both padding ids, so it must be unique within one build.
   */
  private void addWorkoutSessionExerciseHeaderModel(String key, final WorkoutSessionExercise workoutSessionExercise) {
    new PaddingModel()
        .id(key + "_top_padding")
        .setSize(SizedPaddingModel.PaddingSize.SMALL)
        .addTo(this);

    WorkoutSessionExerciseHeaderModel workoutSessionExerciseHeaderModel = new WorkoutSessionExerciseHeaderModel_()
        .key(key)
        .exercise(workoutSessionExercise.getExercise())
        .restTime(WorkoutTextFormatter.restTimeText(context, workoutSessionExercise))
        .name(workoutSessionExercise.getExercise().getName())
        .thumbnailUrl(workoutSessionExercise.getExercise().getThumbnailUrl())
        .standardResolutionUrl(workoutSessionExercise.getExercise().getStandardResolutionUrl())
        .notesEmpty(workoutSessionExercise.getExercise().isNotesEmpty())
        .exerciseClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            listener.onExerciseClicked(workoutSessionExercise.getExercise());
          }
        })
        .restTimeClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            listener.onRestTimeClicked(workoutSessionExercise);
          }
        })
        .notesClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            listener.onExerciseNotesClicked(workoutSessionExercise.getExercise());
          }
        })
        .historyClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            listener.onExerciseHistoryClicked(workoutSessionExercise.getExercise());
          }
        });
    workoutSessionExerciseHeaderModel.addTo(this);

    new PaddingModel()
        .id(key + "_bottom_padding")
        .setSize(SizedPaddingModel.PaddingSize.SMALL)
        .addTo(this);
  }

  private void addWorkoutSessionExerciseTipModel(String key, final WorkoutSessionExercise workoutSessionExercise) {
    // The tip and the padding after it are added only when tips are enabled and the exercise has a
    // tip.
    if (showCoachTips && workoutSessionExercise.getTip() != null) {
      WorkoutSessionExerciseTipModel tipModel = new WorkoutSessionExerciseTipModel_()
          .key(key)
          .tip(workoutSessionExercise.getTip());
      tipModel.addTo(this);

      new PaddingModel()
          .id(key + "_padding")
          .setSize(SizedPaddingModel.PaddingSize.SMALL)
          .addTo(this);
    }
  }

  /**
   * Each callback captures this set, so listener calls always name the set the row was built for.
   */
  private void addWorkoutSessionSetModel(final WorkoutSessionSet set, final WorkoutSessionSet nextSet) {
    WorkoutSessionSetEpoxyModel workoutSessionSetModel = new WorkoutSessionSetEpoxyModel()
        .key(set.getId())
        .workoutSessionSet(set)
        .set(set.getSet())
        .reps(set.getReps())
        .weight(set.getWeight())
        .distance(set.getDistance())
        .duration(set.getDuration())
        .notes(set.getNotes())
        .rpe(set.getRpe())
        .complete(set.isComplete())
        .weightIncrement(weightIncrement)
        .nextSetIsDropSet(nextSet != null ? nextSet.isDropSet() : false)
        .setActionListener(new WorkoutSessionSetModel.SetActionListener() {
          @Override
          public void duplicateSet() {
            listener.onSetDuplicated(set);
          }

          @Override
          public void deleteSet() {
            listener.onSetDeleted(set);
          }

          @Override
          public void startTimer() {
            listener.onSetTimerClicked(set);
          }

          @Override
          public void editRpe() {
            listener.onSetRpeClicked(set);
          }

          @Override
          public void onRepsChanged(Integer reps) {
            listener.onRepsChanged(set, reps);
          }

          @Override
          public void editDuration() {
            listener.onSetDurationClicked(set);
          }

          @Override
          public void editNotes() {
            listener.onSetNotesClicked(set);
          }

          @Override
          public void uncompleteSet() {
            listener.onSetUncompleted(set);
          }

          @Override
          public void onDistanceChanged(Float distance) {
            listener.onDistanceChanged(set, distance);
          }

          @Override
          public void onWeightChanged(Float weight) {
            listener.onWeightChanged(set, weight);
          }

          @Override
          public void completeSet(CompletedSetResult result) {
            listener.onSetCompleted(result);
          }
        });
    workoutSessionSetModel.addTo(this);
  }

  @Override
  protected void buildModels() {
    // Types other than EXERCISE and SUPERSET produce only the add-set padding and button.
    if (workoutSessionExercise.getType() == ExerciseType.EXERCISE) {
      addExerciseModels(workoutSessionExercise);
    } else if (workoutSessionExercise.getType() == ExerciseType.SUPERSET) {
      addSupersetModels(workoutSessionExercise);
    }

    new PaddingModel()
        .id("add_set_button_padding")
        .setSize(SizedPaddingModel.PaddingSize.SMALL)
        .addTo(this);

    // Reuses the auto model installed by the helper, keeping its fixed id from build to build.
    addSetButtonModel
        .setText(context.getString(R.string.add_set))
        .setClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            listener.onAddSetClicked();
          }
        })
        .addTo(this);
  }

  public void setShowCoachTips(boolean showCoachTips) {
    this.showCoachTips = showCoachTips;
  }

  public void setWeightIncrement(float weightIncrement) {
    this.weightIncrement = weightIncrement;
  }

  /**
   * Stored only; the new value is used on the next model build.
   */
  public void setWorkoutSessionExercise(WorkoutSessionExercise workoutSessionExercise) {
    this.workoutSessionExercise = workoutSessionExercise;
  }

  /**
   * Receives every action raised from the headers, set rows and add-set button.
   */
  public interface WorkoutSessionExerciseListener {
    void onExerciseClicked(Exercise exercise);

    void onExerciseNotesClicked(Exercise exercise);

    void onExerciseHistoryClicked(Exercise exercise);

    void onRestTimeClicked(WorkoutSessionExercise workoutSessionExercise);

    void onWeightChanged(WorkoutSessionSet set, Float weight);

    void onDistanceChanged(WorkoutSessionSet set, Float distance);

    void onRepsChanged(WorkoutSessionSet workoutSessionSet, Integer reps);

    void onSetCompleted(CompletedSetResult result);

    void onSetUncompleted(WorkoutSessionSet set);

    void onSetNotesClicked(WorkoutSessionSet set);

    void onSetDurationClicked(WorkoutSessionSet set);

    void onSetDuplicated(WorkoutSessionSet set);

    void onSetTimerClicked(WorkoutSessionSet set);

    void onSetRpeClicked(WorkoutSessionSet set);

    void onSetDeleted(WorkoutSessionSet set);

    void onAddSetClicked();
  }
}
