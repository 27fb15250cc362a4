/*
 * Drives the schedules screen from a Realm database. The view is handed this presenter at
 * construction, and loadSchedules opens the default Realm instance. onPause queries custom,
 * featured, per-goal, home-workout and single-workout data and passes it to the view together with
 * the premium flag, and onResume closes the instance. The Realm field and the cached
 * custom-schedule list are shared state, so onPause must run after loadSchedules and before
 * createSchedule reads the list. Premium access gates starting premium workouts and creating a
 * custom schedule once one exists, and each create attempt logs an analytics event.
 */
package com.ralnevik.workoutapp.schedules;

import com.ralnevik.workoutapp.data.model.MainGoal;
import com.ralnevik.workoutapp.data.model.Schedule;
import com.ralnevik.workoutapp.data.model.Tags;
import com.ralnevik.workoutapp.data.model.Workout;

import analytics.AnalyticsTracker;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;
import app.preferences.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class DefaultSchedulesPresenter implements SchedulesPresenter {
    private final SchedulesView view;
    private final AppPreferences premiumChecker;
    private final AnalyticsTracker analyticsTracker;

    /**
     * Assigned only by loadSchedules and closed by onResume; every query in this class reads from
     * it.
     */
    private Realm realm;
    /**
     * Custom schedules, newest first, cached by onPause; createSchedule counts them to decide
     * whether a user without premium may create another.
     */
    private List<Schedule> schedules;

    public DefaultSchedulesPresenter(SchedulesView view, AppPreferences premiumChecker, AnalyticsTracker analyticsTracker) {
        this.view = view;
        this.premiumChecker = premiumChecker;
        this.analyticsTracker = analyticsTracker;

        this.view.setPresenter(this);
    }

    /**
     * Returns one goal's schedules with every non-premium schedule ahead of every premium one. Two
     * separate queries are concatenated because that grouping comes from the list order, not from
     * a sort field.
     */
    private List<Schedule> querySchedulesForGoal(MainGoal mainGoal) {
        RealmResults<Schedule> notPremiumSchedules = realm.where(Schedule.class)
            .equalTo("mainGoal", mainGoal.toString())
            .equalTo("premium", false)
            .findAll();
        RealmResults<Schedule> premiumSchedules = realm.where(Schedule.class)
            .equalTo("mainGoal", mainGoal.toString())
            .equalTo("premium", true)
            .findAll();

        List<Schedule> sortedSchedules = new ArrayList<>();
        sortedSchedules.addAll(notPremiumSchedules);
        sortedSchedules.addAll(premiumSchedules);

        return sortedSchedules;
    }

    @Override
    public void onPause() {
        schedules = realm.where(Schedule.class)
            .equalTo("custom", true)
            .sort("createdDate", Sort.DESCENDING)
            .findAll();
        RealmResults<Schedule> suggestedSchedules = realm.where(Schedule.class)
            .equalTo("featured", true)
            .findAll();
        List<Schedule> buildMuscleSchedules = querySchedulesForGoal(MainGoal.BUILD_MUSCLE);
        List<Schedule> gainStrengthSchedules = querySchedulesForGoal(MainGoal.GAIN_STRENGTH);
        List<Schedule> loseFatSchedules = querySchedulesForGoal(MainGoal.LOSE_FAT);
        RealmResults<Schedule> homeWorkoutsSchedules = realm.where(Schedule.class)
            .contains("tags", Tags.HOME_WORKOUTS.toString())
            .findAll();
        RealmResults<Workout> singleWorkouts = realm.where(Workout.class)
            .equalTo("single", true)
            .findAll();

        SchedulesData schedulesData = new SchedulesData(this.schedules, suggestedSchedules, buildMuscleSchedules, gainStrengthSchedules, loseFatSchedules, homeWorkoutsSchedules, singleWorkouts);
        view.showSchedules(schedulesData, premiumChecker.hasPremiumAccess());
    }

    @Override
    public void onResume() {
        realm.close();
    }

    @Override
    public void startWorkout(Workout workout) {
        // Only a premium workout opened without premium access goes to the purchase screen; free
        // workouts open for everyone.
        if (workout.isPremium() && !premiumChecker.hasPremiumAccess()) {
            view.openInAppPurchase();
        } else {
            view.openWorkoutDetail(workout);
        }
    }

    @Override
    public void createSchedule(final String name) {
        String analyticsAction;

        // Example: with no premium access and one cached custom schedule, size is 1, so the
        // purchase screen opens and the _PREMIUM event is logged. With zero custom schedules, the
        // schedule is created.
        if (premiumChecker.hasPremiumAccess() || schedules.size() < 1) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // The new schedule is created and handed to the editor inside the transaction,
                    // so the view receives it while the write is still open.
                    Schedule schedule = Schedule.newInstance(realm, name);
                    view.openEditSchedule(schedule);
                }
            });

            analyticsAction = "SCHEDULES_CREATE_SCHEDULE_FAB_CLICKED";
        } else {
            view.openInAppPurchase();

            analyticsAction = "SCHEDULES_CREATE_SCHEDULE_FAB_CLICKED_PREMIUM";
        }

        // Logged on both branches, after the outcome has been decided.
        analyticsTracker.logEvent(analyticsAction);
    }

    @Override
    public void loadSchedules() {
        realm = Realm.getDefaultInstance();
    }
}
