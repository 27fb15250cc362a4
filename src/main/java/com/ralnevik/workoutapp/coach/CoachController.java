/*
 * Builds one Epoxy row model per coach week from state pushed in through setters, and forwards
 * each week's user actions to a single CoachListener. Callers set the schedule, the per-week tab
 * positions, the weight unit and the coach-enabled flag, then request a model build. buildModels
 * reads all four values on each build. Only the tab-change callback adds extra information: the
 * index of the week it came from.
 */
package com.ralnevik.workoutapp.coach;

import com.airbnb.epoxy.EpoxyController;
import com.ralnevik.workoutapp.coach.viewmodel.CoachWeekEpoxyModel;
import com.ralnevik.workoutapp.coach.viewmodel.CoachWeekModel;
import com.ralnevik.workoutapp.data.model.CoachSchedule;
import com.ralnevik.workoutapp.data.model.CoachWeek;
import com.ralnevik.workoutapp.data.model.CoachWorkout;
import com.ralnevik.workoutapp.data.model.MeasurementUnit;
import com.ralnevik.workoutapp.data.model.WorkoutExercise;
import com.ralnevik.workoutapp.data.model.WorkoutSession;

public class CoachController extends EpoxyController {
  private CoachSchedule coachSchedule;
  private CoachListener listener;
  /**
   * Holds one selected tab index per week, in the same order as the schedule's week list. It must
   * have at least as many entries as there are weeks, or buildModels indexes past its end.
   */
  private int[] selectedTabPositions;
  private MeasurementUnit weightUnit;
  /**
   * When false, weeks from index 2 onward are built as locked.
   */
  private boolean coachEnabled;

  public CoachController(CoachListener listener) {
    this.listener = listener;
  }

  /**
   * setCoachSchedule and setSelectedTabPositions must be called before a build, since both values
   * are read without null checks.
   */
  @Override
  protected void buildModels() {
    for (int i = 0; i < coachSchedule.getCoachWeeks().size(); i++) {
      CoachWeek week = coachSchedule.getCoachWeeks().get(i);
      // The loop index is copied into a local that is never reassigned, because the anonymous
      // listener can only capture such a local. Each week's listener then reports its own
      // position.
      int weekPosition = i;
      // Locking example: with coachEnabled false and four weeks, indices 0 and 1 stay open while 2
      // and 3 are locked. With coachEnabled true, none are locked.
      new CoachWeekEpoxyModel()
          .key(week.getId())
          .setCoachWeek(week)
          .setSelectedTabPosition(selectedTabPositions[i])
          .setWeightUnit(weightUnit)
          .setWorkoutLocked(!coachEnabled && i >= 2)
          .setListener(new CoachWeekModel.CoachWeekListener() {
            @Override
            public void onStartWorkoutClicked(CoachWorkout coachWorkout) {
              listener.onStartWorkout(coachWorkout);
            }

            @Override
            public void onUnlockCoachClicked() {
              listener.onUnlockCoach();
            }

            @Override
            public void onWorkoutSelected(int position) {
              listener.onTabPositionChanged(weekPosition, position);
            }

            @Override
            public void onExerciseClicked(WorkoutExercise workoutExercise) {
              listener.onExerciseClicked(workoutExercise);
            }

            @Override
            public void onViewExerciseClicked(WorkoutExercise workoutExercise) {
              // The exercise-view action is forwarded as a replace request.
              listener.onReplaceExercise(workoutExercise);
            }

            @Override
            public void onViewSummaryClicked(WorkoutSession workoutSession) {
              listener.onSessionClicked(workoutSession);
            }
          })
          .addTo(this);
    }
  }

  /**
   * These setters only store values. Nothing is rebuilt until requestModelBuild is called.
   */
  public void setCoachSchedule(CoachSchedule coachSchedule) {
    this.coachSchedule = coachSchedule;
  }

  public void setSelectedTabPositions(int[] tabPositions) {
    this.selectedTabPositions = tabPositions;
  }

  public void setWeightUnit(MeasurementUnit weightUnit) {
    this.weightUnit = weightUnit;
  }

  public void setCoachEnabled(boolean coachEnabled) {
    this.coachEnabled = coachEnabled;
  }

  /**
   * Receives every action from the week rows. CoachFragment implements it.
   */
  interface CoachListener {
    void onStartWorkout(CoachWorkout coachWorkout);

    void onUnlockCoach();

    void onTabPositionChanged(int weekPosition, int tabPosition);

    void onExerciseClicked(WorkoutExercise workoutExercise);

    void onReplaceExercise(WorkoutExercise workoutExercise);

    void onSessionClicked(WorkoutSession workoutSession);
  }
}
