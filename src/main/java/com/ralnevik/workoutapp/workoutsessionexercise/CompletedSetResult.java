package com.ralnevik.workoutapp.workoutsessionexercise;

import com.ralnevik.workoutapp.data.model.WorkoutSessionSet;

/**
 * Holds a completed set's values in one of two shapes: distance only, or weight with reps. Fields
 * from the other shape stay null, so readers must null-check.
 */
public class CompletedSetResult {
    private final Float distance;
    private final Integer reps;
    private final Float weight;
    private final WorkoutSessionSet set;

    public CompletedSetResult(Float distance, WorkoutSessionSet set) {
        this.distance = distance;
        this.set = set;
        this.reps = null;
        this.weight = null;
    }

    public CompletedSetResult(Float weight, Integer reps, WorkoutSessionSet set) {
        this.distance = null;
        this.weight = weight;
        this.reps = reps;
        this.set = set;
    }

    public Float getDistance() {
        return distance;
    }

    public Integer getReps() {
        return reps;
    }

    public Float getWeight() {
        return weight;
    }

    public WorkoutSessionSet getSet() {
        return set;
    }
}
