/*
 * Drives the workout session screen under Robolectric to check two sheets opened from a session
 * exercise's row: exercise notes and exercise history. Notes go to the in-app purchase screen
 * until the premium preference is set. After that, the text typed into the notes sheet is saved to
 * Realm when the sheet is dismissed. History lists the completed sets of earlier sessions. Each
 * test builds a fresh session from the first stored workout through newSession, then opens it with
 * the intent startWorkoutSession produces. The Realm opened in open() serves both the helpers and
 * the assertions, and close() releases it.
 */
package com.ralnevik.workoutapp.workoutsession;

import static com.ralnevik.workoutapp.ScreenTestHelpers.idleMainLooper;
import static com.ralnevik.workoutapp.ScreenTestHelpers.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.realm.WorkoutSessionFactory;
import app.preferences.SharedPreferencesStore;
import app.text.DateTimeUtils;
import app.text.WorkoutTextFormatter;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.ExerciseNotes;
import com.ralnevik.workoutapp.data.model.MeasurementUnit;
import com.ralnevik.workoutapp.data.model.Workout;
import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;
import com.ralnevik.workoutapp.data.model.WorkoutSessionSet;
import com.ralnevik.workoutapp.exercisehistory.ExerciseHistoryFragment;
import com.ralnevik.workoutapp.exercisenotes.ExerciseNotesFragment;
import com.ralnevik.workoutapp.inapppurchase.InAppPurchaseActivity;
import com.ralnevik.workoutapp.workoutsessionexercise.WorkoutSessionExerciseFragment;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/** From a session's exercise: its notes behind the premium gate and its past performance. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExerciseNotesAndHistoryTest {

    private Realm realm;
    private Workout workout;

    @Before
    public void open() {
        // Every media source gets an empty MediaInfo, so the shadow player can prepare the sounds
        // the session screen loads instead of rejecting an unknown source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        realm = Realm.getDefaultInstance();
        // Tests depend on the default Realm already holding at least one workout; findFirst yields
        // null when it holds none.
        workout = realm.where(Workout.class).findFirst();
    }

    @After
    public void close() {
        realm.close();
    }

    private WorkoutSession newSession() {
        // The factory copies the workout's exercises and sets into a new managed session, using
        // kilometres and kilograms as the units.
        return new WorkoutSessionFactory(realm).createSession(workout, MeasurementUnit.KILOMETERS, MeasurementUnit.KILOGRAMS);
    }

    /** The session screen on the session's first exercise, as the session list opens it. */
    private WorkoutSessionExerciseFragment openFirstExercise(WorkoutSession session) {
        // A plain activity acts as the caller, so the intent startWorkoutSession fires can be read
        // from its shadow and used to build the real activity with the app's own extras.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WorkoutSessionActivity.startWorkoutSession(caller, session.getId(), session.getWorkoutSessionExercises().first().getId());
        WorkoutSessionActivity activity = Robolectric.buildActivity(WorkoutSessionActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // Runs the fragment transactions posted during setup so the host fragment and its child
        // exist before they are looked up.
        idleMainLooper();
        WorkoutSessionFragment host = (WorkoutSessionFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Takes the first child fragment as the exercise screen; the cast fails if any other child
        // is added ahead of it.
        return (WorkoutSessionExerciseFragment) host.getChildFragmentManager().getFragments().get(0);
    }

    private static void clickInList(WorkoutSessionExerciseFragment screen, int viewId) {
        // The list must be laid out by the helper before its rows exist as child views;
        // findViewById then returns the first matching button among all rows.
        RecyclerView list = laidOut(screen.getView().findViewById(R.id.workoutSessionExerciseRecyclerView), 4000);
        list.findViewById(viewId).performClick();
        // Lets the click's posted work run, which is either starting an activity or committing the
        // sheet fragment.
        idleMainLooper();
    }

    @Test
    public void notesAreForPremiumUsersAndKeptWhenTheSheetCloses() {
        WorkoutSession session = newSession();
        // Notes are keyed by the catalog exercise's id, not by the session exercise's id, so that
        // id is taken for the later Realm lookup.
        String exerciseId = session.getWorkoutSessionExercises().first().getExercise().getId();
        WorkoutSessionExerciseFragment screen = openFirstExercise(session);
        Context app = RuntimeEnvironment.getApplication();

        // With no premium flag set, the button only starts InAppPurchaseActivity, and no notes
        // fragment is attached.
        clickInList(screen, R.id.exercise_notes_button);
        Intent purchase = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InAppPurchaseActivity.class.getName(), purchase.getComponent().getClassName());
        assertNull(screen.getChildFragmentManager().findFragmentByTag(ExerciseNotesFragment.EXERCISE_NOTES_FRAGMENT_TAG));

        // only a test's own call sets paid; billing answers unpaid
        app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean(SharedPreferencesStore.KEY_PREMIUM, true).commit();
        // The same button, once the flag is committed, attaches the notes sheet as a child
        // fragment under its tag.
        clickInList(screen, R.id.exercise_notes_button);
        ExerciseNotesFragment notes = (ExerciseNotesFragment)
                screen.getChildFragmentManager().findFragmentByTag(ExerciseNotesFragment.EXERCISE_NOTES_FRAGMENT_TAG);
        EditText text = notes.getDialog().findViewById(R.id.exercise_notes_edit_text);
        text.setText("Elbows tucked");
        // Saving happens on dismissal, so the text is only set in the EditText and the sheet is
        // dismissed; the ExerciseNotes row is then read back by exercise id.
        notes.dismiss();
        idleMainLooper();
        assertEquals("Elbows tucked", realm.where(ExerciseNotes.class)
                .equalTo(ExerciseNotes.EXERCISE_ID, exerciseId).findFirst().getNotes());

        // Opening the sheet again must show the stored text, which proves it is loaded from Realm
        // and not lost with the earlier dialog.
        clickInList(screen, R.id.exercise_notes_button);
        notes = (ExerciseNotesFragment)
                screen.getChildFragmentManager().findFragmentByTag(ExerciseNotesFragment.EXERCISE_NOTES_FRAGMENT_TAG);
        assertEquals("Elbows tucked", ((EditText) notes.getDialog().findViewById(R.id.exercise_notes_edit_text)).getText().toString());
    }

    @Test
    public void historyShowsTheCompletedSetsOfEarlierSessions() {
        // Both sessions come from the same workout, so their first exercises share a catalog
        // exercise, and the earlier one's sets count as its history.
        WorkoutSession earlier = newSession();
        WorkoutSessionSet done = earlier.getWorkoutSessionExercises().first().getWorkoutSessionSets().first();
        realm.executeTransaction(r -> {
            // Moves the start back 86,400,000 ms (24 hours) and marks the session complete with
            // one finished set of 60 × 8, which is the data history should show.
            earlier.setStartDate(System.currentTimeMillis() - 86_400_000L);
            earlier.setComplete(true);
            done.setWeight(60f);
            done.setReps(8);
            done.setIsComplete(true);
        });
        WorkoutSession now = newSession();
        WorkoutSessionExerciseFragment screen = openFirstExercise(now);

        clickInList(screen, R.id.exercise_history_button);
        ExerciseHistoryFragment history = (ExerciseHistoryFragment)
                screen.getChildFragmentManager().findFragmentByTag(ExerciseHistoryFragment.EXERCISE_HISTORY_FRAGMENT_TAG);
        RecyclerView rows = laidOut(history.getView().findViewById(R.id.exercise_history_recycler_view), 4000);
        // At least one history row must be laid out; the first is expected to belong to the
        // earlier session.
        assertTrue(rows.getChildCount() > 0);
        View first = rows.getChildAt(0);
        // The row's subheader is the earlier session's start date in long date format.
        assertEquals(DateTimeUtils.formatLongDate(earlier.getStartDate()),
                ((TextView) first.findViewById(R.id.subheaderTextView)).getText().toString());
        String sets = ((TextView) first.findViewById(R.id.subtitleTextView)).getText().toString();
        // The subtitle has to begin with the summary of the one completed set; startsWith leaves
        // room for any text after it, and the actual text is the failure message.
        assertTrue(sets, sets.startsWith(WorkoutTextFormatter.setSummary(RuntimeEnvironment.getApplication(), done)));
    }
}
