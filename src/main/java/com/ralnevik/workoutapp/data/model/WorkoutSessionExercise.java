/*
 * Stores one exercise entry of a workout session in Realm. An entry has a type, position, tip,
 * exercise, session sets, an optional link to the template WorkoutExercise and, for supersets,
 * child entries. Two RealmResults fields hold the sessions and parent supersets through which
 * getWorkoutSession finds the owner; the constructor nulls both. Set comparisons with the template
 * feed WorkoutSession's modified check, and createWorkoutExercise turns the entry into a new
 * template exercise in a given Realm.
 */
package com.ralnevik.workoutapp.data.model;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.WorkoutSessionExerciseRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

@SuppressWarnings("WeakerAccess")
public class WorkoutSessionExercise extends RealmObject implements WorkoutSessionExerciseRealmProxyInterface {
    /**
     * Field-name strings for Realm queries; EXERCISE_ID is a dotted path to the linked exercise's
     * id.
     */
    public static final String WORKOUT_EXERCISE = "workoutExercise";
    public static final String ID = "id";
    public static final String TIP = "tip";
    public static final String EXERCISE_ID = "exercise.id";

    private String id;
    private int position;
    private String tip;
    /**
     * Holds the string form of ExerciseType: setType writes type.toString() and getType converts
     * it back.
     */
    private String type;

    /**
     * Only the first element is used, as the owning session in getWorkoutSession.
     */
    private RealmResults<WorkoutSession> workoutSessions;

    /**
     * Only the first element is used, as the parent superset in getSuperset; an empty or null
     * value marks a top-level entry.
     */
    private RealmResults<WorkoutSessionExercise> supersets;

    private RealmList<WorkoutSessionExercise> supersetExercises;
    private WorkoutExercise workoutExercise;
    private Exercise exercise;
    private RealmList<WorkoutSessionSet> workoutSessionSets;

    /**
     * Nulls both RealmResults fields after context injection, so an unmanaged instance reports no
     * parent superset and no session.
     */
    public WorkoutSessionExercise() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$workoutSessions(null);
        realmSet$supersets(null);
    }

    public String getId() {
        return realmGet$id();
    }

    public int getPosition() {
        return realmGet$position();
    }

    public ExerciseType getType() {
        return ExerciseType.convert(realmGet$type());
    }

    public String getTip() {
        return realmGet$tip();
    }

    public Exercise getExercise() {
        return realmGet$exercise();
    }

    public RealmList<WorkoutSessionSet> getWorkoutSessionSets() {
        return realmGet$workoutSessionSets();
    }

    public WorkoutExercise getWorkoutExercise() {
        return realmGet$workoutExercise();
    }

    /**
     * Returns the first parent superset, or null when the results are null or empty.
     */
    public WorkoutSessionExercise getSuperset() {
        if (realmGet$supersets() != null && realmGet$supersets().size() > 0) {
            return realmGet$supersets().first();
        }

        return null;
    }

    public RealmList<WorkoutSessionExercise> getSupersetExercises() {
        return realmGet$supersetExercises();
    }

    /**
     * A superset child resolves its session through its parent, recursing once per nesting level.
     * A top-level entry uses the first session in its results, and null means no owner was found.
     */
    public WorkoutSession getWorkoutSession() {
        WorkoutSessionExercise superset = getSuperset();
        if (superset != null) {
            return superset.getWorkoutSession();
        } else if (realmGet$workoutSessions() != null && realmGet$workoutSessions().size() > 0) {
            return realmGet$workoutSessions().first();
        }

        return null;
    }

    /**
     * Returns template sets whose id is not linked by any session set, and an empty list when no
     * template exercise is linked. Example: template sets s1, s2, s3 with session sets linking s1
     * and s3 gives [s2]. A template set with a null id is always reported, since null ids are
     * never collected.
     */
    public List<WorkoutExerciseSet> getSetsRemoved() {
        List<WorkoutExerciseSet> setsRemoved = new ArrayList<>();
        if (getWorkoutExercise() != null) {
            // Collect current set ids for fast lookup
            Set<String> currentSetIds = new HashSet<>();
            for (WorkoutSessionSet workoutSessionSet : realmGet$workoutSessionSets()) {
                if (workoutSessionSet.getWorkoutExerciseSet() != null && workoutSessionSet.getWorkoutExerciseSet().getId() != null) {
                    currentSetIds.add(workoutSessionSet.getWorkoutExerciseSet().getId());
                }
            }

            // Find workout exercise sets that does not have a corresponding session set
            for (WorkoutExerciseSet workoutExerciseSet : getWorkoutExercise().getWorkoutExerciseSets()) {
                if (!currentSetIds.contains(workoutExerciseSet.getId())) {
                    setsRemoved.add(workoutExerciseSet);
                }
            }
        }

        return setsRemoved;
    }

    /**
     * Session sets with no linked template set count as added, but only when this entry is itself
     * linked to a template exercise; an unlinked entry reports none.
     */
    public List<WorkoutSessionSet> getSetsAdded() {
        List<WorkoutSessionSet> setsAdded = new ArrayList<>();
        if (getWorkoutExercise() != null) {
            // Find current session sets that are added
            for (WorkoutSessionSet workoutSessionSet : realmGet$workoutSessionSets()) {
                if (workoutSessionSet.getWorkoutExerciseSet() == null) {
                    setsAdded.add(workoutSessionSet);
                }
            }
        }

        return setsAdded;
    }

    /**
     * Compares each linked set's rest time with its template set's rest time using Objects.equals,
     * so null against a value counts as modified and two nulls do not. This check does not depend
     * on a template exercise being linked.
     */
    public List<WorkoutSessionSet> getSetsWithRestTimeModified() {
        List<WorkoutSessionSet> setsWithRestTimeModified = new ArrayList<>();
        for (WorkoutSessionSet workoutSessionSet : realmGet$workoutSessionSets()) {
            if (workoutSessionSet.getWorkoutExerciseSet() != null
                    && !Objects.equals(workoutSessionSet.getRestTime(), workoutSessionSet.getWorkoutExerciseSet().getRestTime())) {
                setsWithRestTimeModified.add(workoutSessionSet);
            }
        }

        return setsWithRestTimeModified;
    }

    /**
     * Counts complete sets only; 4 sets with 3 complete gives 3.
     */
    public int getSetsCompleted() {
        int setsCompleted = 0;
        for (WorkoutSessionSet workoutSessionSet : realmGet$workoutSessionSets()) {
            if (workoutSessionSet.isComplete()) {
                setsCompleted++;
            }
        }

        return setsCompleted;
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setPosition(int position) {
        realmSet$position(position);
    }

    /**
     * A null type throws NullPointerException on toString.
     */
    public void setType(ExerciseType type) {
        realmSet$type(type.toString());
    }

    public void setTip(String tip) {
        realmSet$tip(tip);
    }

    public void setExercise(Exercise exercise) {
        realmSet$exercise(exercise);
    }

    public void setWorkoutExercise(WorkoutExercise workoutExercise) {
        realmSet$workoutExercise(workoutExercise);
    }

    /**
     * Deletes this entry's sets, then each child's sets, then the children. Children's sets must
     * go first, because they are reached through the child list. The entry itself is left for the
     * caller to delete, and this needs an open write transaction.
     */
    public void cascadeDelete() {
        getWorkoutSessionSets().deleteAllFromRealm();

        for (WorkoutSessionExercise supersetWorkoutSessionExercise : getSupersetExercises()) {
            supersetWorkoutSessionExercise.getWorkoutSessionSets().deleteAllFromRealm();
        }
        getSupersetExercises().deleteAllFromRealm();
    }

    /**
     * Runs inside a Realm write transaction, because it creates objects. It builds a template
     * exercise with a random UUID key, copies the type and exercise, and links it to this entry.
     * It then appends one template set per session set, in session order. Position and superset
     * children are not copied here.
     */
    public WorkoutExercise createWorkoutExercise(Realm realm) {
        // Save workout session sets to workout exercise sets
        WorkoutExercise newWorkoutExercise = realm.createObject(WorkoutExercise.class, UUID.randomUUID().toString());
        newWorkoutExercise.setType(getType());
        newWorkoutExercise.setExercise(realmGet$exercise());
        setWorkoutExercise(newWorkoutExercise);

        for (WorkoutSessionSet workoutSessionSet : realmGet$workoutSessionSets()) {
            WorkoutExerciseSet workoutExerciseSet = workoutSessionSet.createWorkoutExerciseSet(realm);
            newWorkoutExercise.getWorkoutExerciseSets().add(workoutExerciseSet);
        }

        return newWorkoutExercise;
    }

    /**
     * Plain field reads and writes that back the public accessors above.
     */
    @Override
    public Exercise realmGet$exercise() {
        return exercise;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$position() {
        return position;
    }

    @Override
    public RealmList<WorkoutSessionExercise> realmGet$supersetExercises() {
        return supersetExercises;
    }

    public RealmResults<WorkoutSessionExercise> realmGet$supersets() {
        return supersets;
    }

    @Override
    public String realmGet$tip() {
        return tip;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public WorkoutExercise realmGet$workoutExercise() {
        return workoutExercise;
    }

    @Override
    public RealmList<WorkoutSessionSet> realmGet$workoutSessionSets() {
        return workoutSessionSets;
    }

    public RealmResults<WorkoutSession> realmGet$workoutSessions() {
        return workoutSessions;
    }

    @Override
    public void realmSet$exercise(Exercise exercise) {
        this.exercise = exercise;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$position(int position) {
        this.position = position;
    }

    @Override
    public void realmSet$supersetExercises(RealmList<WorkoutSessionExercise> supersetExercises) {
        this.supersetExercises = supersetExercises;
    }

    public void realmSet$supersets(RealmResults<WorkoutSessionExercise> supersets) {
        this.supersets = supersets;
    }

    @Override
    public void realmSet$tip(String tip) {
        this.tip = tip;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$workoutExercise(WorkoutExercise workoutExercise) {
        this.workoutExercise = workoutExercise;
    }

    @Override
    public void realmSet$workoutSessionSets(RealmList<WorkoutSessionSet> workoutSessionSets) {
        this.workoutSessionSets = workoutSessionSets;
    }

    public void realmSet$workoutSessions(RealmResults<WorkoutSession> workoutSessions) {
        this.workoutSessions = workoutSessions;
    }
}
