/*
 * What the presenter may ask of the set-detail screen: fill the form from an exercise and one of
 * its sets, show an error, or close.
 */
package com.ralnevik.workoutapp.workoutexercisesetdetail;

import com.ralnevik.workoutapp.BaseView;
import com.ralnevik.workoutapp.data.model.WorkoutExercise;
import com.ralnevik.workoutapp.data.model.WorkoutExerciseSet;

public interface WorkoutExerciseSetDetailView
    extends BaseView<WorkoutExerciseSetDetailPresenter> {

  void close();

  void showGenericError();

  void showSaveFailed();

  void showSet(WorkoutExercise workoutExercise, WorkoutExerciseSet set);
}
