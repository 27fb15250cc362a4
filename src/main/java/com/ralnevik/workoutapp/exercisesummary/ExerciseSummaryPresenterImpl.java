/*
 * Backs the exercise summary tab. openRealms opens the default Realm, which loadExercise queries
 * by the exercise id given at construction. A match is passed to the view and kept for
 * onNotesClicked. That method chooses between the notes and the purchase prompt by premium access
 * and logs a matching analytics event. closeRealms releases the Realm, so the calls must run open,
 * then load, then close.
 */
package com.ralnevik.workoutapp.exercisesummary;

import com.ralnevik.workoutapp.data.model.Exercise;

import analytics.AnalyticsTracker;
import app.preferences.AppPreferences;
import io.realm.Realm;

/**
 * Reads the exercise from the default Realm. Its notes (stored in the Realm beside it) are offered
 * only for a stored exercise, and opening them needs premium access.
 */
class ExerciseSummaryPresenterImpl implements ExerciseSummaryPresenter {
    private final String exerciseId;
    private final ExerciseSummaryView view;
    private final AppPreferences preferences;
    private final AnalyticsTracker analytics;
    /**
     * Null until openRealms runs; loadExercise and closeRealms both need it set.
     */
    private Realm realm;
    /**
     * Stays null when no exercise has the id; onNotesClicked passes whatever is held here to the
     * view.
     */
    private Exercise exercise;

    ExerciseSummaryPresenterImpl(String exerciseId, ExerciseSummaryView view, AppPreferences preferences,
                                 AnalyticsTracker analytics) {
        this.exerciseId = exerciseId;
        this.view = view;
        this.preferences = preferences;
        this.analytics = analytics;
        // Registered in the constructor, so the view can call back as soon as the presenter
        // exists.
        view.setPresenter(this);
    }

    @Override
    public void openRealms() {
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void closeRealms() {
        realm.close();
    }

    @Override
    public void loadExercise() {
        // findFirst yields null when no exercise matches, and in that case the view is left as it
        // was.
        exercise = realm.where(Exercise.class).equalTo("id", exerciseId).findFirst();
        // Found in the Realm, so it is a stored exercise, not an in-memory copy: its notes apply.
        if (exercise != null) {
            view.showExercise(exercise, false);
        }
    }

    @Override
    public void onNotesClicked() {
        // Each branch logs its own event, so the two outcomes can be told apart in analytics.
        if (preferences.hasPremiumAccess()) {
            view.showNotes(exercise);
            analytics.trackEvent("EXERCISE_DETAIL_NOTES_CLICKED");
        } else {
            view.showPremiumPrompt();
            analytics.trackEvent("EXERCISE_DETAIL_NOTES_CLICKED_PREMIUM");
        }
    }
}
