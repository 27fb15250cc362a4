/*
 * Loads one exercise into the summary presenter with a recording view, then clicks the notes
 * action twice. The first click, as a free user, asks the view for the purchase prompt; the
 * second, after the premium flag is written, opens the notes. The realms are opened before loading
 * and closed at the end.
 */
package com.ralnevik.workoutapp.exercisesummary;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.ralnevik.workoutapp.data.model.Exercise;

import analytics.AnalyticsTrackerImpl;
import app.preferences.SharedPreferencesStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An exercise's notes are premium: a free user is sent to the purchase screen. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseSummaryPremiumTest {
    /**
     * The id of the exercise the presenter loads; the first assertion expects its name to be
     * Barbell Bench Press.
     */
    private static final String BENCH_PRESS = "81266ff2-8ccb-4ba6-a3b2-37529dc58de5";

    @Test
    public void notesNeedPremiumAccess() {
        Context context = RuntimeEnvironment.getApplication();
        RecordingView view = new RecordingView();
        ExerciseSummaryPresenterImpl presenter = new ExerciseSummaryPresenterImpl(BENCH_PRESS, view,
                new SharedPreferencesStore(context), new AnalyticsTrackerImpl());
        presenter.openRealms();
        presenter.loadExercise();
        assertEquals("Barbell Bench Press", view.shown);

        presenter.onNotesClicked();
        assertEquals("purchase", view.opened);

        setPaid(context);
        presenter.onNotesClicked();
        assertEquals("notes of Barbell Bench Press", view.opened);
        presenter.closeRealms();
    }

    /** Only a test's own call sets paid; billing answers unpaid. */
    private static void setPaid(Context context) {
        // Writes to the app's default preferences file and commits synchronously, so the flag is
        // stored before the next click reads it.
        context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean(SharedPreferencesStore.KEY_PREMIUM, true).commit();
    }

    private static class RecordingView implements ExerciseSummaryView {
        String shown;
        /**
         * Records the last screen asked for, so a later click overwrites the earlier answer.
         */
        String opened;

        @Override public void setPresenter(ExerciseSummaryPresenter presenter) { }
        @Override public void showExercise(Exercise exercise, boolean exerciseInMemory) { shown = exercise.getName(); }
        @Override public void showNotes(Exercise exercise) { opened = "notes of " + exercise.getName(); }
        @Override public void showPremiumPrompt() { opened = "purchase"; }
    }
}
