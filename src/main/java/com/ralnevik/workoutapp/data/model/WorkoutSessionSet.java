/*
 * Holds one exercise set within a workout session as a Realm object: a rep range, an expected
 * duration, rest time and warm-up, drop-set and until-failure flags, alongside reps, weight,
 * distance, duration, RPE, notes and completion. Every public getter and setter goes through a
 * realmGet$/realmSet$ accessor, which on an unmanaged instance reads or writes the plain field.
 * The owning session exercise is not stored here; it is read back through a linking-objects list.
 * createWorkoutExerciseSet copies this set's settings into a new persisted WorkoutExerciseSet and
 * links it, and getVolume multiplies weight by reps, converting between kilograms and pounds when
 * needed.
 */
package com.ralnevik.workoutapp.data.model;

import app.text.WeightUnits;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.annotations.LinkingObjects;
import io.realm.RealmObject;
import io.realm.annotations.LinkingObjects;

import java.util.UUID;

public class WorkoutSessionSet extends RealmObject {

    /**
     * Field names for Realm queries and sorting; each value must equal the name of its field
     * below, and a string that stops matching breaks any query that uses it.
     */
    public static final String ID = "id";
    public static final String WARM_UP = "warmUp";
    public static final String IS_COMPLETE = "isComplete";
    public static final String DROP_SET = "dropSet";
    public static final String UNTIL_FAILURE = "untilFailure";
    public static final String WEIGHT = "weight";
    public static final String REPS = "reps";
    public static final String DISTANCE = "distance";
    public static final String ONE_REP_MAX = "oneRepMax";
    public static final String DURATION = "duration";
    public static final String RPE = "rpe";
    public static final String NOTES = "notes";
    public static final String EXPECTED_DURATION = "expectedDuration";
    public static final String REST_TIME = "restTime";
    public static final String WORKOUT_EXERCISE_SET = "workoutExerciseSet";
    /**
     * A link path rather than a single field: it goes through the workoutSessionExercises
     * back-link to the linked exercise's id, so a query can select sets by the exercise that holds
     * them.
     */
    public static final String EXERCISE_ID = "workoutSessionExercises.exercise.id";

    private String id;
    /**
     * Holds the MeasurementUnit's toString text, or null; getMeasurementUnit turns it back through
     * MeasurementUnit.convert.
     */
    private String measurementUnit;
    /**
     * A primitive int, so an unset set number reads as 0 rather than null.
     */
    private int set;
    private boolean warmUp;
    private boolean dropSet;
    private boolean untilFailure;
    private boolean isComplete;
    /**
     * The boxed numeric fields let null mean no value; getVolume gives 0 when weight or reps is
     * null, and createWorkoutExerciseSet copies minReps, maxReps and restTime unchanged, nulls
     * included.
     */
    private Integer minReps;
    private Integer maxReps;
    private Integer reps;
    private Float weight;
    private Float distance;
    private Float oneRepMax;
    private Float rpe;
    private Long duration;
    private String notes;
    /**
     * Kept apart from duration; only this value is copied, as the duration, into a new
     * WorkoutExerciseSet.
     */
    private Long expectedDuration;
    private Integer restTime;
    private WorkoutExerciseSet workoutExerciseSet;
    /**
     * Filled by Realm with the session exercises whose workoutSessionSets list holds this set;
     * getWorkoutSessionExercise allows for a null or empty list.
     */
    @LinkingObjects("workoutSessionSets")
    private RealmList<WorkoutSessionExercise> workoutSessionExercises;

    public WorkoutSessionSet() {
        this.workoutSessionExercises = null;
    }

    /**
     * Creates a WorkoutExerciseSet in the given realm, keyed by a random UUID string, copies the
     * flags, rep range, expected duration, rest time and set number into it, links it to this set
     * and returns it. Because it creates an object and writes a field, it must run inside a write
     * transaction on that realm. Reps, weight, distance, RPE, notes and completion are not copied.
     */
    public WorkoutExerciseSet createWorkoutExerciseSet(Realm realm) {
        WorkoutExerciseSet workoutExerciseSet = realm.createObject(WorkoutExerciseSet.class, UUID.randomUUID().toString());
        workoutExerciseSet.setWarmUp(isWarmUp());
        workoutExerciseSet.setDropSet(isDropSet());
        workoutExerciseSet.setUntilFailure(isUntilFailure());
        workoutExerciseSet.setMinReps(getMinReps());
        workoutExerciseSet.setMaxReps(getMaxReps());
        // The new set's duration comes from expectedDuration, not from this set's duration field.
        workoutExerciseSet.setDuration(getExpectedDuration());
        workoutExerciseSet.setRestTime(getRestTime());
        workoutExerciseSet.setSet(getSet());
        // Assigning the new link only unlinks any earlier WorkoutExerciseSet; that object stays in
        // the realm.
        realmSet$workoutExerciseSet(workoutExerciseSet);
        return workoutExerciseSet;
    }

    public Float getDistance() {
        return realmGet$distance();
    }

    public Long getDuration() {
        return realmGet$duration();
    }

    public Long getExpectedDuration() {
        return realmGet$expectedDuration();
    }

    public String getId() {
        return realmGet$id();
    }

    public Integer getMaxReps() {
        return realmGet$maxReps();
    }

    /**
     * getVolume treats a null result here as having no unit.
     */
    public MeasurementUnit getMeasurementUnit() {
        return MeasurementUnit.convert(realmGet$measurementUnit());
    }

    public Integer getMinReps() {
        return realmGet$minReps();
    }

    public String getNotes() {
        return realmGet$notes();
    }

    public Float getOneRepMax() {
        return realmGet$oneRepMax();
    }

    public Integer getReps() {
        return realmGet$reps();
    }

    public Integer getRestTime() {
        return realmGet$restTime();
    }

    public Float getRpe() {
        return realmGet$rpe();
    }

    public int getSet() {
        return realmGet$set();
    }

    /**
     * Returns weight times reps in the requested unit, or 0 when weight, reps or this set's unit
     * is missing. For example, weight 100 and reps 5 stored in KILOGRAMS, requested in KILOGRAMS,
     * give 500; if they are stored in POUNDS and requested in KILOGRAMS, the result is 5 times
     * WeightUnits.lbToKg(100).
     */
    public float getVolume(MeasurementUnit measurementUnit) {
        if (realmGet$weight() != null && realmGet$reps() != null && getMeasurementUnit() != null) {
            // A null requested unit never matches here, because a null stored unit was already
            // excluded, so it falls through to 0.
            if (getMeasurementUnit() == measurementUnit) {
                return realmGet$weight() * realmGet$reps();
            } else if (measurementUnit == MeasurementUnit.KILOGRAMS && getMeasurementUnit() == MeasurementUnit.POUNDS) {
                // Only the weight is converted; reps stay a plain count.
                return realmGet$reps() * WeightUnits.lbToKg(realmGet$weight());
            } else if (measurementUnit == MeasurementUnit.POUNDS && getMeasurementUnit() == MeasurementUnit.KILOGRAMS) {
                return realmGet$reps() * WeightUnits.kgToLb(realmGet$weight());
            }
        }
        // Also reached for any unit pair other than the kilogram/pound pair handled above.
        return 0;
    }

    public Float getWeight() {
        return realmGet$weight();
    }

    public WorkoutExerciseSet getWorkoutExerciseSet() {
        return realmGet$workoutExerciseSet();
    }

    /**
     * Returns the first session exercise whose list holds this set, or null when none does or the
     * back-link was never filled, as on an instance made by the constructor.
     */
    public WorkoutSessionExercise getWorkoutSessionExercise() {
        if (realmGet$workoutSessionExercises() != null && realmGet$workoutSessionExercises().size() > 0) {
            // The untyped RealmList from the accessor needs the cast; if several session exercises
            // hold this set, only the first is returned.
            return (WorkoutSessionExercise) realmGet$workoutSessionExercises().first();
        }
        return null;
    }

    public boolean isComplete() {
        return realmGet$isComplete();
    }

    public boolean isDropSet() {
        return realmGet$dropSet();
    }

    public boolean isUntilFailure() {
        return realmGet$untilFailure();
    }

    public boolean isWarmUp() {
        return realmGet$warmUp();
    }

    public void setDistance(Float distance) {
        realmSet$distance(distance);
    }

    public void setDropSet(boolean isDropSet) {
        realmSet$dropSet(isDropSet);
    }

    public void setDuration(Long duration) {
        realmSet$duration(duration);
    }

    public void setExpectedDuration(Long duration) {
        realmSet$expectedDuration(duration);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setIsComplete(boolean isComplete) {
        realmSet$isComplete(isComplete);
    }

    public void setMaxReps(Integer maxReps) {
        realmSet$maxReps(maxReps);
    }

    public void setMeasurementUnit(MeasurementUnit measurementUnit) {
        // Null clears the stored unit, after which getVolume returns 0 for any requested unit.
        realmSet$measurementUnit(measurementUnit != null ? measurementUnit.toString() : null);
    }

    public void setMinReps(Integer minReps) {
        realmSet$minReps(minReps);
    }

    public void setNotes(String notes) {
        realmSet$notes(notes);
    }

    public void setOneRepMax(Float oneRepMax) {
        realmSet$oneRepMax(oneRepMax);
    }

    public void setReps(Integer reps) {
        realmSet$reps(reps);
    }

    public void setRestTime(Integer restTime) {
        realmSet$restTime(restTime);
    }

    public void setRpe(Float rpe) {
        realmSet$rpe(rpe);
    }

    public void setSet(int set) {
        realmSet$set(set);
    }

    public void setUntilFailure(boolean isUntilFailure) {
        realmSet$untilFailure(isUntilFailure);
    }

    public void setWarmUp(boolean isWarmUp) {
        realmSet$warmUp(isWarmUp);
    }

    public void setWeight(Float weight) {
        realmSet$weight(weight);
    }

    public void setWorkoutExerciseSet(WorkoutExerciseSet workoutExerciseSet) {
        realmSet$workoutExerciseSet(workoutExerciseSet);
    }

    /**
     * Each realmGet$/realmSet$ pair reads or writes the backing field directly, and the public
     * getters and setters reach the fields only through these.
     */
    public Float realmGet$distance() {
        return distance;
    }

    public boolean realmGet$dropSet() {
        return dropSet;
    }

    public Long realmGet$duration() {
        return duration;
    }

    public Long realmGet$expectedDuration() {
        return expectedDuration;
    }

    public String realmGet$id() {
        return id;
    }

    public boolean realmGet$isComplete() {
        return isComplete;
    }

    public Integer realmGet$maxReps() {
        return maxReps;
    }

    public String realmGet$measurementUnit() {
        return measurementUnit;
    }

    public Integer realmGet$minReps() {
        return minReps;
    }

    public String realmGet$notes() {
        return notes;
    }

    public Float realmGet$oneRepMax() {
        return oneRepMax;
    }

    public Integer realmGet$reps() {
        return reps;
    }

    public Integer realmGet$restTime() {
        return restTime;
    }

    public Float realmGet$rpe() {
        return rpe;
    }

    public int realmGet$set() {
        return set;
    }

    public boolean realmGet$untilFailure() {
        return untilFailure;
    }

    public boolean realmGet$warmUp() {
        return warmUp;
    }

    public Float realmGet$weight() {
        return weight;
    }

    public WorkoutExerciseSet realmGet$workoutExerciseSet() {
        return workoutExerciseSet;
    }

    /**
     * Returns the list untyped, so callers cast its elements, as getWorkoutSessionExercise does.
     */
    public RealmList realmGet$workoutSessionExercises() {
        return workoutSessionExercises;
    }

    public void realmSet$distance(Float distance) {
        this.distance = distance;
    }

    public void realmSet$dropSet(boolean dropSet) {
        this.dropSet = dropSet;
    }

    public void realmSet$duration(Long duration) {
        this.duration = duration;
    }

    public void realmSet$expectedDuration(Long expectedDuration) {
        this.expectedDuration = expectedDuration;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public void realmSet$isComplete(boolean isComplete) {
        this.isComplete = isComplete;
    }

    public void realmSet$maxReps(Integer maxReps) {
        this.maxReps = maxReps;
    }

    /**
     * Takes the raw stored text and skips the MeasurementUnit conversion done in
     * setMeasurementUnit.
     */
    public void realmSet$measurementUnit(String measurementUnit) {
        this.measurementUnit = measurementUnit;
    }

    public void realmSet$minReps(Integer minReps) {
        this.minReps = minReps;
    }

    public void realmSet$notes(String notes) {
        this.notes = notes;
    }

    public void realmSet$oneRepMax(Float oneRepMax) {
        this.oneRepMax = oneRepMax;
    }

    public void realmSet$reps(Integer reps) {
        this.reps = reps;
    }

    public void realmSet$restTime(Integer restTime) {
        this.restTime = restTime;
    }

    public void realmSet$rpe(Float rpe) {
        this.rpe = rpe;
    }

    public void realmSet$set(int set) {
        this.set = set;
    }

    public void realmSet$untilFailure(boolean untilFailure) {
        this.untilFailure = untilFailure;
    }

    public void realmSet$warmUp(boolean warmUp) {
        this.warmUp = warmUp;
    }

    public void realmSet$weight(Float weight) {
        this.weight = weight;
    }

    public void realmSet$workoutExerciseSet(WorkoutExerciseSet workoutExerciseSet) {
        this.workoutExerciseSet = workoutExerciseSet;
    }

    /**
     * Replaces the whole back-link list; the constructor starts it as null.
     */
    public void realmSet$workoutSessionExercises(RealmList workoutSessionExercises) {
        this.workoutSessionExercises = workoutSessionExercises;
    }
}
