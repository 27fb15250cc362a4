/*
 * Lets the presenter hand the screen the exercise to display; setPresenter comes from BaseView.
 */
package com.ralnevik.workoutapp.onboarding.logworkouts;

import com.ralnevik.workoutapp.BaseView;
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;

public interface LogWorkoutsView extends BaseView<LogWorkoutsPresenter> {
  void showWorkoutSessionExercise(WorkoutSessionExercise workoutSessionExercise);
}
