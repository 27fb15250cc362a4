/*
 * Test fixtures that save a coach plan and point the user's preferences at it. savePlan builds an
 * assessment with fixed level, frequency and duration, linked to a new schedule, and returns its
 * id. makeCurrentPlan takes that id and sets it as the current plan. Both need an open write
 * transaction.
 */
package com.ralnevik.workoutapp;

import com.ralnevik.workoutapp.data.model.CoachAssessment;
import com.ralnevik.workoutapp.data.model.CoachSchedule;
import com.ralnevik.workoutapp.data.model.ExperienceLevel;
import com.ralnevik.workoutapp.data.model.MainGoal;
import com.ralnevik.workoutapp.data.model.UserPreferences;
import com.ralnevik.workoutapp.data.model.WorkoutDuration;
import com.ralnevik.workoutapp.data.model.WorkoutsPerWeek;

import io.realm.Realm;

import java.util.UUID;

/** Saved coach plans for the coach screens' tests: an assessment with its schedule, made current where asked. */
public final class CoachPlanTestData {

    private CoachPlanTestData() {
    }

    /** Saves an assessment for the goal with a schedule starting at the date; returns the assessment's id. Runs inside a transaction. */
    public static String savePlan(Realm r, MainGoal goal, long startDate) {
        // Each call makes fresh random ids, so repeated calls add separate plans and never clash
        // on a primary key.
        CoachAssessment assessment = r.createObject(CoachAssessment.class, UUID.randomUUID().toString());
        assessment.setFitnessGoal(goal);
        assessment.setExperienceLevel(ExperienceLevel.TWO);
        assessment.setWorkoutsPerWeek(WorkoutsPerWeek.THREE);
        assessment.setWorkoutDuration(WorkoutDuration.FORTY_FIVE_MINUTES);
        CoachSchedule schedule = r.createObject(CoachSchedule.class, UUID.randomUUID().toString());
        schedule.setStartDate(startDate);
        // The schedule is reachable only through this link. The start date the tests pass in is
        // stored here.
        assessment.setCoachSchedule(schedule);
        return assessment.getId();
    }

    /** Makes the saved assessment the user's current plan. Runs inside a transaction. */
    public static void makeCurrentPlan(Realm r, String assessmentId) {
        // The UserPreferences object must already exist. findFirst returns null otherwise, and the
        // chained setter then fails.
        r.where(UserPreferences.class).findFirst()
                .setCurrentCoachAssessment(r.where(CoachAssessment.class).equalTo("id", assessmentId).findFirst());
    }
}
