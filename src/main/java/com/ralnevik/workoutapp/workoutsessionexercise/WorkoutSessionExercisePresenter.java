/*
 * The calls the session-exercise fragment makes in response to list callbacks, dialogs and
 * lifecycle. The fragment calls open from onCreateView, loadExercise on every resume and dispose
 * from onDestroyView. Set edits pass the set and its new value, or a holder such as
 * SetDurationUpdate, SetNotesUpdate or CompletedSetResult. Results reach the screen through the
 * WorkoutSessionExerciseView methods.
 */
package com.ralnevik.workoutapp.workoutsessionexercise;

import com.ralnevik.workoutapp.BasePresenter;
import com.ralnevik.workoutapp.data.model.Exercise;
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;
import com.ralnevik.workoutapp.data.model.WorkoutSessionSet;

/**
 * Operations the session-exercise screen asks for.
 */
public interface WorkoutSessionExercisePresenter extends BasePresenter {
    void startSetTimer(WorkoutSessionSet sessionSet);

    void updateSetWeight(WorkoutSessionSet sessionSet, Float weight);

    void updateSetReps(WorkoutSessionSet sessionSet, Integer reps);

    void updateSetRpe(WorkoutSessionSet sessionSet);

    void uncompleteSet(WorkoutSessionSet sessionSet);

    void duplicateSet(WorkoutSessionSet sessionSet);

    void editRestTime(WorkoutSessionExercise sessionExercise);

    void setRestTimer(WorkoutSessionExercise workoutSessionExercise, Integer duration);

    void startRestTimer(WorkoutSessionSet sessionSet);

    void openExerciseNotes(Exercise exercise);

    void saveCompletedSet(CompletedSetResult results);

    void updateSetNotes(SetNotesUpdate update);

    void editSetNotes(WorkoutSessionSet targetSet);

    void loadExercise();

    void updateSetDistance(WorkoutSessionSet sessionSet, Float distance);

    void updateSetDuration(SetDurationUpdate update);

    void deleteSet(WorkoutSessionSet workoutSessionSet);

    void addSet();

    void requestNotificationPermission();
    /** Opens the database; called before the view is created. */
    void open();
    /**
     * Called from onDestroyView, once for each open.
     */
    void dispose();
}
