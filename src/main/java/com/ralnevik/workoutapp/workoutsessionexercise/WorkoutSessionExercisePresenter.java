package com.ralnevik.workoutapp.workoutsessionexercise;

import com.ralnevik.workoutapp.BasePresenter;
import com.ralnevik.workoutapp.data.model.Exercise;
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;
import com.ralnevik.workoutapp.data.model.WorkoutSessionSet;

/**
 * Operations the session-exercise screen asks for. Several are called from callbacks whose names
 * differ from the operation, so the calls are defined by the fragment's wiring, not by the method
 * names.
 */
public interface WorkoutSessionExercisePresenter extends BasePresenter {
    void completeSet(WorkoutSessionSet sessionSet);

    void updateSetWeight(WorkoutSessionSet sessionSet, Float weight);

    void updateSetReps(WorkoutSessionSet sessionSet, Integer reps);

    void updateSetRpe(WorkoutSessionSet sessionSet);

    void updateSet(WorkoutSessionSet sessionSetEdit);

    void uncompleteSet(WorkoutSessionSet sessionSet);

    void updateExercise(WorkoutSessionExercise sessionExercise);

    /**
     * The duration is in seconds; null clears the rest timer.
     */
    void setRestTimer(WorkoutSessionExercise workoutSessionExercise, Integer duration);

    void markSetCompleted(WorkoutSessionSet sessionSet);

    void addExercise(Exercise exercise);

    void saveCompletedSet(CompletedSetResult results);

    void updateSetNotes(SetNotesUpdate update);

    void startSetTimer(WorkoutSessionSet targetSet);

    void loadExercise();

    /**
     * Takes distance values as well, through the distance callback.
     */
    void updateWeight(WorkoutSessionSet sessionSet, Float distance);

    void updateSetDuration(SetDurationUpdate update);

    void deleteSet(WorkoutSessionSet workoutSessionSet);

    void addSet();

    void requestNotificationPermission();
    /** Opens the database; called before the view is created. */
    void open();
    void dispose();
}
