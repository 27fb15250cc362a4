/*
 * Lists the first week of a coach schedule as Epoxy rows: a row and a divider for each workout,
 * then a rest-days row with its divider, and a row giving the schedule's number of weeks. The
 * three closing rows live in fields that WorkoutListController_EpoxyHelper recreates and gives ids
 * before each build, so buildModels only fills in their content. setCoachSchedule must be called
 * before a build.
 */
package com.ralnevik.workoutapp.coachassessmentdetail.viewmodel;

import android.content.Context;

import com.airbnb.epoxy.EpoxyController;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.CoachSchedule;
import com.ralnevik.workoutapp.data.model.CoachWeek;
import com.ralnevik.workoutapp.data.model.CoachWorkout;

import app.epoxy.spacing.DividerModel;
import app.epoxy.spacing.SpacingModel;
import app.text.WorkoutTextFormatter;

public class WorkoutListController extends EpoxyController {

  private CoachSchedule coachSchedule;

  private Context context;

  /**
   * WorkoutListController_EpoxyHelper replaces these three fields before every build, so this
   * class must not assign them.
   */
  IconMessageModel restDaysModel;

  IconMessageModel repeatModel;

  DividerModel restDaysDividerModel;

  public WorkoutListController(Context context) {
    this.context = context;
  }

  @Override
  protected void buildModels() {
    CoachWeek coachWeek = coachSchedule.getCoachWeeks().first();

    // Add each workout and divider
    for (int workoutCount = 0; workoutCount < coachWeek.getCoachWorkouts().size(); workoutCount++) {
      // Ids come from the workout, with a _divider suffix on its divider, so each workout's two
      // rows keep distinct ids that stay the same across rebuilds.
      CoachWorkout coachWorkout = coachWeek.getCoachWorkouts().get(workoutCount);
      // Days are numbered from 1, so the third workout is shown as day 3.
      new IconMessageModel()
          .id(coachWorkout.getId())
          .setIconResource(R.drawable.ic_workout)
          .setPrimaryText(context.getString(R.string.workout_day, workoutCount + 1))
          .setSecondaryText(WorkoutTextFormatter.workoutMuscles(context, coachWorkout.getWorkout()))
          .addTo(this);
      new DividerModel()
          .id(coachWorkout.getId() + "_divider")
          .setMargin(SpacingModel.MarginStyle.FULL_WIDTH)
          .addTo(this);
    }

    // Add rest day and divider
    int restDayCount = 7 - coachWeek.getCoachWorkouts().size();
    // Rest days fill the remainder of a seven-day week: four workouts give 7 - 4 = 3 rest days,
    // and that count also picks the plural form.
    restDaysModel
        .setIconResource(R.drawable.ic_rest_day)
        .setPrimaryText(context.getResources().getQuantityString(
            R.plurals.rest_day_count, restDayCount, restDayCount))
        .setSecondaryText(context.getString(R.string.coach_rest_days_description))
        .addTo(this);

    restDaysDividerModel
        .setMargin(SpacingModel.MarginStyle.FULL_WIDTH)
        .addTo(this);

    // Add repeat marker
    repeatModel
        .setIconResource(R.drawable.ic_repeat)
        .setPrimaryText(context.getString(R.string.coach_schedule_repeat,
            coachSchedule.getCoachWeeks().size()))
        .addTo(this);
  }

  public void setCoachSchedule(CoachSchedule coachSchedule) {
    this.coachSchedule = coachSchedule;
  }
}
