package com.ralnevik.workoutapp.workoutsession;

import android.app.Activity;

import com.ralnevik.workoutapp.HiltComponents;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Hands the session screen its activity component, written by hand in place of the one Hilt's code
 * generation would build from the application's component (with the fragment and view-model
 * components the timer dialog needs). WorkoutSessionActivity has no injected fields, so injecting it
 * needs no work.
 */
class WorkoutSessionComponentManager extends ActivityComponentManager {

    WorkoutSessionComponentManager(Activity activity) {
        super(activity);
    }

    @Override
    protected Object createComponent() {
        return HiltComponents.activityComponent(activity, WorkoutSessionComponent.class, new ActivityComponent());
    }

    static final class ActivityComponent implements WorkoutSessionComponent, GeneratedComponent {
        @Override
        public void injectActivity(WorkoutSessionActivity activity) {
        }
    }
}
