/*
 * Callbacks the home presenter drives: showHomeData carries one full snapshot per refresh, the
 * what's-new pair toggles that panel, and the last two receive newly created Realm objects from
 * inside a write transaction.
 */
package com.ralnevik.workoutapp.home;

import com.ralnevik.workoutapp.BaseView;
import com.ralnevik.workoutapp.data.model.Schedule;
import com.ralnevik.workoutapp.data.model.WorkoutSession;

import java.util.List;

public interface HomeView extends BaseView<HomePresenter> {

    void showHomeData(WeeklyGoalData weeklyGoalData,
                      boolean isLegacyInstall,
                      boolean showWelcomeMessage,
                      boolean showScheduleStartedMessage,
                      Schedule currentSchedule,
                      List<WorkoutSession> workoutSessions);

    void showWhatsNew();

    void hideWhatsNew();

    void showNewSchedule(Schedule schedule);

    void startWorkoutSession(WorkoutSession workoutSession);
}
