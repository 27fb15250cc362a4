/*
 * Carries the seven lists the presenter hands to the view in one showSchedules call. It stores and
 * returns the references exactly as given, with no copying and no null checks. SchedulesController
 * later calls isEmpty on each list and iterates it, so null lists must not be passed.
 */
package com.ralnevik.workoutapp.schedules;

import com.ralnevik.workoutapp.data.model.Schedule;
import com.ralnevik.workoutapp.data.model.Workout;

import java.util.List;

public class SchedulesData {
    private List<Schedule> customSchedules;
    private List<Schedule> featuredSchedules;
    private List<Schedule> buildMuscleSchedules;
    private List<Schedule> gainStrengthSchedules;
    private List<Schedule> loseFatSchedules;
    private List<Schedule> homeWorkoutSchedules;
    private List<Workout> singleWorkouts;

    public List<Schedule> getBuildMuscleSchedules() {
        return buildMuscleSchedules;
    }

    public List<Schedule> getCustomSchedules() {
        return customSchedules;
    }

    public List<Schedule> getFeaturedSchedules() {
        return featuredSchedules;
    }

    public List<Schedule> getGainStrengthSchedules() {
        return gainStrengthSchedules;
    }

    public List<Schedule> getHomeWorkoutSchedules() {
        return homeWorkoutSchedules;
    }

    public List<Schedule> getLoseFatSchedules() {
        return loseFatSchedules;
    }

    public List<Workout> getSingleWorkouts() {
        return singleWorkouts;
    }

    /**
     * The four middle parameters share one type, so swapping two of them still compiles and shows
     * schedules under the wrong subheader. Keep the order custom, featured, build muscle, gain
     * strength, lose fat, home workouts, single workouts.
     */
    public SchedulesData(List<Schedule> customSchedules, List<Schedule> featuredSchedules, List<Schedule> buildMuscleSchedules, List<Schedule> gainStrengthSchedules, List<Schedule> loseFatSchedules, List<Schedule> homeWorkoutSchedules, List<Workout> singleWorkouts) {
        this.customSchedules = customSchedules;
        this.featuredSchedules = featuredSchedules;
        this.buildMuscleSchedules = buildMuscleSchedules;
        this.gainStrengthSchedules = gainStrengthSchedules;
        this.loseFatSchedules = loseFatSchedules;
        this.homeWorkoutSchedules = homeWorkoutSchedules;
        this.singleWorkouts = singleWorkouts;
    }
}
