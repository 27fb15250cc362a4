/*
 * Picker modes that ExercisePickerPresenter branches on to decide what checking, unchecking and
 * saving exercises do.
 */
package com.ralnevik.workoutapp.exercises;

public enum ExercisePickerMode {
    WORKOUT,
    WORKOUT_SESSION,
    STATISTICS,
    VIEW,
    REPLACE_WORKOUT_EXERCISE,
    REPLACE_WORKOUT_SESSION_EXERCISE
}
