/*
 * Intent mode for the session screen: live workout or editing.
 */
package com.ralnevik.workoutapp.workoutsession;

public enum WorkoutSessionMode {
    WORKOUT_SESSION,
    EDIT
}
