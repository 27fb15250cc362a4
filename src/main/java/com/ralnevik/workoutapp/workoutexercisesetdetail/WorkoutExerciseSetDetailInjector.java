package com.ralnevik.workoutapp.workoutexercisesetdetail;

/**
 * inject() casts the result of generatedComponent() to this type, so that object must implement it.
 */
public interface WorkoutExerciseSetDetailInjector {

  void injectActivity(WorkoutExerciseSetDetailActivity injectedActivity);
}
