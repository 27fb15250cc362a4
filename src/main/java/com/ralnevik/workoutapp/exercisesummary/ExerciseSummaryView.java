/*
 * Implemented by the summary screen and filled by the presenter. showExercise's flag marks an
 * in-memory copy; the presenter passes false for stored exercises.
 */
package com.ralnevik.workoutapp.exercisesummary;

import com.ralnevik.workoutapp.BaseView;
import com.ralnevik.workoutapp.data.model.Exercise;

/** Screen side of the exercise summary. */
public interface ExerciseSummaryView extends BaseView<ExerciseSummaryPresenter> {
    void showExercise(Exercise exercise, boolean exerciseInMemory);

    void showNotes(Exercise exercise);

    void showPremiumPrompt();
}
