/*
 * Operations LogWorkoutsFragment calls on its presenter, between start and stop.
 */
package com.ralnevik.workoutapp.onboarding.logworkouts;

import com.ralnevik.workoutapp.BasePresenter;

public interface LogWorkoutsPresenter extends BasePresenter {
  void start();
  void stop();
  void loadFirstWorkoutSession();
  void deleteAllWorkoutSessions();
}
