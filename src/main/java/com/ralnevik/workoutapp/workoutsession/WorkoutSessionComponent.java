/*
 * Injection entry point called once by InjectingActivity.
 */
package com.ralnevik.workoutapp.workoutsession;

public interface WorkoutSessionComponent {
    void injectActivity(WorkoutSessionActivity activity);
}
