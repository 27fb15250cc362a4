/*
 * Builds the session screen's activity component through SessionScreenComponent, passing
 * WorkoutSessionComponent as the injector interface the returned proxy implements. The timer
 * dialog's fragment component and view model therefore come from the same setup as on the set
 * detail screen.
 */
package com.ralnevik.workoutapp.workoutsession;

import android.app.Activity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Hands the session screen its activity component, written by hand in place of the one Hilt's code
 * generation would build from the application's component (see SessionScreenComponent).
 */
class WorkoutSessionComponentManager extends ActivityComponentManager {

    WorkoutSessionComponentManager(Activity activity) {
        super(activity);
    }

    @Override
    protected Object createComponent() {
        return SessionScreenComponent.create(activity, WorkoutSessionComponent.class);
    }
}
