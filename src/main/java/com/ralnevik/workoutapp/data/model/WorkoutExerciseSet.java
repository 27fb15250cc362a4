package com.ralnevik.workoutapp.data.model;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model for one set of a workout exercise; the constants are field names for queries.
 */
public class WorkoutExerciseSet extends RealmObject {

    public static final String ID = "id";
    public static final String MIN_REPS = "minReps";
    public static final String MAX_REPS = "maxReps";
    public static final String WARM_UP = "warmUp";
    public static final String DROP_SET = "dropSet";
    public static final String DURATION = "duration";
    public static final String UNTIL_FAILURE = "untilFailure";

    @PrimaryKey
    private String id;

    // Minimum reps for set
    private Integer minReps;

    // Maximum reps for the set - used for rep range
    private Integer maxReps;

    // Duration for time based exercises
    private Long duration;

    // Is warm up set
    private boolean warmUp;

    // Is drop set
    private boolean dropSet;

    // Rep set until failure
    private boolean untilFailure;

    // Rest time associated with the set
    private Integer restTime;

    // Index of the set in relation to other sets, serves as order of the sets
    @Index
    private int set;

    public void setId(String id) {
        this.id = id;
    }

    public void setMinReps(Integer minReps) {
        this.minReps = minReps;
    }

    public void setMaxReps(Integer maxReps) {
        this.maxReps = maxReps;
    }

    public void setDropSet(boolean dropSet) {
        this.dropSet = dropSet;
    }

    public void setUntilFailure(boolean untilFailure) {
        this.untilFailure = untilFailure;
    }

    public void setWarmUp(boolean warmUp) {
        this.warmUp = warmUp;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setRestTime(Integer restTime) {
        this.restTime = restTime;
    }

    public void setSet(int set) {
        this.set = set;
    }

    public String getId() {
        return id;
    }

    public Integer getMinReps() {
        return minReps;
    }

    public Integer getMaxReps() {
        return maxReps;
    }

    public Long getDuration() {
        return duration;
    }

    public boolean isWarmUp() {
        return warmUp;
    }

    public boolean isDropSet() {
        return dropSet;
    }

    public boolean isUntilFailure() {
        return untilFailure;
    }

    public Integer getRestTime() {
        return restTime;
    }

    public int getSet() {
        return set;
    }

}
