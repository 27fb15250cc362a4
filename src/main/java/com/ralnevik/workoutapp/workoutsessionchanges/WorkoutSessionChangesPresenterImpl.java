/*
 * Lets the user review the changes recorded during a workout session and choose which of them to
 * copy back into the session's workout. onViewReady loads the session from Realm and keeps its
 * recorded lists of added, removed, replaced, modified and reordered exercises. It also copies
 * each list into a map keyed by id, and that map holds the current selection. The toggle methods
 * put ids into those maps or remove them, then refresh the change count in the view. applyChanges
 * writes the selected changes to the workout in one Realm transaction. open must run before
 * onViewReady, and close releases the Realm instance.
 */
package com.ralnevik.workoutapp.workoutsessionchanges;

import com.ralnevik.workoutapp.data.model.WorkoutExercise;
import com.ralnevik.workoutapp.data.model.WorkoutExerciseSet;
import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;
import com.ralnevik.workoutapp.data.model.WorkoutSessionSet;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WorkoutSessionChangesPresenterImpl implements WorkoutSessionChangesPresenter {
    /**
     * The id that onViewReady uses to look up the WorkoutSession.
     */
    private final String sessionId;

    private final WorkoutSessionChangesView view;

    /**
     * Obtained in open and released in close. The query in onViewReady and the write in
     * applyChanges both go through it, so it is null until open runs.
     */
    private Realm realm;

    private WorkoutSession workoutSession;

    /**
     * Each list holds what the session recorded and is replaced in onViewReady. The map next to it
     * starts as a copy keyed by id and tracks what the user still has selected. A repeated id
     * keeps a single entry, and LinkedHashMap keeps first-insertion order, which later fixes the
     * order in which new exercises are appended.
     */
    private List<WorkoutSessionExercise> addedExercises = new ArrayList<>();
    private LinkedHashMap<String, WorkoutSessionExercise> addedExerciseMap = new LinkedHashMap<>();
    private List<WorkoutExercise> removedExercises = new ArrayList<>();
    private LinkedHashMap<String, WorkoutExercise> removedExerciseMap = new LinkedHashMap<>();
    private List<WorkoutSessionExercise> replacedExercises = new ArrayList<>();
    private LinkedHashMap<String, WorkoutSessionExercise> replacedExerciseMap = new LinkedHashMap<>();
    private List<WorkoutSessionExercise> modifiedExercises = new ArrayList<>();
    private LinkedHashMap<String, WorkoutSessionExercise> modifiedExerciseMap = new LinkedHashMap<>();
    /**
     * reorderedExercises is only ever tested for emptiness. The reordered flag holds the user's
     * choice of whether applyChanges reorders, and it is seeded from that test.
     */
    private List<WorkoutSessionExercise> reorderedExercises = new ArrayList<>();
    private boolean reordered;

    public WorkoutSessionChangesPresenterImpl(WorkoutSessionChangesView view, String sessionId) {
        this.view = view;
        this.sessionId = sessionId;
        this.view.setPresenter(this);
    }

    /**
     * Look in the WorkoutSessionExercise and see how many exercises were added and create that
     * many WorkoutExercises, and add them to the end of the main exercise list
     */
    private void addNewExercisesToWorkout(Realm realm) {
        // keep track of a list of the superset that were just added
        Map<String, WorkoutExercise> addedSupersetMap = new HashMap<>();

        // add each exercise to the workout
        for (WorkoutSessionExercise workoutSessionExercise : addedExerciseMap.values()) {
            WorkoutExercise exerciseToAdd;
            RealmList<WorkoutExercise> exerciseList;

            // An exercise with no superset goes to the end of the top-level list. Positions are
            // 1-based and are taken from the list size before the add, so with 4 exercises the new
            // one gets position 5.
            if (workoutSessionExercise.getSuperset() == null) {
                exerciseToAdd = workoutSessionExercise.createWorkoutExercise(realm);
                exerciseToAdd.setPosition(workoutSession.getWorkout().getExerciseList().size() + 1);
                exerciseList = workoutSession.getWorkout().getExerciseList();
            } else {
                WorkoutExercise supersetToAddTo;

                // The first added member of a superset creates the superset entry, appends it to
                // the top-level list and caches it under the superset id. Later members of the
                // same superset then join that entry instead of creating another one. Inner
                // positions follow the size of the inner list before each add.
                if (!addedSupersetMap.containsKey(workoutSessionExercise.getSuperset().getId())) {
                    supersetToAddTo = workoutSessionExercise.getSuperset().createWorkoutExercise(realm);
                    supersetToAddTo.setPosition(workoutSession.getWorkout().getExerciseList().size() + 1);

                    workoutSession.getWorkout().getExerciseList().add(supersetToAddTo);
                    addedSupersetMap.put(workoutSessionExercise.getSuperset().getId(), supersetToAddTo);
                }

                supersetToAddTo = addedSupersetMap.get(workoutSessionExercise.getSuperset().getId());

                exerciseToAdd = workoutSessionExercise.createWorkoutExercise(realm);
                exerciseToAdd.setPosition(supersetToAddTo.getSupersetExercises().size() + 1);
                exerciseList = supersetToAddTo.getSupersetExercises();
            }

            // Both branches choose the target list and set the position first, so this single add
            // covers both cases.
            exerciseList.add(exerciseToAdd);
        }
    }

    /**
     * Counts what the session recorded, using the lists, so the result does not move as the user
     * toggles items. A non-empty reorder list counts as one change, however many exercises moved.
     */
    private int countWorkoutLevelChanges() {
        return addedExercises.size() + removedExercises.size() + replacedExercises.size()
                + modifiedExercises.size() + (reorderedExercises.isEmpty() ? 0 : 1);
    }

    /**
     * Counts what is currently selected, using the maps and the reordered flag, so the result
     * follows the user's toggles. When it is zero, applyChanges opens no transaction.
     */
    private int countPendingChanges() {
        return addedExerciseMap.size() + removedExerciseMap.size() + replacedExerciseMap.size()
                + modifiedExerciseMap.size() + (reordered ? 1 : 0);
    }

    /**
     * For each selected modified exercise that still links to a workout exercise, copies the
     * rest-time edits, then deletes the removed sets, then creates and adds the new sets. Entries
     * with no linked workout exercise are skipped. A session set with no linked workout set gets
     * no rest-time copy.
     */
    private void updateExerciseSets(Realm realm) {
        for (WorkoutSessionExercise workoutSessionExercise : modifiedExerciseMap.values()) {
            if (workoutSessionExercise.getWorkoutExercise() == null) {
                continue;
            }

            // update the rest time for sets that had their rest time updated
            for (WorkoutSessionSet workoutSessionSet : workoutSessionExercise.getSetsWithRestTimeModified()) {
                if (workoutSessionSet.getWorkoutExerciseSet() != null) {
                    workoutSessionSet.getWorkoutExerciseSet().setRestTime(workoutSessionSet.getRestTime());
                }
            }

            // delete all sets that were removed
            for (WorkoutExerciseSet setRemoved : workoutSessionExercise.getSetsRemoved()) {
                workoutSessionExercise.getWorkoutExercise().deleteSet(setRemoved);
            }

            // add all sets that were added
            for (WorkoutSessionSet setAdded : workoutSessionExercise.getSetsAdded()) {
                // The new set is created in the transaction's Realm, which applyChanges passes in.
                WorkoutExerciseSet workoutExerciseSet = setAdded.createWorkoutExerciseSet(realm);
                workoutSessionExercise.getWorkoutExercise().addSet(workoutExerciseSet);
            }
        }
    }

    private void deleteRemovedExercises() {
        for (WorkoutExercise workoutExercise : removedExerciseMap.values()) {
            workoutSession.getWorkout().deleteExercise(workoutExercise, true);
        }
    }

    /**
     * Reorder the current workout exercise list to match how it was reordered for this workout
     * Exercises that were added are ignored and added back based on the position they're
     * supposed to be in
     */
    private void reorderExercises() {
        if (!reordered) {
            return;
        }

        // The new order starts from the session's own exercise order and takes only session
        // exercises that link to an existing workout exercise.
        List<WorkoutExercise> reorderedExerciseList = new ArrayList<>();

        // retrieve all original workout exercises and add it to a new list in the proper order
        for (WorkoutSessionExercise workoutSessionExercise : workoutSession.getWorkoutSessionExercises()) {
            if (workoutSessionExercise.getWorkoutExercise() != null) {
                reorderedExerciseList.add(workoutSessionExercise.getWorkoutExercise());
            }
        }

        // insert the exercises that were there before the workout was updated
        for (int i = 0; i < workoutSession.getWorkout().getExerciseList().size(); i++) {
            WorkoutExercise workoutExercise = workoutSession.getWorkout().getExerciseList().get(i);
            // Workout entries that no session exercise points to go back in at their current
            // index. The bound check keeps add(i, ...) inside 0..size so it cannot throw. Example:
            // session order [B, A] and workout [A, B, C] give [B, A], then C is inserted at index
            // 2, giving [B, A, C].
            if (!reorderedExerciseList.contains(workoutExercise) && i <= reorderedExerciseList.size()) {
                reorderedExerciseList.add(i, workoutExercise);
            }
        }

        // move that newly ordered list into the original list
        workoutSession.getWorkout().getExerciseList().clear();
        workoutSession.getWorkout().getExerciseList().addAll(reorderedExerciseList);

        // update all the positions for the newly reordered list
        for (int i = 0; i < workoutSession.getWorkout().getExerciseList().size(); i++) {
            WorkoutExercise workoutExercise = workoutSession.getWorkout().getExerciseList().get(i);
            workoutExercise.setPosition(i + 1);
        }
    }

    /**
     * Replace exercises with what the user selected
     */
    private void replaceExercises() {
        for (WorkoutSessionExercise workoutSessionExercise : replacedExerciseMap.values()) {
            // Skips an entry that lacks either the workout exercise to change or the exercise to
            // put in its place.
            if (workoutSessionExercise.getWorkoutExercise() == null || workoutSessionExercise.getExercise() == null) {
                continue;
            }

            workoutSessionExercise.getWorkoutExercise().replaceExercise(workoutSessionExercise.getExercise());
        }
    }

    /**
     * Shows the default apply label while the selected count equals the recorded count, and the
     * number otherwise. Example: 2 additions and 1 removal recorded give 3; unchecking one
     * addition makes the selected count 2, so the view shows 2.
     */
    private void updateViewChangeCount() {
        int pendingChangeCount = countPendingChanges();
        if (countWorkoutLevelChanges() == pendingChangeCount) {
            view.showApplyChangesDefaultText();
        } else {
            view.showApplyChangesCount(pendingChangeCount);
        }
    }

    @Override
    public void open() {
        // Must run before onViewReady and applyChanges, which both use this instance.
        this.realm = Realm.getDefaultInstance();
    }

    @Override
    public void close() {
        // Releases the instance obtained in open, so open must have run first.
        realm.close();
    }

    @Override
    public void onViewReady() {
        // Expects a session with this id to exist, because the result is dereferenced on the next
        // line.
        this.workoutSession = realm.where(WorkoutSession.class).equalTo("id", sessionId).findFirst();
        this.addedExercises = workoutSession.getExercisesAdded();
        this.removedExercises = workoutSession.getExercisesRemoved();
        this.replacedExercises = workoutSession.getExercisesReplaced();
        this.modifiedExercises = workoutSession.getExercisesModified();
        this.reorderedExercises = workoutSession.getExercisesReordered();

        // The maps start as full copies of the recorded lists, so every recorded change begins
        // selected.
        for (WorkoutSessionExercise workoutSessionExercise : addedExercises) {
            addedExerciseMap.put(workoutSessionExercise.getId(), workoutSessionExercise);
        }

        for (WorkoutExercise workoutSessionExercise : removedExercises) {
            removedExerciseMap.put(workoutSessionExercise.getId(), workoutSessionExercise);
        }

        for (WorkoutSessionExercise workoutSessionExercise : replacedExercises) {
            replacedExerciseMap.put(workoutSessionExercise.getId(), workoutSessionExercise);
        }

        for (WorkoutSessionExercise workoutSessionExercise : modifiedExercises) {
            modifiedExerciseMap.put(workoutSessionExercise.getId(), workoutSessionExercise);
        }

        // Reordering starts enabled only if the session recorded a reorder.
        reordered = !reorderedExercises.isEmpty();

        // The view receives the recorded lists, to show every item, and the maps, to know which
        // items are selected. These are the same map objects that the toggle methods later change.
        view.setWorkoutChanges(addedExercises, addedExerciseMap, removedExercises, removedExerciseMap, replacedExercises, replacedExerciseMap, modifiedExercises, modifiedExerciseMap, reorderedExercises, reordered);
    }

    @Override
    public void applyChanges() {
        // When nothing is selected, no transaction runs, but keepOriginalWorkout below is still
        // called.
        if (countPendingChanges() != 0) {
            // executeTransaction runs the block synchronously and commits it, or cancels it if the
            // block throws. A failure partway through therefore leaves the workout unchanged.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Without a workout the block returns before any step, and the transaction
                    // commits with no changes. The steps below run in order. Reordering comes
                    // last, so it places exercises that were already added and renumbers the final
                    // list.
                    if (workoutSession.getWorkout() == null) {
                        return;
                    }

                    // add new exercises to the workout
                    addNewExercisesToWorkout(realm);

                    // remove exercises from workout
                    deleteRemovedExercises();

                    // replace exercises with what the user selected
                    replaceExercises();

                    // update exercise sets
                    updateExerciseSets(realm);

                    // reorder the exercise list to what it was when the user was working out
                    reorderExercises();

                    // update the modified date of the workout
                    workoutSession.getWorkout().setModifiedDate(System.currentTimeMillis());
                    // The schedule is optional; when there is one, it is stamped with a modified
                    // time too.
                    if (workoutSession.getWorkout().getSchedule() != null) {
                        workoutSession.getWorkout().getSchedule().setModifiedDate(System.currentTimeMillis());
                    }
                }
            });
        }

        // Called whether or not anything was written.
        view.keepOriginalWorkout();
    }

    @Override
    public void setReorderEnabled(boolean reorderEnabled) {
        // Only the flag changes here; the reorder itself happens in applyChanges.
        this.reordered = reorderEnabled;
        view.setReorderExercises2(reordered);
        updateViewChangeCount();
    }

    @Override
    public void clearExerciseSelection(WorkoutSessionExercise workoutSessionExercise) {
        // Removing an id that is not present leaves the map as it is. After each toggle the whole
        // map is handed back to the view.
        addedExerciseMap.remove(workoutSessionExercise.getId());
        view.setSelectedExercisesAdded2(addedExerciseMap);
        updateViewChangeCount();
    }

    @Override
    public void addExercise(WorkoutSessionExercise workoutSessionExercise) {
        addedExerciseMap.put(workoutSessionExercise.getId(), workoutSessionExercise);
        view.setSelectedExercisesAdded2(addedExerciseMap);
        updateViewChangeCount();
    }

    @Override
    public void addRemovedExercise(WorkoutExercise removedExercise) {
        // Drops the exercise from the removal selection, so applyChanges does not delete it.
        // restoreRemovedExercise puts it back.
        removedExerciseMap.remove(removedExercise.getId());
        view.setSelectedExercisesRemoved2(removedExerciseMap);
        updateViewChangeCount();
    }

    @Override
    public void modifyExercise(WorkoutSessionExercise modifiedExercise) {
        // Drops the exercise from the replacement selection. removeReplacedExercise puts it back.
        replacedExerciseMap.remove(modifiedExercise.getId());
        view.setSelectedExercisesReplaced2(replacedExerciseMap);
        updateViewChangeCount();
    }

    @Override
    public void removeAddedExercise(WorkoutSessionExercise addedExercise) {
        // Drops the exercise from the modified selection, so its set changes are not applied.
        // removeModifiedExercise puts it back.
        modifiedExerciseMap.remove(addedExercise.getId());
        view.setSelectedExercisesModified2(modifiedExerciseMap);
        updateViewChangeCount();
    }

    @Override
    public void removeReplacedExercise(WorkoutSessionExercise replacedExercise) {
        // Selects the exercise again by id. Putting an id that is already present replaces the
        // value but keeps its place in the LinkedHashMap.
        replacedExerciseMap.put(replacedExercise.getId(), replacedExercise);
        view.setSelectedExercisesReplaced2(replacedExerciseMap);
        updateViewChangeCount();
    }

    @Override
    public void restoreRemovedExercise(WorkoutExercise removedExercise) {
        removedExerciseMap.put(removedExercise.getId(), removedExercise);
        view.setSelectedExercisesRemoved2(removedExerciseMap);
        updateViewChangeCount();
    }

    @Override
    public void removeModifiedExercise(WorkoutSessionExercise modifiedExercise) {
        modifiedExerciseMap.put(modifiedExercise.getId(), modifiedExercise);
        view.setSelectedExercisesModified2(modifiedExerciseMap);
        updateViewChangeCount();
    }
}
