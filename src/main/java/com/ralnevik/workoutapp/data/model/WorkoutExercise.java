/*
 * Persists one exercise within a workout: its position, type, chosen exercise, ordered sets and,
 * when it is a superset, its member exercises. A member finds its superset through the supersets
 * backlink. Set numbers are 1-based and follow list order, and addSet and deleteSet keep them that
 * way by renumbering neighbours before inserting or deleting. Equality and hashing use only the
 * id.
 */
package com.ralnevik.workoutapp.data.model;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

public class WorkoutExercise extends RealmObject {

    public static final String ID = "id";

    @PrimaryKey
    private String id;

    private int position;

    private String type;

    private Exercise exercise;

    // Each set represents a particular set such as 1st set or 2nd set
    private RealmList<WorkoutExerciseSet> workoutExerciseSets;

    private RealmList<WorkoutExercise> supersetExercises;

    /**
     * Filled by Realm with each WorkoutExercise whose supersetExercises list holds this one;
     * getSuperset takes the first.
     */
    @LinkingObjects("supersetExercises")
    private final RealmResults<WorkoutExercise> supersets = null;

    public WorkoutExercise() {}

    public void setId(String id) {
        this.id = id;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setExercise(Exercise exercise) {
        this.exercise = exercise;
    }

    public void setType(ExerciseType type) {
        this.type = type.toString();
    }

    public String getId() {
        return this.id;
    }

    public int getPosition() {
        return position;
    }

    public Exercise getExercise() {
        return exercise;
    }

    public ExerciseType getType() {
        return ExerciseType.convert(type);
    }

    public RealmList<WorkoutExerciseSet> getWorkoutExerciseSets() {
        return workoutExerciseSets;
    }

    public RealmList<WorkoutExercise> getSupersetExercises() {
        return supersetExercises;
    }

    public WorkoutExercise getSuperset() {
        return (supersets != null && supersets.size() > 0) ? supersets.first() : null;
    }

    /**
     * Shifts every set numbered at or above the new one up by one, then inserts at index set - 1:
     * with sets 1,2,3, adding set 2 makes the old ones 1,3,4 and puts the new one at index 1. An
     * out-of-range index is ignored and the set is not inserted.
     */
    public void addSet(WorkoutExerciseSet workoutExerciseSet) {
        // Update index of all other sets
        for (WorkoutExerciseSet ws : getWorkoutExerciseSets()) {
            if (ws.getSet() >= workoutExerciseSet.getSet()) {
                ws.setSet(ws.getSet() + 1);
            }
        }

        try {
            getWorkoutExerciseSets().add(workoutExerciseSet.getSet() - 1, workoutExerciseSet);
        } catch (IndexOutOfBoundsException e) {
            // no-op
        }
    }

    /**
     * Numbers above the deleted set drop by one, e.g. deleting set 2 of four turns 3 and 4 into 2
     * and 3; deleting from Realm also drops it from the list.
     */
    public void deleteSet(WorkoutExerciseSet workoutExerciseSet) {
        // Update index of all other sets
        for (WorkoutExerciseSet ws : getWorkoutExerciseSets()) {
            if (ws.getSet() > workoutExerciseSet.getSet()) {
                ws.setSet(ws.getSet() - 1);
            }
        }
        workoutExerciseSet.deleteFromRealm();
    }

    /**
     * Clears one level down only: this exercise's sets, each member's sets, then the members; this
     * object itself is left for the caller to delete.
     */
    public void cascadeDelete() {
        getWorkoutExerciseSets().deleteAllFromRealm();
        for (WorkoutExercise supersetExercise : getSupersetExercises()) {
            supersetExercise.getWorkoutExerciseSets().deleteAllFromRealm();
        }
        getSupersetExercises().deleteAllFromRealm();
    }

    /**
     * Keeps the existing sets but clears fields that no longer fit the new exercise: the rep range
     * for a time-based exercise, the duration otherwise.
     */
    public void replaceExercise(Exercise exercise) {
        setExercise(exercise);
        for (WorkoutExerciseSet workoutExerciseSet : getWorkoutExerciseSets()) {
            if (exercise.isTimeBased()) {
                workoutExerciseSet.setMinReps(null);
                workoutExerciseSet.setMaxReps(null);
            } else {
                workoutExerciseSet.setDuration(null);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WorkoutExercise that = (WorkoutExercise) o;

        return new EqualsBuilder().append(this.getId(), that.getId()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37).append(this.getId()).toHashCode();
    }

}
