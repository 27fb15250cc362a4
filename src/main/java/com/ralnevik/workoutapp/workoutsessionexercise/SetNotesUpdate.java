/*
 * Carries a set and the text from the set notes dialog to updateSetNotes; that text comes from
 * toString, so it is never null but may be empty.
 */
package com.ralnevik.workoutapp.workoutsessionexercise;

import com.ralnevik.workoutapp.data.model.WorkoutSessionSet;

public class SetNotesUpdate {
    public String getNotes() {
        return notes;
    }

    private final String notes;

    public WorkoutSessionSet getSet() {
        return set;
    }

    private final WorkoutSessionSet set;

    public SetNotesUpdate(String notes, WorkoutSessionSet set) {
        this.notes = notes;
        this.set = set;
    }
}
