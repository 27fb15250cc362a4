/*
 * Stores one training schedule in Realm and offers helpers for its life cycle. newInstance creates
 * a custom schedule inside a write transaction, setNewIds re-keys an unmanaged copy and its whole
 * tree before it is saved again, and cascadeDelete removes the workouts beneath it. Enum-valued
 * fields are kept as strings and turned back into enums on read, so a stored value that matches no
 * constant reads as null. The public getters and setters go through the realmGet$ and realmSet$
 * accessors, which read plain fields on an unmanaged instance.
 */
package com.ralnevik.workoutapp.data.model;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_ralnevik_workoutapp_data_model_ScheduleRealmProxyInterface;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.UUID;

/**
 * Realm model for a training schedule: an ordered list of workouts plus the descriptive fields
 * the schedule screens show. Bundled and downloaded schedules are read with Gson, so the field
 * names are also the JSON keys; trainingLevel and mainGoal hold the enums' string forms, tags a
 * string that queries test with contains (e.g. Tags.HOME_WORKOUTS), and Workout links back
 * through "workouts".
 */
public class Schedule extends RealmObject implements com_ralnevik_workoutapp_data_model_ScheduleRealmProxyInterface {

    /**
     * Field names for queries; each must match its field's spelling exactly, so renaming a field
     * means changing its constant too.
     */
    public static final String ID = "id";
    public static final String MAIN_GOAL = "mainGoal";
    public static final String PREMIUM = "premium";
    public static final String CUSTOM = "custom";
    public static final String FEATURED = "featured";
    public static final String TAGS = "tags";
    public static final String CREATED_DATE = "createdDate";
    public static final String WORKOUTS = "workouts";

    @PrimaryKey
    private String id;
    private String name;
    private String description;
    private String coverPhoto;
    private String trainingLevel;
    private String mainGoal;
    /**
     * Boxed, so a schedule that never set it holds null rather than 0.
     */
    private Integer daysPerWeek;
    private boolean premium;
    private boolean custom;
    private boolean featured;
    private String tags;
    /**
     * Both dates hold epoch milliseconds where they are set here, and stay null until set.
     */
    private Long createdDate;
    private Long modifiedDate;
    /**
     * Workouts in list order; cascadeDelete and setNewIds walk this list.
     */
    private RealmList<Workout> workouts;

    public Schedule() {
        // A managed proxy attaches itself to its Realm context here; a plain new Schedule() skips
        // this and stays unmanaged.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Creates and stores an empty custom schedule with a new id, created now; must run inside a
     * write transaction.
     */
    public static Schedule newInstance(Realm realm, String name) {
        // Realm needs the primary key at creation, so the random id is passed here rather than set
        // afterwards.
        Schedule schedule = realm.createObject(Schedule.class, UUID.randomUUID().toString());
        schedule.realmSet$name(name);
        // Marked custom so it is told apart from bundled or downloaded schedules.
        schedule.realmSet$custom(true);
        schedule.realmSet$createdDate(System.currentTimeMillis());
        return schedule;
    }

    public String getId() { return realmGet$id(); }
    public String getName() { return realmGet$name(); }
    public String getDescription() { return realmGet$description(); }
    public String getCoverPhoto() { return realmGet$coverPhoto(); }
    /**
     * Null when unset or when the stored string matches no level.
     */
    public TrainingLevel getTrainingLevel() { return TrainingLevel.convert(realmGet$trainingLevel()); }
    /**
     * Checks for null itself before converting, so MainGoal.convert is never given null.
     */
    public MainGoal getMainGoal() { return realmGet$mainGoal() == null ? null : MainGoal.convert(realmGet$mainGoal()); }
    public Integer getDaysPerWeek() { return realmGet$daysPerWeek(); }
    public boolean isPremium() { return realmGet$premium(); }
    public boolean isCustom() { return realmGet$custom(); }
    public Long getModifiedDate() { return realmGet$modifiedDate(); }
    public RealmList<Workout> getWorkouts() { return realmGet$workouts(); }

    public void setDescription(String description) { realmSet$description(description); }
    /**
     * Stores the enum's string form, or clears the field when given null.
     */
    public void setTrainingLevel(TrainingLevel trainingLevel) { realmSet$trainingLevel(trainingLevel == null ? null : trainingLevel.toString()); }
    public void setMainGoal(MainGoal mainGoal) { realmSet$mainGoal(mainGoal == null ? null : mainGoal.toString()); }
    public void setDaysPerWeek(Integer daysPerWeek) { realmSet$daysPerWeek(daysPerWeek); }
    public void setPremium(boolean premium) { realmSet$premium(premium); }
    public void setCustom(boolean custom) { realmSet$custom(custom); }
    public void setFeatured(boolean featured) { realmSet$featured(featured); }
    public void setTags(String tags) { realmSet$tags(tags); }
    public void setCreatedDate(Long createdDate) { realmSet$createdDate(createdDate); }
    public void setModifiedDate(Long modifiedDate) { realmSet$modifiedDate(modifiedDate); }

    /**
     * Gives the schedule and everything under it (workouts, their exercises including superset
     * members, and their sets) fresh random ids, so a copy can be saved next to the original.
     * Meant for unmanaged copies (copyFromRealm or Gson), since a managed object's primary key
     * cannot change.
     */
    public void setNewIds() {
        realmSet$id(UUID.randomUUID().toString());
        // With no list, only the schedule's own id changes.
        if (realmGet$workouts() == null) return;

        // Tracks objects by reference, so an object reached twice gets a single new id. That
        // covers a workout listed twice or an exercise shared by two lists, and it stops a
        // superset that leads back to itself from recursing forever.
        Set<Object> seen = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
        for (Workout workout : realmGet$workouts()) {
            // Skips null entries and any workout already re-keyed earlier in the walk.
            if (workout == null || !seen.add(workout)) continue;
            workout.setId(UUID.randomUUID().toString());
            if (workout.getExerciseList() == null) continue;
            for (WorkoutExercise workoutExercise : workout.getExerciseList()) {
                setNewIds(workoutExercise, seen);
            }
        }
    }

    /**
     * Re-keys one exercise, then its sets, then each superset member through this same method. The
     * seen set is shared, so every object is visited once.
     */
    private static void setNewIds(WorkoutExercise workoutExercise, Set<Object> seen) {
        if (workoutExercise == null || !seen.add(workoutExercise)) return;
        workoutExercise.setId(UUID.randomUUID().toString());
        if (workoutExercise.getWorkoutExerciseSets() != null) {
            for (WorkoutExerciseSet set : workoutExercise.getWorkoutExerciseSets()) {
                // A set reached through two exercises keeps the first new id it was given.
                if (set != null && seen.add(set)) {
                    set.setId(UUID.randomUUID().toString());
                }
            }
        }
        if (workoutExercise.getSupersetExercises() != null) {
            for (WorkoutExercise member : workoutExercise.getSupersetExercises()) {
                setNewIds(member, seen);
            }
        }
    }

    /**
     * Deletes the schedule's workouts with their exercises and sets; the schedule itself is left
     * for the caller's deleteFromRealm. Must run inside a write transaction.
     */
    public void cascadeDelete() {
        // An unmanaged schedule with no list has nothing to delete.
        if (realmGet$workouts() == null) return;
        // Each workout removes its own children before the workouts themselves go, since a deleted
        // workout can no longer be read.
        for (Workout workout : realmGet$workouts()) {
            workout.cascadeDelete();
        }
        // Removes the workout objects from Realm, which also empties this list; the schedule row
        // remains.
        realmGet$workouts().deleteAllFromRealm();
    }

    /**
     * On a managed object Realm's proxy overrides these accessors to read and write the stored
     * row; on an unmanaged one they touch only the fields.
     */
    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public String realmGet$coverPhoto() {
        return coverPhoto;
    }

    @Override
    public void realmSet$coverPhoto(String coverPhoto) {
        this.coverPhoto = coverPhoto;
    }

    @Override
    public String realmGet$trainingLevel() {
        return trainingLevel;
    }

    @Override
    public void realmSet$trainingLevel(String trainingLevel) {
        this.trainingLevel = trainingLevel;
    }

    @Override
    public String realmGet$mainGoal() {
        return mainGoal;
    }

    @Override
    public void realmSet$mainGoal(String mainGoal) {
        this.mainGoal = mainGoal;
    }

    @Override
    public Integer realmGet$daysPerWeek() {
        return daysPerWeek;
    }

    @Override
    public void realmSet$daysPerWeek(Integer daysPerWeek) {
        this.daysPerWeek = daysPerWeek;
    }

    @Override
    public boolean realmGet$premium() {
        return premium;
    }

    @Override
    public void realmSet$premium(boolean premium) {
        this.premium = premium;
    }

    @Override
    public boolean realmGet$custom() {
        return custom;
    }

    @Override
    public void realmSet$custom(boolean custom) {
        this.custom = custom;
    }

    @Override
    public boolean realmGet$featured() {
        return featured;
    }

    @Override
    public void realmSet$featured(boolean featured) {
        this.featured = featured;
    }

    @Override
    public String realmGet$tags() {
        return tags;
    }

    @Override
    public void realmSet$tags(String tags) {
        this.tags = tags;
    }

    @Override
    public Long realmGet$createdDate() {
        return createdDate;
    }

    @Override
    public void realmSet$createdDate(Long createdDate) {
        this.createdDate = createdDate;
    }

    @Override
    public Long realmGet$modifiedDate() {
        return modifiedDate;
    }

    @Override
    public void realmSet$modifiedDate(Long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    @Override
    public RealmList<Workout> realmGet$workouts() {
        return workouts;
    }

    @Override
    public void realmSet$workouts(RealmList workouts) {
        this.workouts = workouts;
    }

}
