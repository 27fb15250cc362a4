/*
 * Immutable bundle of the seven calendar days, the count of marked days and the weekly goal;
 * equals is not overridden, so instances compare by identity.
 */
package com.ralnevik.workoutapp.home;

import java.util.List;

public class WeeklyGoalData {
    private final List<HomeScreenState> days;
    private final int completedDays;
    /**
     * Null when no goal is set; WeeklyGoalModel then shows the set-goal button instead of
     * progress.
     */
    private final Integer weeklyGoal;

    public List<HomeScreenState> getDays() {
        return days;
    }

    public int getCompletedDays() {
        return completedDays;
    }

    public Integer getWeeklyGoal() {
        return weeklyGoal;
    }

    public WeeklyGoalData(List<HomeScreenState> days, int completedDays, Integer weeklyGoal) {
        this.days = days;
        this.completedDays = completedDays;
        this.weeklyGoal = weeklyGoal;
    }
}
