/*
 * Drives WorkoutSessionDetailActivity under Robolectric on a session built from a stored template
 * with at least two exercises, then checks both the Realm session and the rows the list draws
 * after each action. Setup creates the session with WorkoutSessionFactory and lets the activity's
 * static starter fire its intent from a throwaway caller. It then builds the real activity from
 * that intent, so the extras come from the app's own code. Tests keep reading the same session
 * object after the activity acts, so their assertions see what the activity committed to Realm on
 * this thread.
 */
package com.ralnevik.workoutapp.workoutsessiondetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.ralnevik.workoutapp.ScreenTestHelpers.chooseFromPopupMenu;
import static com.ralnevik.workoutapp.ScreenTestHelpers.nextStartedActivity;
import static com.ralnevik.workoutapp.ScreenTestHelpers.pickExercises;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.realm.WorkoutSessionFactory;

import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Exercise;
import com.ralnevik.workoutapp.data.model.ExerciseType;
import com.ralnevik.workoutapp.data.model.MeasurementUnit;
import com.ralnevik.workoutapp.data.model.Workout;
import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;
import com.ralnevik.workoutapp.exercises.ExercisePickerMode;
import com.ralnevik.workoutapp.exercises.ExercisesActivity;
import com.ralnevik.workoutapp.workoutsession.WorkoutSessionActivity;
import com.ralnevik.workoutapp.workoutsessionsummary.WorkoutSessionSummaryActivity;
import com.ralnevik.workoutapp.service.resttimer.RestTimerService;

import io.realm.Realm;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A session made from a template, its exercise list, adding or replacing exercises through the picker, finishing. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutSessionDetailActivityTest {

    /**
     * Opened per test in setUp and closed in tearDown; the workout and session below are read
     * through it.
     */
    private Realm realm;
    private Workout workout;
    private WorkoutSession session;
    private WorkoutSessionDetailActivity activity;

    @Before
    public void startFromATemplate() {
        realm = Realm.getDefaultInstance();
        // Takes the first stored workout with at least two exercises, because the remove, drag and
        // replace tests need a second row.
        for (Workout candidate : realm.where(Workout.class).findAll()) {
            if (candidate.getExerciseList().size() >= 2) {
                workout = candidate;
                break;
            }
        }
        session = new WorkoutSessionFactory(realm).createSession(workout, MeasurementUnit.KILOMETERS, MeasurementUnit.KILOGRAMS);
        // A bare activity serves as the caller, so the starter's intent can be taken back from its
        // shadow instead of being launched.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WorkoutSessionDetailActivity.startWorkoutSession(caller, session.getId());
        activity = Robolectric.buildActivity(WorkoutSessionDetailActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        // Runs work the activity posted to the main looper, so the list has its rows before any
        // test looks at them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void close() {
        realm.close();
    }

    /**
     * Measures the list 1080 pixels wide and up to 20000 high, then lays it out at its measured
     * size, so every row of a short list is bound and child index equals adapter position; the
     * third exercise, for example, is getChildAt(2).
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /**
     * Lays the list out again on every call, so the row reflects any change made since the last
     * lookup.
     */
    private View exerciseRow(int index) {
        return laidOut(activity.findViewById(R.id.workout_session_detail_recycler_view)).getChildAt(index);
    }

    /** Opens the row's menu and picks the item, as a tap on the shown popup list does. */
    private void chooseFromRowMenu(int index, int itemId) {
        chooseFromPopupMenu(exerciseRow(index).findViewById(R.id.popup_menu_button), itemId);
    }

    /**
     * Scans all stored exercises for one that no session exercise points at; the AssertionError
     * means the test data holds no spare exercise.
     */
    private Exercise anExerciseNotInTheSession() {
        for (Exercise exercise : realm.where(Exercise.class).findAll()) {
            if (session.getWorkoutSessionExercises().stream().noneMatch(e -> exercise.equals(e.getExercise()))) {
                return exercise;
            }
        }
        throw new AssertionError();
    }

    @Test
    public void theTemplatesExercisesAreListedAndOneOpensTheExerciseScreen() {
        assertEquals(workout.getExerciseList().size(), session.getWorkoutSessionExercises().size());
        WorkoutSessionExercise first = session.getWorkoutSessionExercises().first();
        assertEquals(ExerciseType.EXERCISE, first.getType());
        assertEquals(first.getExercise().getName(), ((TextView) exerciseRow(0).findViewById(R.id.name)).getText().toString());

        // A row tap starts WorkoutSessionActivity with the session id and the session exercise's
        // own id, not the id of the Exercise it wraps.
        exerciseRow(0).performClick();
        Intent intent = nextStartedActivity(activity);
        assertEquals(WorkoutSessionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(session.getId(), intent.getStringExtra("WORKOUT_SESSION"));
        assertEquals(first.getId(), intent.getStringExtra("EXERCISE"));
    }

    @Test
    public void removingAnExerciseRenumbersTheRest() {
        // Count and second id are read before the removal, since the list they come from shrinks
        // in place.
        int count = session.getWorkoutSessionExercises().size();
        String second = session.getWorkoutSessionExercises().get(1).getId();
        chooseFromRowMenu(0, R.id.remove);

        assertEquals(count - 1, session.getWorkoutSessionExercises().size());
        assertEquals(second, session.getWorkoutSessionExercises().get(0).getId());
        // Positions are 1-based: with three exercises, removing the first leaves the old second at
        // index 0 with position 1, and its row shows 1.
        assertEquals(1, session.getWorkoutSessionExercises().get(0).getPosition());
        assertEquals("1", ((TextView) exerciseRow(0).findViewById(R.id.position)).getText().toString());
    }

    @Test
    public void draggingTheFirstExerciseDownRenumbersTheRows() {
        String first = session.getWorkoutSessionExercises().first().getId();
        RecyclerView list = laidOut(activity.findViewById(R.id.workout_session_detail_recycler_view));
        float x = list.getWidth() / 2f;
        float y = exerciseRow(0).getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding past the long-press timeout plus a margin is what turns the touch into a drag
        // rather than a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // Moves the finger 1.5 row heights down: with rows h tall it goes from h/2 to 2h, the
        // bottom edge of the second row and past that row's middle.
        float to = y + exerciseRow(0).getHeight() * 1.5f;
        for (int action : new int[] {MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, action, x, to, 0));
        }
        // Gives the drop and any posted list updates a second to finish before the order is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(first, session.getWorkoutSessionExercises().get(1).getId());
        assertEquals("1", ((TextView) exerciseRow(0).findViewById(R.id.position)).getText().toString());
        assertEquals("2", ((TextView) exerciseRow(1).findViewById(R.id.position)).getText().toString());
    }

    @Test
    public void addedExercisesJoinTheSessionWithOneSet() {
        // Add opens the picker in WORKOUT_SESSION mode; the intent is only captured here, and the
        // helper builds the picker from it.
        activity.findViewById(R.id.add_exercise_button).performClick();
        Intent pickerIntent = nextStartedActivity(activity);
        assertEquals(ExercisePickerMode.WORKOUT_SESSION, pickerIntent.getSerializableExtra("MODE"));
        Exercise added = anExerciseNotInTheSession();
        // Read before picking so the new exercise's index is known: with three exercises it lands
        // at index 3.
        int count = session.getWorkoutSessionExercises().size();

        ExercisesActivity picker = pickExercises(pickerIntent, added.getName());
        picker.findViewById(R.id.exercises_add_button).performClick();

        assertTrue(picker.isFinishing());
        assertEquals(count + 1, session.getWorkoutSessionExercises().size());
        WorkoutSessionExercise last = session.getWorkoutSessionExercises().get(count);
        assertEquals(added, last.getExercise());
        assertEquals(1, last.getWorkoutSessionSets().size());
    }

    @Test
    public void replacingAnExerciseKeepsItsPlace() {
        // Replace opens the picker in its own mode; picking one name is enough, with no add
        // button, and the picker finishes itself.
        chooseFromRowMenu(0, R.id.replace);
        Intent pickerIntent = nextStartedActivity(activity);
        assertEquals(ExercisePickerMode.REPLACE_WORKOUT_SESSION_EXERCISE, pickerIntent.getSerializableExtra("MODE"));
        Exercise replacement = anExerciseNotInTheSession();

        ExercisesActivity picker = pickExercises(pickerIntent, replacement.getName());

        assertTrue(picker.isFinishing());
        // The replacement takes the first slot rather than being appended.
        assertEquals(replacement, session.getWorkoutSessionExercises().first().getExercise());
    }

    @Test
    public void finishingEndsTheSessionStopsTheRestTimerSavesItToGoogleFitAndOpensTheSummary() {
        // With permissions marked granted, finishing also writes the session to the
        // google_fit_history preferences, which the test checks as name;start;end under the
        // session id.
        ProvidersModule.createRepository(activity).setPermissionsGranted(true);
        shadowOf(activity).clickMenuItem(R.id.menu_finish);

        assertTrue(session.isComplete());
        assertTrue(session.getEndDate() >= session.getStartDate());
        assertEquals(RestTimerService.class.getName(),
                shadowOf(activity.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertEquals(session.getName() + ";" + session.getStartDate() + ";" + session.getEndDate(),
                activity.getSharedPreferences("google_fit_history", 0).getString(session.getId(), null));
        Intent summary = nextStartedActivity(activity);
        assertEquals(WorkoutSessionSummaryActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals(session.getId(), summary.getStringExtra("WORKOUT_SESSION"));
    }
}
