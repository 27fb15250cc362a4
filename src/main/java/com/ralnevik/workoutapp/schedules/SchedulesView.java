/*
 * Callbacks the presenter uses to show the loaded schedules and premium state, and to open the
 * edit, workout-detail and purchase screens.
 */
package com.ralnevik.workoutapp.schedules;

import com.ralnevik.workoutapp.BaseView;
import com.ralnevik.workoutapp.data.model.Schedule;
import com.ralnevik.workoutapp.data.model.Workout;

public interface SchedulesView extends BaseView<SchedulesPresenter> {

    void showSchedules(SchedulesData schedulesData, boolean premiumEnabled);

    void openEditSchedule(Schedule schedule);

    void openWorkoutDetail(Workout workout);

    void openInAppPurchase();
}
