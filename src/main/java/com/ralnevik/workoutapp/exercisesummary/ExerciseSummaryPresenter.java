/*
 * Declares the calls the summary screen makes: openRealms and closeRealms bracket its use, and
 * loadExercise reads the exercise to show.
 */
package com.ralnevik.workoutapp.exercisesummary;

import com.ralnevik.workoutapp.BasePresenter;

/** The summary tab of an exercise: its picture, instructions, notes and video search. */
public interface ExerciseSummaryPresenter extends BasePresenter {
    void openRealms();

    void closeRealms();

    void loadExercise();

    /** Notes are a premium feature: premium users see them, others get the purchase screen. */
    void onNotesClicked();
}
