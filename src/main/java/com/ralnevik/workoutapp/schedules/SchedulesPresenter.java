/*
 * Actions the schedules screen asks of its presenter: loading, lifecycle hooks, starting a workout
 * and creating a schedule.
 */
package com.ralnevik.workoutapp.schedules;

import com.ralnevik.workoutapp.BasePresenter;
import com.ralnevik.workoutapp.data.model.Workout;

public interface SchedulesPresenter extends BasePresenter {

    void loadSchedules();

    void onPause();

    void onResume();

    void startWorkout(Workout workout);

    void createSchedule(String defaultName);
}
