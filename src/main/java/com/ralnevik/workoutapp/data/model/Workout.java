/*
 * Persists a workout: its name, thumbnail, ordered list of workout exercises and timestamps, plus
 * a backlink to the schedules that include it. deleteExercise and cascadeDelete remove exercises
 * together with their sets and superset members, so both must run inside a Realm write
 * transaction. deleteExercise also closes the gap in positions left by a removed top-level
 * exercise.
 */
package com.ralnevik.workoutapp.data.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.Index;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

public class Workout extends RealmObject {

    public static final String ID = "id";
    public static final String SINGLE = "single";
    public static final String PREMIUM = "premium";
    public static final String CREATED_DATE = "createdDate";
    public static final String MODIFIED_DATE = "modifiedDate";
    public static final String THUMBNAIL_URL = "thumbnailUrl";

    @PrimaryKey
    private String id;

    private String name;
    private String thumbnailUrl;
    private RealmList<WorkoutExercise> exerciseList;
    private boolean single;
    private boolean premium;

    @Index
    private int position;

    private Long createdDate;
    private Long modifiedDate;
    /**
     * Filled by Realm with every Schedule whose workouts list holds this workout; getSchedule
     * returns the first of them or null.
     */
    @LinkingObjects("workouts")
    private final RealmResults<Schedule> schedules = null;

    public Workout() {
    }

    public Workout(int position) {
        this.position = position;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModifiedDate(Long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCreatedDate(Long createdDate) {
        this.createdDate = createdDate;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public RealmList<WorkoutExercise> getExerciseList() {
        return exerciseList;
    }

    public boolean isSingle() {
        return single;
    }

    public boolean isPremium() {
        // All workouts are treated as premium
        return true;
    }

    public int getPosition() {
        return position;
    }

    public Long getModifiedDate() {
        return modifiedDate;
    }

    public Schedule getSchedule() {
        return (schedules != null && schedules.size() > 0) ? schedules.first() : null;
    }

    /**
     * Reads the parent superset before deleting, because the backlink can no longer be read once
     * the object is gone. Only an exercise outside a superset renumbers the others: deleting
     * position 1 of 0,1,2,3 moves 2 and 3 to 1 and 2.
     */
    public void deleteExercise(WorkoutExercise workoutExercise, boolean deleteEmptySuperset) {
        WorkoutExercise supersetExercise = workoutExercise.getSuperset();
        if (supersetExercise == null) {
            // Shift positions of other exercises
            for (WorkoutExercise exercise : getExerciseList()) {
                if (exercise.getPosition() > workoutExercise.getPosition()) {
                    exercise.setPosition(exercise.getPosition() - 1);
                }
            }
        }

        // Delete sets associated with the workout exercise
        workoutExercise.cascadeDelete();
        workoutExercise.deleteFromRealm();

        // Check if superset is empty - if so, delete superset as well
        if (supersetExercise != null && deleteEmptySuperset && supersetExercise.getSupersetExercises().isEmpty()) {
            deleteExercise(supersetExercise, false);
        }
    }

    /**
     * Deletes each exercise's sets and superset members, then the exercises themselves; the
     * Workout object is left for the caller to delete.
     */
    public void cascadeDelete() {
        for (WorkoutExercise workoutExercise : getExerciseList()) {
            workoutExercise.cascadeDelete();
        }
        getExerciseList().deleteAllFromRealm();
    }

}
