package com.ralnevik.workoutapp.workoutsessionexercise;

import com.ralnevik.workoutapp.data.model.WorkoutSessionSet;

/**
 * Holds a completed set's values in one of two shapes: weight only, or RPE with reps. Fields from
 * the other shape stay null, so readers must null-check.
 */
public class CompletedSetResult {
    private final Float weight;
    private final Integer reps;
    private final Float rpe;
    private final WorkoutSessionSet set;

    public CompletedSetResult(Float weight, WorkoutSessionSet set) {
        this.weight = weight;
        this.set = set;
        this.reps = null;
        this.rpe = null;
    }

    public CompletedSetResult(Float rpe, Integer reps, WorkoutSessionSet set) {
        this.weight = null;
        this.rpe = rpe;
        this.reps = reps;
        this.set = set;
    }

    public Float getWeight() {
        return weight;
    }

    public Integer getReps() {
        return reps;
    }

    public Float getRpe() {
        return rpe;
    }

    public WorkoutSessionSet getSet() {
        return set;
    }
}
