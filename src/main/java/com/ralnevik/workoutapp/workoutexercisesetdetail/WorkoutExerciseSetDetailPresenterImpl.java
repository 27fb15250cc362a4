/*
 * Checks and saves the settings of one workout exercise set, or copies them onto every set of its
 * exercise, in the default Realm. The constructor hands itself to the view through setPresenter.
 * open() must run before viewStarted() and saveSet(), because it creates the Realm instance they
 * use. viewStarted() loads the set and its exercise by id and shows them. saveSet() validates the
 * rep counts, writes inside a transaction and then closes the view. release() closes the Realm
 * opened by open().
 */
package com.ralnevik.workoutapp.workoutexercisesetdetail;

import com.ralnevik.workoutapp.data.model.WorkoutExercise;
import com.ralnevik.workoutapp.data.model.WorkoutExerciseSet;

import io.realm.Realm;

public class WorkoutExerciseSetDetailPresenterImpl implements WorkoutExerciseSetDetailPresenter {

    private final String exerciseId;
    private final String setId;
    private final WorkoutExerciseSetDetailView view;
    private WorkoutExercise exercise;
    private WorkoutExerciseSet exerciseSet;
    private Realm realm;

    public WorkoutExerciseSetDetailPresenterImpl(String setId, String exerciseId, WorkoutExerciseSetDetailView view) {
        this.setId = setId;
        this.exerciseId = exerciseId;
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void saveSet(final boolean warmUp, final boolean dropSet, final boolean untilFailure,
                               Integer minReps, Integer maxReps, final Long duration, Integer restTime, final boolean applyToAll) {
        // Zero or negative rep counts fail with the generic error. This check runs before the
        // range check, so minReps 0 with maxReps 5 shows the generic error, not the save-failed
        // one.
        if ((minReps != null && minReps <= 0) || (maxReps != null && maxReps <= 0)) {
            view.showGenericError();
            return;
        }

        if (minReps != null && maxReps != null && minReps > maxReps) {
            view.showSaveFailed();
            return;
        }

        // When only one bound is given, both bounds take that value: minReps null with maxReps 8
        // stores 8..8. When both are null, both stay null.
        final Integer finalMinReps = minReps == null ? maxReps : minReps;
        final Integer finalMaxReps = maxReps == null ? minReps : maxReps;
        // A rest time of 0 is stored as null. A value of 90 stays 90, and null stays null.
        final Integer finalRestTime = restTime == null || restTime != 0 ? restTime : null;

        // The transaction reads exercise and exerciseSet, so viewStarted() must have loaded them
        // first.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm r) {
                if (applyToAll) {
                    for (WorkoutExerciseSet set : exercise.getWorkoutExerciseSets()) {
                        applyToSet(set, warmUp, dropSet, untilFailure, finalMinReps, finalMaxReps,
                                duration, finalRestTime);
                    }
                }
                else {
                    applyToSet(exerciseSet, warmUp, dropSet, untilFailure, finalMinReps, finalMaxReps,
                            duration, finalRestTime);
                }
            }
        });
        // The view closes only after the write. Either validation failure returns early and leaves
        // it open.
        view.close();
    }

    @Override
    public void viewStarted() {
        // findFirst returns null when no row has the id, and that null is passed on to showSet.
        exerciseSet = realm.where(WorkoutExerciseSet.class).equalTo("id", setId).findFirst();
        exercise = realm.where(WorkoutExercise.class).equalTo("id", exerciseId).findFirst();
        view.showSet(exercise, exerciseSet);
    }

    @Override
    public void release() {
        realm.close();
    }

    @Override
    public void open() {
        realm = Realm.getDefaultInstance();
    }

    private void applyToSet(WorkoutExerciseSet set, boolean warmUp, boolean dropSet, boolean untilFailure,
                            Integer minReps, Integer maxReps, Long duration, Integer restTime) {
        set.setWarmUp(warmUp);
        set.setDropSet(dropSet);
        set.setUntilFailure(untilFailure);
        set.setMinReps(minReps);
        set.setMaxReps(maxReps);
        set.setDuration(duration);
        set.setRestTime(restTime);
    }
}
