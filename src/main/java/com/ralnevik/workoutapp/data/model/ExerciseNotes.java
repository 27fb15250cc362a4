/*
 * Stores free-text notes for one exercise as a Realm object linked to that Exercise;
 * Exercise.getNotes reads the first of its notes results, and isNotesEmpty checks this text.
 */
package com.ralnevik.workoutapp.data.model;

import io.realm.com_ralnevik_workoutapp_data_model_ExerciseNotesRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class ExerciseNotes extends RealmObject implements com_ralnevik_workoutapp_data_model_ExerciseNotesRealmProxyInterface {

    public static final String ID = "id";
    public static final String NOTES = "notes";
    public static final String EXERCISE = "exercise";
    /**
     * Dotted path for querying notes by the linked exercise's id, matching notes whose exercise.id
     * equals a given id.
     */
    public static final String EXERCISE_ID = EXERCISE + ".id";

    private String id;
    private String notes;
    private Exercise exercise;

    public ExerciseNotes() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The id has no public setter; it is written only through realmSet$id.
     */
    public String getId() { return realmGet$id(); }
    public String getNotes() { return realmGet$notes(); }

    public void setExercise(Exercise exercise) { realmSet$exercise(exercise); }
    public void setNotes(String notes) { realmSet$notes(notes); }

    @Override public Exercise realmGet$exercise() { return exercise; }
    @Override public String realmGet$id() { return id; }
    @Override public String realmGet$notes() { return notes; }

    @Override public void realmSet$exercise(Exercise exercise) { this.exercise = exercise; }
    @Override public void realmSet$id(String id) { this.id = id; }
    @Override public void realmSet$notes(String notes) { this.notes = notes; }
}
