/*
 * Carries a set and its new duration to updateSetDuration; the fragment passes null when the timer
 * returns zero, which clears the duration.
 */
package com.ralnevik.workoutapp.workoutsessionexercise;

import com.ralnevik.workoutapp.data.model.WorkoutSessionSet;

public class SetDurationUpdate {
    public Long getDuration() {
        return duration;
    }

    private final Long duration;

    public WorkoutSessionSet getSet() {
        return set;
    }

    private final WorkoutSessionSet set;

    public SetDurationUpdate(Long duration, WorkoutSessionSet set) {
        this.duration = duration;
        this.set = set;
    }
}
