/*
 * Stores one user's settings in Realm: weekly goal, default rest time, coach tips flag, current
 * coach assessment and schedule, and the lists of recent and statistics exercises. Getters and
 * setters pass fields straight through, except the rest-time getter, which substitutes a default.
 */
package com.ralnevik.workoutapp.data.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class UserPreferences extends RealmObject {

    /**
     * Rest time used when none is stored; getDefaultRestTime returns 60 while defaultRestTime is
     * null.
     */
    private static int DEFAULT_REST_TIME_VALUE = 60;

    /**
     * Field-name strings matching the persisted fields below, so each must change together with
     * the field it names.
     */
    public static String ID = "id";
    public static String WEEKLY_GOAL = "weeklyGoal";
    public static String SHOW_COACH_TIPS = "showCoachTips";
    public static String RECENT_EXERCISES = "recentExercises";
    public static String CURRENT_COACH_ASSESSMENT = "currentCoachAssessment";
    public static String DEFAULT_REST_TIME = "defaultRestTime";

    @PrimaryKey
    private String id;

    private CoachAssessment currentCoachAssessment;
    private RealmList<Exercise> recentExercises;
    private RealmList<StatisticsExercise> statisticsExercises;
    private Integer defaultRestTime;
    private Integer weeklyGoal;
    private Schedule currentSchedule;
    /**
     * Coach tips are on for an object built with new until setShowCoachTips turns them off.
     */
    private boolean showCoachTips = true;

    public CoachAssessment getCurrentCoachAssessment() {
        return currentCoachAssessment;
    }

    public Schedule getCurrentSchedule() {
        return currentSchedule;
    }

    public Integer getDefaultRestTime() {
        return defaultRestTime ==  null ? DEFAULT_REST_TIME_VALUE :  defaultRestTime;
    }

    public RealmList<Exercise> getRecentExercises() {
        return recentExercises;
    }

    public RealmList<StatisticsExercise> getStatisticsExercises() {
        return statisticsExercises;
    }

    /**
     * Unlike the rest time, an unset weekly goal comes back as null, so callers must check for it.
     */
    public Integer getWeeklyGoal() {
        return weeklyGoal;
    }

    public void setCurrentCoachAssessment(CoachAssessment currentCoachAssessment) {
        this.currentCoachAssessment = currentCoachAssessment;
    }

    public void setCurrentSchedule(Schedule currentSchedule) {
        this.currentSchedule = currentSchedule;
    }

    public void setDefaultRestTime(Integer defaultRestTime) {
        this.defaultRestTime = defaultRestTime;
    }

    public boolean showCoachTips() {
        return showCoachTips;
    }

    public void setShowCoachTips(boolean showCoachTips) {
        this.showCoachTips = showCoachTips;
    }

    public void setWeeklyGoal(Integer weeklyGoal) {
        this.weeklyGoal = weeklyGoal;
    }

}
