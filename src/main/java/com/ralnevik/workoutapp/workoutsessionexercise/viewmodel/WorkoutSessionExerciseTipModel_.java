/*
 * Adds chainable key and tip setters over WorkoutSessionExerciseTipModelBuilder; key forwards to
 * id, and each returns this.
 */
package com.ralnevik.workoutapp.workoutsessionexercise.viewmodel;

/**
 * The coach tip row under the attribute names the session exercise list uses.
 */
public class WorkoutSessionExerciseTipModel_ extends WorkoutSessionExerciseTipModelBuilder {

  public WorkoutSessionExerciseTipModel_ key(CharSequence key) {
    super.id(key);
    return this;
  }

  public WorkoutSessionExerciseTipModel_ tip(String tip) {
    setTip(tip);
    return this;
  }
}
