/*
 * Presenter for the home screen: it reads workout sessions and user settings from Realm, combines
 * them with flags from AppPreferences, and pushes one snapshot to HomeView through updateView.
 * openRealm must run before any query or write, and onDestroy closes the instance. stopTracking
 * loads userPreferences, weeklyGoalData and workoutSessions. The dismiss and delete handlers only
 * re-send those cached fields, so stopTracking must have run first. Writes go through
 * executeTransaction, and newly created objects reach the view while the transaction is still
 * open.
 */
package com.ralnevik.workoutapp.home;

import com.ralnevik.workoutapp.data.model.Schedule;
import com.ralnevik.workoutapp.data.model.UserPreferences;
import com.ralnevik.workoutapp.data.model.WorkoutSession;

import app.text.DateTimeUtils;
import io.realm.Realm;
import app.preferences.AppPreferences;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class HomePresenterImpl implements HomePresenter {

    private final HomeView view;
    private final AppPreferences preferences;
    /**
     * Null until openRealm runs and unusable after onDestroy closes it; every query and
     * transaction here goes through it.
     */
    private Realm realm;

    /**
     * Snapshot fields filled by stopTracking; the other handlers re-send them unchanged through
     * updateView.
     */
    private WeeklyGoalData weeklyGoalData;
    private UserPreferences userPreferences;
    private List<WorkoutSession> workoutSessions;

    public HomePresenterImpl(HomeView view, AppPreferences preferences) {
        this.view = view;
        this.preferences = preferences;

        view.setPresenter(this);
    }

    /**
     * Preference flags are read fresh on each call, so a flag changed just before shows at once,
     * but userPreferences must already have been loaded by stopTracking.
     */
    private void updateView() {
        view.showHomeData(weeklyGoalData,
                preferences.isLegacyInstall(),
                preferences.isShowWelcomeMessage(),
                preferences.isShowScheduleStartedMessage(),
                userPreferences.getCurrentSchedule(),
                workoutSessions);
    }

    private List<HomeScreenState> buildCalendarDays() {
        // Days are keyed by millisecond timestamps: first the week start, then each session's
        // start of day, so both must fall on the same midnight to match.
        long startOfWeekMillis = DateTimeUtils.startOfWeek(System.currentTimeMillis(), preferences.getFirstDayOfWeek().getCalendarValue());

        Set<Long> workoutSessionDays = new HashSet<>();
        // greaterThan is strict, so a completed session starting exactly at the week start is not
        // matched.
        List<WorkoutSession> workoutSessions = realm.where(WorkoutSession.class)
                .greaterThan("startDate", startOfWeekMillis)
                .equalTo("isComplete", true)
                .findAll();
        // The set keeps one entry per day, so two sessions on Monday and one on Thursday mark two
        // days.
        for (WorkoutSession workoutSession : workoutSessions) {
            long startOfDayMillis = DateTimeUtils.startOfDay(workoutSession.getStartDate()).getTime();
            workoutSessionDays.add(startOfDayMillis);
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startOfWeekMillis);

        List<HomeScreenState> calendarDays = new ArrayList<>();
        long startOfTodayMillis = DateTimeUtils.startOfDay(System.currentTimeMillis()).getTime();
        for (int i = 0; i < 7; i++) {
            calendarDays.add(
                    new HomeScreenState(
                            calendar.getTimeInMillis(),
                            workoutSessionDays.contains(calendar.getTimeInMillis()),
                            startOfTodayMillis == calendar.getTimeInMillis()));

            // Calendar.add keeps the time of day across daylight-saving shifts, which a fixed
            // 24-hour step would not, so each timestamp stays a midnight that can match the set.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return calendarDays;
    }

    private WeeklyGoalData buildWeeklyGoalData() {
        List<HomeScreenState> calendarDays = buildCalendarDays();

        int workoutSessionsCompleted = 0;
        // Counts marked days, not sessions; the example above gives 2.
        for (HomeScreenState day : calendarDays) {
            if (day.isCompleted()) {
                workoutSessionsCompleted++;
            }
        }

        return new WeeklyGoalData(
                calendarDays,
                workoutSessionsCompleted,
                userPreferences.getWeeklyGoal());
    }

    @Override
    public void dismissWhatsNew() {
        // Only legacy installs record the version here; first launches record it in stopTracking.
        if (preferences.isLegacyInstall()) {
            preferences.saveLastLaunchedVersion();
        }

        updateView();
    }

    @Override
    public void stopTracking() {
        // userPreferences must be assigned before buildWeeklyGoalData, which reads its weekly
        // goal.
        userPreferences = realm.where(UserPreferences.class).findFirst();
        weeklyGoalData = buildWeeklyGoalData();
        // Sessions not yet complete, passed to the view as its session list.
        workoutSessions = realm.where(WorkoutSession.class)
                .equalTo("isComplete", false)
                .findAll();

        if (preferences.isFirstLaunch()) {
            preferences.saveLastLaunchedVersion();
        }

        // The what's-new item is shown or hidden by hasPremiumAccess on every load.
        if (preferences.hasPremiumAccess()) {
            view.showWhatsNew();
        } else {
            view.hideWhatsNew();
        }
        updateView();
    }

    @Override
    public void onWelcomeDismissed() {
        preferences.setShowWelcomeMessage(false);

        updateView();
    }

    @Override
    public void deleteWorkoutSession(WorkoutSession workoutSession) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Related objects are removed first, while the session is still valid; after
                // deleteFromRealm its fields can no longer be read.
                workoutSession.cascadeDelete();
                workoutSession.deleteFromRealm();
            }
        });

        // Re-sends cached data; weeklyGoalData is not rebuilt here.
        updateView();
    }

    @Override
    public void onDestroy() {
        realm.close();
    }

    @Override
    public void onScheduleStartedDismissed() {
        preferences.setShowScheduleStartedMessage(false);

        updateView();
    }

    @Override
    public void startWorkoutOnTheFly(String name) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                WorkoutSession workoutSession =
                        realm.createObject(WorkoutSession.class, UUID.randomUUID().toString());
                workoutSession.setName(name);
                workoutSession.setStartDate(System.currentTimeMillis());

                // The view receives the session inside the open transaction, before the write is
                // committed.
                view.startWorkoutSession(workoutSession);
            }
        });
    }

    @Override
    public void startBuildSchedule(String name) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Schedule schedule = Schedule.newInstance(realm, name);

                view.showNewSchedule(schedule);
            }
        });
    }

    @Override
    public void openRealm() {
        // Must run before any query or write, on the thread that will use the instance.
        realm = Realm.getDefaultInstance();
    }
}
