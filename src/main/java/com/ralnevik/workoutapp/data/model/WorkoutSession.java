/*
 * Stores one workout session in Realm. A session has timing, rest state, notes and an ordered list
 * of session exercises, and it may link to the workout it was started from. Most derived methods
 * walk the session exercises, going one level into superset children, and compare them with the
 * linked workout to report removed, added, replaced and modified exercises. Reordering is checked
 * on top-level entries only. Each of these comparison methods returns an empty list when no
 * workout is linked. Other methods total completed sets, volume, and completed sets per parent
 * muscle, and cascadeDelete removes the owned session exercises together with their sets.
 */
package com.ralnevik.workoutapp.data.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.WorkoutSessionRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

@SuppressWarnings("WeakerAccess")
public class WorkoutSession extends RealmObject implements WorkoutSessionRealmProxyInterface {
    /**
     * Field-name strings for Realm queries; WORKOUT_ID is a dotted link path that reaches the id
     * of the linked workout.
     */
    public static final String ID = "id";
    public static final String NOTES = "notes";
    public static final String IS_COMPLETE = "isComplete";
    public static final String START_DATE = "startDate";
    public static final String END_DATE = "endDate";
    public static final String REST_START_DATE = "restStartDate";
    public static final String REST_TIME = "restTime";
    public static final String WORKOUT = "workout";
    public static final String WORKOUT_ID = "workout.id";

    private String id;
    private String name;
    private String notes;
    private boolean isComplete;
    private long startDate;
    private long endDate;
    /**
     * Boxed so that a session can have no rest start and no rest time recorded at all.
     */
    private Long restStartDate;
    private Long restTime;
    private Workout workout;

    /**
     * Ordered top-level entries; an entry of type SUPERSET holds its own child entries, and most
     * derived methods look one level into those children.
     */
    private RealmList<WorkoutSessionExercise> workoutSessionExercises;

    /**
     * Injects the object context only when the instance is a Realm proxy; a plain unmanaged
     * instance skips this step.
     */
    public WorkoutSession() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getId() {
        return realmGet$id();
    }

    public long getStartDate() {
        return realmGet$startDate();
    }

    public long getEndDate() {
        return realmGet$endDate();
    }

    public String getNotes() {
        return realmGet$notes();
    }

    public String getName() {
        return realmGet$name();
    }

    public boolean isComplete() {
        return realmGet$isComplete();
    }

    public Long getRestStartDate() {
        return realmGet$restStartDate();
    }

    public Long getRestTime() {
        return realmGet$restTime();
    }

    public Workout getWorkout() {
        return realmGet$workout();
    }

    public RealmList<WorkoutSessionExercise> getWorkoutSessionExercises() {
        return realmGet$workoutSessionExercises();
    }

    /**
     * Returns template exercises with no matching session exercise, using two passes: first the
     * ids linked by the session are collected into a set, then the workout's exercise list is
     * checked against that set. Superset templates are flattened to their children, and only the
     * children can be returned. Example: template A plus superset S{B,C}, with the session linking
     * A and C, gives [B].
     */
    public List<WorkoutExercise> getExercisesRemoved() {
        List<WorkoutExercise> exercisesRemoved = new ArrayList<>();
        if (getWorkout() != null) {
            // Collect current exercise ids for fast lookup
            Set<String> currentExerciseIds = new HashSet<>();
            // Only plain exercises and superset children add ids; a superset entry's own link is
            // not recorded, and entries whose template or template id is null are skipped.
            for (WorkoutSessionExercise workoutSessionExercise : realmGet$workoutSessionExercises()) {
                if (workoutSessionExercise.getType() == ExerciseType.EXERCISE) {
                    if (workoutSessionExercise.getWorkoutExercise() != null && workoutSessionExercise.getWorkoutExercise().getId() != null) {
                        currentExerciseIds.add(workoutSessionExercise.getWorkoutExercise().getId());
                    }
                } else if (workoutSessionExercise.getType() == ExerciseType.SUPERSET) {
                    for (WorkoutSessionExercise supersetWorkoutSessionExercise : workoutSessionExercise.getSupersetExercises()) {
                        if (supersetWorkoutSessionExercise.getWorkoutExercise() != null
                                && supersetWorkoutSessionExercise.getWorkoutExercise().getId() != null) {
                            currentExerciseIds.add(supersetWorkoutSessionExercise.getWorkoutExercise().getId());
                        }
                    }
                }
            }

            // Find workout exercises that does not have a corresponding session exercise
            for (WorkoutExercise workoutExercise : getWorkout().getExerciseList()) {
                if (workoutExercise.getType() == ExerciseType.EXERCISE) {
                    // A template exercise with a null id is always reported, because null ids are
                    // never put into the set.
                    if (!currentExerciseIds.contains(workoutExercise.getId())) {
                        exercisesRemoved.add(workoutExercise);
                    }
                } else if (workoutExercise.getType() == ExerciseType.SUPERSET) {
                    for (WorkoutExercise supersetExercise : workoutExercise.getSupersetExercises()) {
                        if (!currentExerciseIds.contains(supersetExercise.getId())) {
                            exercisesRemoved.add(supersetExercise);
                        }
                    }
                }
            }
        }

        return exercisesRemoved;
    }

    /**
     * A plain exercise or superset child with no linked template exercise counts as added;
     * superset entries themselves are never returned. Example: linked A, unlinked D and superset
     * S{unlinked E} gives [D, E].
     */
    public List<WorkoutSessionExercise> getExercisesAdded() {
        List<WorkoutSessionExercise> exercisesAdded = new ArrayList<>();
        if (getWorkout() != null) {
            // Find current exercises that are added
            for (WorkoutSessionExercise workoutSessionExercise : realmGet$workoutSessionExercises()) {
                if (workoutSessionExercise.getType() == ExerciseType.EXERCISE) {
                    if (workoutSessionExercise.getWorkoutExercise() == null) {
                        exercisesAdded.add(workoutSessionExercise);
                    }
                } else if (workoutSessionExercise.getType() == ExerciseType.SUPERSET) {
                    for (WorkoutSessionExercise supersetWorkoutSessionExercise : workoutSessionExercise.getSupersetExercises()) {
                        if (supersetWorkoutSessionExercise.getWorkoutExercise() == null) {
                            exercisesAdded.add(supersetWorkoutSessionExercise);
                        }
                    }
                }
            }
        }

        return exercisesAdded;
    }

    /**
     * Compares each top-level session exercise's position with the position its linked template
     * has in the workout's top-level list; superset children are not examined. Example: template A
     * at 0 and B at 1, with the session holding B at 0 and A at 1, returns both. Session exercises
     * whose template id is not in the workout's list are skipped.
     */
    public List<WorkoutSessionExercise> getExercisesReordered() {
        List<WorkoutSessionExercise> exercisesReordered = new ArrayList<>();
        if (getWorkout() != null) {
            // Index the workout exercises by id with their position for fast retrieval
            Map<String, Integer> positionByExerciseIdMap = new HashMap<>();
            for (WorkoutExercise workoutExercise : getWorkout().getExerciseList()) {
                if (workoutExercise.getId() != null) {
                    // If two template exercises share an id, the later one's position wins.
                    positionByExerciseIdMap.put(workoutExercise.getId(), workoutExercise.getPosition());
                }
            }

            // Check if each workout session exercise have moved their position
            for (WorkoutSessionExercise workoutSessionExercise : realmGet$workoutSessionExercises()) {
                if (workoutSessionExercise.getWorkoutExercise() != null && workoutSessionExercise.getWorkoutExercise().getId() != null) {
                    Integer exercisePosition = positionByExerciseIdMap.get(workoutSessionExercise.getWorkoutExercise().getId());
                    // The Integer is unboxed for comparison with the int position, so values are
                    // compared, not references; the null check must come first or unboxing would
                    // throw.
                    if (exercisePosition != null && exercisePosition != workoutSessionExercise.getPosition()) {
                        exercisesReordered.add(workoutSessionExercise);
                    }
                }
            }
        }

        return exercisesReordered;
    }

    /**
     * An entry counts as replaced when its own exercise id differs from the exercise id of its
     * linked template. Every link in that chain must be non-null, so unlinked entries and entries
     * without an exercise are never reported.
     */
    public List<WorkoutSessionExercise> getExercisesReplaced() {
        List<WorkoutSessionExercise> exercisesReplaced = new ArrayList<>();

        if (getWorkout() != null) {
            // Check if each workout session exercise has changed the exercise
            for (WorkoutSessionExercise workoutSessionExercise : realmGet$workoutSessionExercises()) {
                if (workoutSessionExercise.getType() == ExerciseType.EXERCISE) {
                    if (workoutSessionExercise.getWorkoutExercise() != null
                            && workoutSessionExercise.getWorkoutExercise().getExercise() != null
                            && workoutSessionExercise.getExercise() != null
                            && !Objects.equals(
                                    workoutSessionExercise.getExercise().getId(),
                                    workoutSessionExercise.getWorkoutExercise().getExercise().getId())) {
                        exercisesReplaced.add(workoutSessionExercise);
                    }
                } else if (workoutSessionExercise.getType() == ExerciseType.SUPERSET) {
                    for (WorkoutSessionExercise supersetWorkoutSessionExercise : workoutSessionExercise.getSupersetExercises()) {
                        if (supersetWorkoutSessionExercise.getWorkoutExercise() != null
                                && supersetWorkoutSessionExercise.getWorkoutExercise().getExercise() != null
                                && supersetWorkoutSessionExercise.getExercise() != null
                                && !Objects.equals(
                                        supersetWorkoutSessionExercise.getExercise().getId(),
                                        supersetWorkoutSessionExercise.getWorkoutExercise().getExercise().getId())) {
                            exercisesReplaced.add(supersetWorkoutSessionExercise);
                        }
                    }
                }
            }
        }

        return exercisesReplaced;
    }

    /**
     * Reports plain exercises and superset children where any of the three set comparisons in
     * WorkoutSessionExercise finds a difference. Short-circuiting stops at the first one found.
     */
    public List<WorkoutSessionExercise> getExercisesModified() {
        List<WorkoutSessionExercise> exercisesModified = new ArrayList<>();

        if (getWorkout() != null) {
            // Check if each workout session exercise has had its sets modified
            for (WorkoutSessionExercise workoutSessionExercise : realmGet$workoutSessionExercises()) {
                // getSetsAdded and getSetsRemoved return empty lists when the entry has no
                // template exercise, so such an entry can only be reported here through a
                // rest-time difference.
                if (workoutSessionExercise.getType() == ExerciseType.EXERCISE) {
                    if (!workoutSessionExercise.getSetsWithRestTimeModified().isEmpty()
                            || !workoutSessionExercise.getSetsAdded().isEmpty()
                            || !workoutSessionExercise.getSetsRemoved().isEmpty()) {
                        exercisesModified.add(workoutSessionExercise);
                    }
                } else if (workoutSessionExercise.getType() == ExerciseType.SUPERSET) {
                    for (WorkoutSessionExercise supersetWorkoutSessionExercise : workoutSessionExercise.getSupersetExercises()) {
                        if (!supersetWorkoutSessionExercise.getSetsWithRestTimeModified().isEmpty()
                                || !supersetWorkoutSessionExercise.getSetsAdded().isEmpty()
                                || !supersetWorkoutSessionExercise.getSetsRemoved().isEmpty()) {
                            exercisesModified.add(supersetWorkoutSessionExercise);
                        }
                    }
                }
            }
        }

        return exercisesModified;
    }

    /**
     * Sums completed sets over plain exercises and superset children; a superset entry's own sets
     * are not counted, and no linked workout is needed.
     */
    public int getSetsCompleted() {
        int setsCompleted = 0;
        for (WorkoutSessionExercise workoutSessionExercise : realmGet$workoutSessionExercises()) {
            if (workoutSessionExercise.getType() == ExerciseType.EXERCISE) {
                setsCompleted += workoutSessionExercise.getSetsCompleted();
            } else if (workoutSessionExercise.getType() == ExerciseType.SUPERSET) {
                for (WorkoutSessionExercise supersetExercise : workoutSessionExercise.getSupersetExercises()) {
                    setsCompleted += supersetExercise.getSetsCompleted();
                }
            }
        }

        return setsCompleted;
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setStartDate(long startDate) {
        realmSet$startDate(startDate);
    }

    public void setEndDate(long endDate) {
        realmSet$endDate(endDate);
    }

    public void setNotes(String notes) {
        realmSet$notes(notes);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setComplete(boolean complete) {
        realmSet$isComplete(complete);
    }

    public void setRestStartDate(Long restStartDate) {
        realmSet$restStartDate(restStartDate);
    }

    public void setRestTime(Long restTime) {
        realmSet$restTime(restTime);
    }

    public void setWorkout(Workout workout) {
        realmSet$workout(workout);
    }

    /**
     * Deletes each session exercise's sets and superset children before deleting the session
     * exercises; reversing the order would leave nothing to iterate, since deleteAllFromRealm
     * empties the list. It needs an open write transaction and leaves the session object itself in
     * place.
     */
    public void cascadeDelete() {
        for (WorkoutSessionExercise workoutSessionExercise: realmGet$workoutSessionExercises()) {
            workoutSessionExercise.cascadeDelete();
        }
        realmGet$workoutSessionExercises().deleteAllFromRealm();
    }

    /**
     * Adds the volume of completed sets only, in the requested unit, across plain exercises and
     * superset children. Example: complete sets of 100 and 80 plus one incomplete set of 60 gives
     * 180. No exercises gives 0.
     */
    public float getVolume(MeasurementUnit unit) {
        float volume = 0f;
        for (WorkoutSessionExercise workoutSessionExercise : realmGet$workoutSessionExercises()) {
            if (workoutSessionExercise.getType() == ExerciseType.EXERCISE) {
                for (WorkoutSessionSet workoutSessionSet : workoutSessionExercise.getWorkoutSessionSets()) {
                    if (workoutSessionSet.isComplete()) {
                        volume += workoutSessionSet.getVolume(unit);
                    }
                }
            } else if (workoutSessionExercise.getType() == ExerciseType.SUPERSET) {
                for (WorkoutSessionExercise supersetWorkoutSessionExercise : workoutSessionExercise.getSupersetExercises()) {
                    for (WorkoutSessionSet workoutSessionSet : supersetWorkoutSessionExercise.getWorkoutSessionSets()) {
                        if (workoutSessionSet.isComplete()) {
                            volume += workoutSessionSet.getVolume(unit);
                        }
                    }
                }
            }
        }

        return volume;
    }

    /**
     * Counts completed sets per parent muscle into a map seeded with ten muscles in a fixed order.
     * Muscles left at zero are then dropped, so the result keeps that order and lists only muscles
     * that have sets.
     */
    public Map<Muscle, Integer> getSetsPerMuscleGroup() {
        // Create a map of muscle group to a count of sets
        Map<Muscle, Integer> setsPerMuscle = createSetsPerMuscleGroupMap();

        // Calculate the sets per muscle group
        for (WorkoutSessionExercise workoutWorkoutSessionExercise : realmGet$workoutSessionExercises()) {
            // Get exercise if available and find its primary muscle group
            WorkoutSessionExercise exerciseWorkoutSessionExercise = workoutWorkoutSessionExercise;
            // Every top-level entry is passed here, superset entries included; the helper skips
            // any entry that has no exercise.
            addToSetsPerMuscleGroupMapForExercise(exerciseWorkoutSessionExercise, setsPerMuscle);

            // Get superset exercises if available and find each primary muscle group
            for (WorkoutSessionExercise supersetWorkoutSessionExercise : workoutWorkoutSessionExercise.getSupersetExercises()) {
                addToSetsPerMuscleGroupMapForExercise(supersetWorkoutSessionExercise, setsPerMuscle);
            }
        }

        // Filter out muscle groups with no sets for use in statistics pages
        return filterMusclesWithNoSets(setsPerMuscle);
    }

    /**
     * LinkedHashMap keeps insertion order, which fixes the order of the filtered result; only
     * these ten keys can ever receive counts.
     */
    private Map<Muscle, Integer> createSetsPerMuscleGroupMap() {
        Map<Muscle, Integer> setsPerMuscle = new LinkedHashMap<>();
        setsPerMuscle.put(Muscle.CHEST, 0);
        setsPerMuscle.put(Muscle.BACK, 0);
        setsPerMuscle.put(Muscle.SHOULDERS, 0);
        setsPerMuscle.put(Muscle.LEGS, 0);
        setsPerMuscle.put(Muscle.BICEPS, 0);
        setsPerMuscle.put(Muscle.TRICEPS, 0);
        setsPerMuscle.put(Muscle.ABS, 0);
        setsPerMuscle.put(Muscle.CALVES, 0);
        setsPerMuscle.put(Muscle.GLUTES, 0);
        setsPerMuscle.put(Muscle.FOREARMS, 0);

        return setsPerMuscle;
    }

    private Map<Muscle, Integer> filterMusclesWithNoSets(Map<Muscle, Integer> setsPerMuscle) {
        Map<Muscle, Integer> setsPerMuscleFiltered = new LinkedHashMap<>();
        for (Map.Entry<Muscle, Integer> muscleToSetCount : setsPerMuscle.entrySet()) {
            // Null and zero counts are dropped; the result is a new map, so the seed map is left
            // unchanged.
            if (muscleToSetCount.getValue() != null && muscleToSetCount.getValue() != 0) {
                setsPerMuscleFiltered.put(muscleToSetCount.getKey(), muscleToSetCount.getValue());
            }
        }

        return setsPerMuscleFiltered;
    }

    /**
     * Uses the exercise's primary muscle groups when it has any and falls back to the main muscle
     * worked otherwise. Each primary group adds the full completed-set count, so 3 completed sets
     * with two primary groups sharing one parent muscle add 6 to that parent.
     */
    private void addToSetsPerMuscleGroupMapForExercise(WorkoutSessionExercise workoutSessionExercise, Map<Muscle, Integer> setsPerMuscle) {
        Exercise exercise = workoutSessionExercise.getExercise();
        if (exercise != null) {
            RealmList<MuscleGroup> primaryMuscleGroups = exercise.getPrimaryMuscleGroups();
            if (!primaryMuscleGroups.isEmpty()) {
                for (MuscleGroup muscleGroup : primaryMuscleGroups) {
                    // Bucket muscle groups as parent subgroup, e.g. upper chest becomes chest
                    Muscle parentMuscle = Muscle.getParentMuscle(muscleGroup.getMuscle());
                    addToSetsPerMuscleGroupMap(setsPerMuscle, parentMuscle, workoutSessionExercise.getSetsCompleted());
                }
            } else if (exercise.getMainMuscleWorked() != null) {
                // Bucket muscle groups as parent subgroup, e.g. upper chest becomes chest
                Muscle parentMuscle = Muscle.getParentMuscle(exercise.getMainMuscleWorked());
                addToSetsPerMuscleGroupMap(setsPerMuscle, parentMuscle, workoutSessionExercise.getSetsCompleted());
            }
        }
    }

    /**
     * A muscle that is not one of the ten seeded keys is ignored rather than added, so other
     * parents never appear in the result.
     */
    private void addToSetsPerMuscleGroupMap(Map<Muscle, Integer> setsPerMuscle, Muscle muscle, int setCount) {
        if (setsPerMuscle.containsKey(muscle)) {
            setsPerMuscle.put(muscle, setsPerMuscle.get(muscle) + setCount);
        }
    }

    /**
     * Plain field reads and writes that back the public getters and setters above.
     */
    @Override
    public long realmGet$endDate() {
        return endDate;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isComplete() {
        return isComplete;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$notes() {
        return notes;
    }

    @Override
    public Long realmGet$restStartDate() {
        return restStartDate;
    }

    @Override
    public Long realmGet$restTime() {
        return restTime;
    }

    @Override
    public long realmGet$startDate() {
        return startDate;
    }

    @Override
    public Workout realmGet$workout() {
        return workout;
    }

    @Override
    public RealmList<WorkoutSessionExercise> realmGet$workoutSessionExercises() {
        return workoutSessionExercises;
    }

    @Override
    public void realmSet$endDate(long endDate) {
        this.endDate = endDate;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$isComplete(boolean isComplete) {
        this.isComplete = isComplete;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$notes(String notes) {
        this.notes = notes;
    }

    @Override
    public void realmSet$restStartDate(Long restStartDate) {
        this.restStartDate = restStartDate;
    }

    @Override
    public void realmSet$restTime(Long restTime) {
        this.restTime = restTime;
    }

    @Override
    public void realmSet$startDate(long startDate) {
        this.startDate = startDate;
    }

    @Override
    public void realmSet$workout(Workout workout) {
        this.workout = workout;
    }

    @Override
    public void realmSet$workoutSessionExercises(RealmList<WorkoutSessionExercise> workoutSessionExercises) {
        this.workoutSessionExercises = workoutSessionExercises;
    }
}
