/*
 * The display side the presenter drives. The fragment implements these by refilling the list
 * controller, opening dialogs, starting an activity or showing a snackbar. getExerciseTitle is the
 * one member that returns a value, formatted text, instead of changing the screen.
 */
package com.ralnevik.workoutapp.workoutsessionexercise;

import com.ralnevik.workoutapp.BaseView;
import com.ralnevik.workoutapp.data.model.Exercise;
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;
import com.ralnevik.workoutapp.data.model.WorkoutSessionSet;

public interface WorkoutSessionExerciseView extends BaseView<WorkoutSessionExercisePresenter> {
    void showRestTimer(WorkoutSessionExercise workoutSessionExercise, int rest);

    void showEditNotesDialog(WorkoutSessionSet sessionSet);

    void showCountdownTimer(WorkoutSessionSet sessionSet);

    void showWorkoutSessionExercise(WorkoutSessionExercise workoutSessionExercise);

    void openInAppPurchase();

    String getExerciseTitle(WorkoutSessionExercise workoutSessionExercise);

    void showExerciseNotes(Exercise exercise);

    void showExerciseSettings(WorkoutSessionExercise workoutSessionExercise, float weightIncrement, boolean coachTipsEnabled);

    void showSnackbar();

    void showNotificationPermissionRationale();
}
