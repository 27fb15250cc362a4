/*
 * Test fixtures for the statistics screens, all called inside a write transaction. One helper
 * clears the sessions and statistics exercises left by earlier tests. One adds an exercise to the
 * user's statistics list. One logs a finished session of sets for an exercise.
 */
package com.ralnevik.workoutapp;

import android.text.format.DateUtils;

import com.ralnevik.workoutapp.data.model.Exercise;
import com.ralnevik.workoutapp.data.model.StatisticsExercise;
import com.ralnevik.workoutapp.data.model.UserPreferences;
import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;
import com.ralnevik.workoutapp.data.model.WorkoutSessionSet;

import io.realm.Realm;

import java.util.UUID;

/** The store as the statistics tests set it up; every method runs inside a transaction. */
public final class StatisticsTestData {

    private StatisticsTestData() {
    }

    /** The store outlives a test: each one starts with no sessions and no statistics exercises. */
    public static void clearSessionsAndStatisticsExercises(Realm r) {
        // Realm does not delete linked objects together with their owners. Each type is therefore
        // cleared on its own, starting with the sets that sessions hold.
        r.where(WorkoutSessionSet.class).findAll().deleteAllFromRealm();
        r.where(WorkoutSessionExercise.class).findAll().deleteAllFromRealm();
        r.where(WorkoutSession.class).findAll().deleteAllFromRealm();
        r.where(StatisticsExercise.class).findAll().deleteAllFromRealm();
    }

    /** Adds the exercise to the user's statistics exercises at the position. */
    public static void addStatisticsExercise(Realm r, Exercise exercise, int position) {
        StatisticsExercise statisticsExercise = r.createObject(StatisticsExercise.class, UUID.randomUUID().toString());
        statisticsExercise.setExercise(exercise);
        // The position is stored as given. Nothing here checks for duplicate positions or reorders
        // the others.
        statisticsExercise.setPosition(position);
        // The user's preferences must already be stored. The new object is appended to the end of
        // their statistics list.
        r.where(UserPreferences.class).findFirst().getStatisticsExercises().add(statisticsExercise);
    }

    /** A complete hour-long session of the exercise with one completed set of five reps for each weight. */
    public static void logCompleteSession(Realm r, Exercise exercise, long startDate, float... weights) {
        WorkoutSession session = r.createObject(WorkoutSession.class, UUID.randomUUID().toString());
        session.setStartDate(startDate);
        // The session ends exactly one hour after it starts. For example, a start of 0 ms gives an
        // end of 3600000 ms.
        session.setEndDate(startDate + DateUtils.HOUR_IN_MILLIS);
        session.setComplete(true);
        WorkoutSessionExercise sessionExercise = r.createObject(WorkoutSessionExercise.class, UUID.randomUUID().toString());
        sessionExercise.setExercise(exercise);
        // With no weights, the session exercise is saved with no sets.
        for (float weight : weights) {
            WorkoutSessionSet set = r.createObject(WorkoutSessionSet.class, UUID.randomUUID().toString());
            set.setWeight(weight);
            set.setReps(5);
            // The one-rep max is stored directly as 1.2 times the weight, so a 100 kg set stores
            // 120. Nothing computes it from the five reps.
            set.setOneRepMax(weight * 1.2f);
            set.setIsComplete(true);
            sessionExercise.getWorkoutSessionSets().add(set);
        }
        session.getWorkoutSessionExercises().add(sessionExercise);
    }
}
