/*
 * Declares the coach screen's presenter: onStart and onStop bracket the calls that load the
 * schedule and open a workout.
 */
package com.ralnevik.workoutapp.coach;

import com.ralnevik.workoutapp.BasePresenter;
import com.ralnevik.workoutapp.data.model.CoachWorkout;

public interface CoachPresenter extends BasePresenter {

    void onStart();

    void onStop();

    void loadCoachSchedule();

    void openCoachWorkout(CoachWorkout coachWorkout);
}
