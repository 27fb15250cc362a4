/*
 * Builds the set detail screen's activity component by delegating to SessionScreenComponent with
 * this screen's injector interface. The proxy that comes back implements that interface along with
 * the Hilt entry points.
 */
package com.ralnevik.workoutapp.workoutexercisesetdetail;

import android.app.Activity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import com.ralnevik.workoutapp.workoutsession.SessionScreenComponent;

/**
 * Hands the set detail screen its activity component, written by hand in place of the one Hilt's
 * code generation would build (see SessionScreenComponent): it gives the timer dialog of the
 * duration and rest time rows its fragment component and view model.
 */
class WorkoutExerciseSetDetailComponentManager extends ActivityComponentManager {

  WorkoutExerciseSetDetailComponentManager(Activity activity) {
    super(activity);
  }

  @Override
  protected Object createComponent() {
    // The injector class passed here decides the screen-specific interface the proxy implements.
    return SessionScreenComponent.create(activity, WorkoutExerciseSetDetailInjector.class);
  }
}
