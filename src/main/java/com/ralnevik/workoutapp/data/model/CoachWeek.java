/*
 * Realm model for one coaching week holding a list of CoachWorkout objects; cascadeDelete lets
 * each workout remove its linked Workout, then deletes the workouts and leaves the week for its
 * caller to delete.
 */
package com.ralnevik.workoutapp.data.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_ralnevik_workoutapp_data_model_CoachWeekRealmProxyInterface;

public class CoachWeek extends RealmObject implements com_ralnevik_workoutapp_data_model_CoachWeekRealmProxyInterface {

    public static final String ID = "id";
    public static final String COACH_WORKOUTS = "coachWorkouts";

    private String id;
    private RealmList<CoachWorkout> coachWorkouts;

    public CoachWeek() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void cascadeDelete() {
        for (CoachWorkout coachWorkout : (RealmList<CoachWorkout>) realmGet$coachWorkouts()) {
            coachWorkout.cascadeDelete();
        }
        // Runs after the loop since each CoachWorkout must still be readable to reach its Workout;
        // for a week of three workouts, three cascades run and then all three objects are deleted.
        realmGet$coachWorkouts().deleteAllFromRealm();
    }

    public String getId() {
        return realmGet$id();
    }

    public RealmList<CoachWorkout> getCoachWorkouts() {
        return realmGet$coachWorkouts();
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public RealmList realmGet$coachWorkouts() {
        return coachWorkouts;
    }

    @Override
    public void realmSet$coachWorkouts(RealmList coachWorkouts) {
        this.coachWorkouts = coachWorkouts;
    }

}
