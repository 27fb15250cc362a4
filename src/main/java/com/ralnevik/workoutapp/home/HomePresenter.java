/*
 * Lists the actions HomeFragment asks of its presenter. The fragment calls openRealm in its
 * onCreate and onDestroy in its onDestroy, bracketing the other calls.
 */
package com.ralnevik.workoutapp.home;

import com.ralnevik.workoutapp.BasePresenter;
import com.ralnevik.workoutapp.data.model.WorkoutSession;

public interface HomePresenter extends BasePresenter {

    void startWorkoutOnTheFly(String workoutName);
    void startBuildSchedule(String scheduleName);
    void onWelcomeDismissed();
    void onScheduleStartedDismissed();
    void dismissWhatsNew();
    void deleteWorkoutSession(WorkoutSession workoutSession);
    void stopTracking();

    void openRealm();

    void onDestroy();
}
