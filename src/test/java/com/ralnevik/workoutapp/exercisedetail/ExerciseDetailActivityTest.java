/*
 * Opens ExerciseDetailActivity through its start method for the built-in "Barbell Bench Press" or
 * for a custom exercise. The summary tab must show the name and a video row that opens a web
 * search. The history tab must show one completed session's set. For a custom exercise only, the
 * menu offers edit, which opens CreateExerciseActivity, and delete, which on confirmation marks
 * the exercise deleted and closes the screen. row and texts find rows and flatten their text in
 * the laid-out lists.
 */
package com.ralnevik.workoutapp.exercisedetail;

import static com.ralnevik.workoutapp.ScreenTestHelpers.idleMainLooper;
import static com.ralnevik.workoutapp.ScreenTestHelpers.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.createexercise.CreateExerciseActivity;
import com.ralnevik.workoutapp.data.model.Exercise;
import com.ralnevik.workoutapp.data.model.MeasurementUnit;
import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;
import com.ralnevik.workoutapp.data.model.WorkoutSessionSet;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** An exercise's screen as a workout session or the exercise list opens it: summary, video, history, edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseDetailActivityTest {

    private Realm realm;
    private Exercise bench;

    @Before
    public void openStore() {
        realm = Realm.getDefaultInstance();
        // Looks up the built-in exercise by exact name; if the store has no such row this is null
        // and the tests fail.
        bench = realm.where(Exercise.class).equalTo("name", "Barbell Bench Press").findFirst();
    }

    @After
    public void closeStore() {
        realm.close();
    }

    /**
     * Captures the intent start builds from a plain caller activity and builds the screen from it,
     * then idles so the tabs fill.
     */
    private ExerciseDetailActivity open(String exerciseId) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ExerciseDetailActivity.start(exerciseId, caller);
        ExerciseDetailActivity activity = Robolectric.buildActivity(ExerciseDetailActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        idleMainLooper();
        return activity;
    }

    @Test
    public void summaryShowsTheExerciseAndItsVideoAndTheHistoryTabItsSets() {
        // Builds one completed session that links the bench exercise to one complete set of 5 reps
        // at 80 kg, which is the single history entry expected below.
        realm.executeTransaction(r -> {
            WorkoutSession session = r.createObject(WorkoutSession.class, "bench-day");
            session.setStartDate(1_700_000_000_000L);
            session.setComplete(true);
            WorkoutSessionExercise sessionExercise = r.createObject(WorkoutSessionExercise.class, "bench-day-1");
            sessionExercise.setExercise(bench);
            session.getWorkoutSessionExercises().add(sessionExercise);
            WorkoutSessionSet set = r.createObject(WorkoutSessionSet.class, "bench-day-1-1");
            set.setReps(5);
            set.setWeight(80f);
            set.setMeasurementUnit(MeasurementUnit.KILOGRAMS);
            set.setIsComplete(true);
            sessionExercise.getWorkoutSessionSets().add(set);
        });
        ExerciseDetailActivity activity = open(bench.getId());

        RecyclerView summary = activity.findViewById(R.id.exercise_summary_recycler_view);
        row(summary, R.id.view_model_headline_headline_text_view, "Barbell Bench Press");
        row(summary, R.id.view_model_single_line_text_view, activity.getString(R.string.watch_video)).performClick();
        // The video intent is read from the application's shadow, not the activity's, because that
        // is where this start is recorded.
        Intent video = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        // The search query is the exercise name with each space percent-encoded as %20.
        assertEquals("https://www.youtube.com/results?search_query=Barbell%20Bench%20Press", video.getDataString());

        ViewPager pager = activity.findViewById(R.id.exerciseDetailViewPager);
        // Page 1 of the pager is the history tab.
        pager.setCurrentItem(1);
        idleMainLooper();
        RecyclerView history = activity.findViewById(R.id.exercise_history_recycler_view);
        laidOut(history, 10000);
        assertEquals(1, history.getChildCount());
        // Built as "80 kg x " followed by the sets plural for 5, so the wording follows the plural
        // resources; with weight 80 and 5 reps this gives the text the history row must contain.
        String sets = "80 kg x " + activity.getResources().getQuantityString(R.plurals.sets_summary_quantity, 5, 5);
        assertTrue(texts(history.getChildAt(0)).contains(sets));
    }

    @Test
    public void aCustomExerciseIsEditedOrDeletedFromTheMenuAndABuiltInOneIsNot() {
        ExerciseDetailActivity builtIn = open(bench.getId());
        // Built-in exercises hide both edit and delete.
        assertFalse(shadowOf(builtIn).getOptionsMenu().findItem(R.id.action_edit).isVisible());
        assertFalse(shadowOf(builtIn).getOptionsMenu().findItem(R.id.action_delete).isVisible());

        realm.executeTransaction(r -> {
            Exercise custom = r.createObject(Exercise.class, "my-press");
            custom.setName("My Press");
            custom.setCustom(true);
        });
        ExerciseDetailActivity activity = open("my-press");
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.action_delete).isVisible());

        shadowOf(activity).clickMenuItem(R.id.action_edit);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateExerciseActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen gets the custom exercise's id under "EXERCISE".
        assertEquals("my-press", edit.getStringExtra("EXERCISE"));

        shadowOf(activity).clickMenuItem(R.id.action_delete);
        idleMainLooper();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleMainLooper();
        // Deleting keeps the row in the store with the DELETED flag set to true, so exactly one
        // matching row is found.
        assertEquals(1, realm.where(Exercise.class).equalTo("id", "my-press").equalTo(Exercise.DELETED, true).findAll().size());
        assertTrue(activity.isFinishing());
    }

    /**
     * A TextView yields its text, a ViewGroup the texts of its children with each followed by a
     * newline, and any other view an empty string; contains then finds a value in any nested text.
     */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder texts = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts.append(texts(group.getChildAt(i))).append('\n');
        }
        return texts.toString();
    }

    /**
     * Lays the list out, then returns the first visible row whose view with textId has exactly the
     * given text; contentEquals compares any CharSequence text with the String.
     */
    static View row(RecyclerView list, int textId, String text) {
        laidOut(list, 10000);
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(textId);
            if (view != null && text.contentEquals(view.getText())) return list.getChildAt(i);
            seen.append(texts(list.getChildAt(i))).append('|');
        }
        // The error lists every row's text, separated by '|', so a failing test shows what the
        // list held.
        throw new AssertionError("no row " + text + " in " + seen);
    }
}
