/*
 * Realm model pairing a planned Workout with an optional WorkoutSession. cascadeDelete removes the
 * Workout and whatever the Workout's own cascadeDelete removes, but never touches the session, so
 * the session object survives.
 */
package com.ralnevik.workoutapp.data.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_ralnevik_workoutapp_data_model_CoachWorkoutRealmProxyInterface;

public class CoachWorkout extends RealmObject implements com_ralnevik_workoutapp_data_model_CoachWorkoutRealmProxyInterface {

    public static final String ID = "id";
    public static final String WORKOUT = "workout";
    public static final String WORKOUT_SESSION = "workoutSession";
    /**
     * Dotted link path for queries that match coach workouts by the id of their linked session.
     */
    public static final String WORKOUT_SESSION_ID = "workoutSession.id";

    private String id;
    private Workout workout;
    private WorkoutSession workoutSession;

    public CoachWorkout() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void cascadeDelete() {
        // Workout.cascadeDelete runs before deleteFromRealm, since a deleted object can no longer
        // be read; with no workout linked nothing is deleted.
        if (realmGet$workout() != null) {
            realmGet$workout().cascadeDelete();
            realmGet$workout().deleteFromRealm();
        }
    }

    public String getId() {
        return realmGet$id();
    }

    public Workout getWorkout() {
        return realmGet$workout();
    }

    public WorkoutSession getWorkoutSession() {
        return realmGet$workoutSession();
    }

    public void setWorkout(Workout workout) {
        realmSet$workout(workout);
    }

    /**
     * Only the link is set; passing null clears it without deleting the session.
     */
    public void setWorkoutSession(WorkoutSession workoutSession) {
        realmSet$workoutSession(workoutSession);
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
    public Workout realmGet$workout() {
        return workout;
    }

    @Override
    public void realmSet$workout(Workout workout) {
        this.workout = workout;
    }

    @Override
    public WorkoutSession realmGet$workoutSession() {
        return workoutSession;
    }

    @Override
    public void realmSet$workoutSession(WorkoutSession workoutSession) {
        this.workoutSession = workoutSession;
    }

}
