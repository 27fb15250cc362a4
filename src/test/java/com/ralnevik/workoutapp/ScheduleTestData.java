/*
 * Removes every custom schedule together with its linked data, so each schedule test starts from
 * the bundled schedules only.
 */
package com.ralnevik.workoutapp;

import com.ralnevik.workoutapp.data.model.Schedule;

import io.realm.Realm;

import java.util.ArrayList;

/** The store as the schedule tests set it up. */
public final class ScheduleTestData {

    private ScheduleTestData() {
    }

    /** The in-memory store outlives one test: each starts without custom schedules. Runs inside a transaction. */
    public static void deleteCustomSchedules(Realm r) {
        // The results are copied first because the live results shrink as objects are deleted.
        // cascadeDelete runs before deleteFromRealm because a deleted object can no longer be
        // read.
        for (Schedule schedule : new ArrayList<>(r.where(Schedule.class).equalTo("custom", true).findAll())) {
            schedule.cascadeDelete();
            schedule.deleteFromRealm();
        }
    }
}
