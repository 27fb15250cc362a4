package com.ralnevik.workoutapp.workoutsession;

import android.app.Activity;

import com.ralnevik.workoutapp.HiltComponents;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Hands the session screen its activity component, written by hand in place of the one Hilt's code
<<<<<<< HEAD
 * generation would build from the application's component (with the fragment and view-model
 * components the timer dialog needs). WorkoutSessionActivity has no injected fields, so injecting it
 * needs no work.
=======
 * generation would build from the application's component (see SessionScreenComponent).
>>>>>>> area/session
 */
class WorkoutSessionComponentManager extends ActivityComponentManager {

    WorkoutSessionComponentManager(Activity activity) {
        super(activity);
    }

    @Override
    protected Object createComponent() {
<<<<<<< HEAD
        return HiltComponents.activityComponent(activity, WorkoutSessionComponent.class, new ActivityComponent());
    }

    static final class ActivityComponent implements WorkoutSessionComponent, GeneratedComponent {
        @Override
        public void injectActivity(WorkoutSessionActivity activity) {
        }
=======
        return SessionScreenComponent.create(activity, WorkoutSessionComponent.class);
>>>>>>> area/session
    }
}
