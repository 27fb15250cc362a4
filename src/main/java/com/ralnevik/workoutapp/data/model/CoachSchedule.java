/*
 * Realm model for a coaching schedule: a start date and an ordered list of CoachWeek objects.
 * cascadeDelete walks down this tree, letting each week clear its own workouts before the weeks
 * themselves are deleted.
 */
package com.ralnevik.workoutapp.data.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_ralnevik_workoutapp_data_model_CoachScheduleRealmProxyInterface;

public class CoachSchedule extends RealmObject implements com_ralnevik_workoutapp_data_model_CoachScheduleRealmProxyInterface {

    public static final String ID = "id";
    public static final String START_DATE = "startDate";
    public static final String COACH_WEEKS = "coachWeeks";

    private String id;
    private long startDate;
    private RealmList<CoachWeek> coachWeeks;

    public CoachSchedule() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void cascadeDelete() {
        // The raw list is cast to its element type so each week's cascadeDelete can be called; an
        // empty list skips the loop.
        for (CoachWeek coachWeek : (RealmList<CoachWeek>) realmGet$coachWeeks()) {
            coachWeek.cascadeDelete();
        }
        // Deletes the weeks only after the loop, because a deleted week would be unreadable and
        // its workouts unreachable. The schedule object itself stays; the caller deletes it, as
        // CoachAssessment.cascadeDelete does.
        realmGet$coachWeeks().deleteAllFromRealm();
    }

    public long getStartDate() {
        return realmGet$startDate();
    }

    public RealmList<CoachWeek> getCoachWeeks() {
        return realmGet$coachWeeks();
    }

    public void setStartDate(long startDate) {
        realmSet$startDate(startDate);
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
    public long realmGet$startDate() {
        return startDate;
    }

    @Override
    public void realmSet$startDate(long startDate) {
        this.startDate = startDate;
    }

    @Override
    public RealmList realmGet$coachWeeks() {
        return coachWeeks;
    }

    @Override
    public void realmSet$coachWeeks(RealmList coachWeeks) {
        this.coachWeeks = coachWeeks;
    }

}
