package com.ralnevik.workoutapp.workoutexercisesetdetail;

import android.app.Activity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Hands the set detail screen its activity component, written by hand in place of the one Hilt's
 * code generation would build. The activity has no injected fields (its presenter is made in
 * onCreate), so injecting it needs no work.
 */
class WorkoutExerciseSetDetailComponentManager extends ActivityComponentManager {

  WorkoutExerciseSetDetailComponentManager(Activity activity) {
    super(activity);
  }

  @Override
  protected Object createComponent() {
    return new ActivityComponent();
  }

  static final class ActivityComponent implements WorkoutExerciseSetDetailInjector, GeneratedComponent {
    @Override
    public void injectActivity(WorkoutExerciseSetDetailActivity activity) {
    }
  }
}
