/*
 * Opens WorkoutSessionSummaryActivity through each of its two static starters, after a workout and
 * from History, and checks what its rows, buttons and menu start or change. Setup stores a
 * finished session with id finished, named Push Day and lasting one hour (1_700_003_600_000 minus
 * 1_700_000_000_000 is 3_600_000 ms). open lets a starter fire its intent from a throwaway caller,
 * builds the real activity from it and lays the list out tall so rows can be searched by text.
 * started pops the next launched activity, so each check consumes one launch, in click order.
 */
package com.ralnevik.workoutapp.workoutsessionsummary;

import static com.ralnevik.workoutapp.ScreenTestHelpers.laidOut;
import static com.ralnevik.workoutapp.ScreenTestHelpers.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.ralnevik.workoutapp.editworkoutsession.EditWorkoutSessionActivity;
import com.ralnevik.workoutapp.inapppurchase.InAppPurchaseActivity;
import com.ralnevik.workoutapp.shareworkoutsession.ShareWorkoutSessionActivity;
import com.ralnevik.workoutapp.workoutsessioncompletion.WorkoutSessionCompletionActivity;
import com.ralnevik.workoutapp.workoutsessiondetail.WorkoutSessionDetailActivity;

import app.data.realm.WorkoutSessionFactory;

import com.ralnevik.workoutapp.data.model.Exercise;
import com.ralnevik.workoutapp.data.model.ExerciseType;
import com.ralnevik.workoutapp.data.model.MeasurementUnit;
import com.ralnevik.workoutapp.data.model.Workout;
import com.ralnevik.workoutapp.data.model.WorkoutExercise;
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;
import com.ralnevik.workoutapp.data.model.WorkoutSessionSet;
import com.ralnevik.workoutapp.workoutsessionchanges.WorkoutSessionChangesFragment;

import io.realm.Realm;

import java.util.function.BiConsumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.ralnevik.workoutapp.workoutsession.WorkoutSessionMode;

/** The summary after finishing a workout and the one History opens. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutSessionSummaryActivityTest {

    /**
     * Built when JUnit creates the test instance, so each test gets its own caller with no started
     * activities yet.
     */
    private final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    private Realm realm;

    @Before
    public void setUp() {
        realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            WorkoutSession session = r.createObject(WorkoutSession.class, "finished");
            session.setName("Push Day");
            session.setStartDate(1_700_000_000_000L);
            session.setEndDate(1_700_003_600_000L);
        });
    }

    @After
    public void tearDown() {
        realm.close();
    }

    private WorkoutSessionSummaryActivity open(BiConsumer<Activity, String> start) {
        return open(start, "finished");
    }

    private WorkoutSessionSummaryActivity open(BiConsumer<Activity, String> start, String sessionId) {
        start.accept(caller, sessionId);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // Building from the captured intent means the activity sees exactly the extras the starter
        // wrote.
        WorkoutSessionSummaryActivity activity = Robolectric.buildActivity(WorkoutSessionSummaryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Laying out 5000 pixels tall binds rows further down the list, so withText can reach
        // them.
        laidOut(activity.findViewById(R.id.workout_session_summary_recycler_view), 5000);
        return activity;
    }

    /** Clicks the row showing the text (the click listener sits on the row or on the text itself). */
    private static void click(Activity activity, String text) {
        View view = withText(activity.findViewById(R.id.workout_session_summary_recycler_view), text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idles so that work the click posted runs before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void afterAWorkoutTheSummaryEditsSharesAndDoneCompletesTheSession() {
        WorkoutSessionSummaryActivity activity = open(WorkoutSessionSummaryActivity::startWorkoutSession);
        assertNotNull(withText(activity.findViewById(R.id.workout_session_summary_recycler_view), "Push Day"));

        click(activity, "Edit name and date");
        assertEquals(EditWorkoutSessionActivity.class.getName(), started(activity));
        click(activity, "Add notes");
        // Add notes is expected to lead to the purchase screen, not to a notes editor.
        assertEquals(InAppPurchaseActivity.class.getName(), started(activity));
        activity.findViewById(R.id.share_workout_button).performClick();
        assertEquals(ShareWorkoutSessionActivity.class.getName(), started(activity));

        // Done marks the stored session complete, opens the completion screen and finishes the
        // summary.
        activity.findViewById(R.id.primary_action_button).performClick();
        assertTrue(realm.where(WorkoutSession.class).equalTo("id", "finished").findFirst().isComplete());
        assertEquals(WorkoutSessionCompletionActivity.class.getName(), started(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fromHistoryTheSummaryRepeatsEditsAndDeletesTheSession() {
        WorkoutSessionSummaryActivity activity = open(WorkoutSessionSummaryActivity::startHistory);

        // History's edit item reopens the detail screen on the same session id in EDIT mode.
        shadowOf(activity).clickMenuItem(R.id.menu_edit_workout_session);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkoutSessionDetailActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("finished", edit.getStringExtra("WORKOUT_SESSION"));
        assertEquals(WorkoutSessionMode.EDIT, edit.getSerializableExtra("MODE"));

        // Here the primary button starts the detail screen on a session looked up by the intent's
        // id, and that session carries the name Push Day.
        activity.findViewById(R.id.primary_action_button).performClick();
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkoutSessionDetailActivity.class.getName(), again.getComponent().getClassName());
        WorkoutSession repeated = realm.where(WorkoutSession.class)
                .equalTo("id", again.getStringExtra("WORKOUT_SESSION")).findFirst();
        assertEquals("Push Day", repeated.getName());

        shadowOf(activity).clickMenuItem(R.id.menu_delete_workout_session);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(realm.where(WorkoutSession.class).equalTo("id", "finished").findFirst());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void doneOnASessionThatChangedItsWorkoutOffersTheChangesAndApplyWritesThemBack() {
        // Uses the first two stored exercises, so the test data needs at least two.
        Exercise first = realm.where(Exercise.class).findAll().get(0);
        Exercise added = realm.where(Exercise.class).findAll().get(1);
        realm.executeTransaction(r -> {
            Workout template = r.createObject(Workout.class, "template");
            template.setName("Template");
            WorkoutExercise workoutExercise = r.createObject(WorkoutExercise.class, "template-exercise");
            workoutExercise.setType(ExerciseType.EXERCISE);
            workoutExercise.setExercise(first);
            workoutExercise.setPosition(1);
            template.getExerciseList().add(workoutExercise);
        });
        Workout workout = realm.where(Workout.class).equalTo("id", "template").findFirst();
        WorkoutSession session = new WorkoutSessionFactory(realm).createSession(workout, MeasurementUnit.KILOMETERS, MeasurementUnit.KILOGRAMS);
        // Adds a second exercise with one set to the session only, so session and template now
        // differ.
        realm.executeTransaction(r -> {
            WorkoutSessionExercise extra = r.createObject(WorkoutSessionExercise.class, "added-exercise");
            extra.setType(ExerciseType.EXERCISE);
            extra.setExercise(added);
            extra.setPosition(2);
            extra.getWorkoutSessionSets().add(r.createObject(WorkoutSessionSet.class, "added-set"));
            session.getWorkoutSessionExercises().add(extra);
        });

        WorkoutSessionSummaryActivity activity = open(WorkoutSessionSummaryActivity::startWorkoutSession, session.getId());
        activity.findViewById(R.id.primary_action_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The changes fragment is looked up by tag among the children of the fragment with that
        // id, after the idle above has let Done show it.
        WorkoutSessionChangesFragment changes = (WorkoutSessionChangesFragment) activity.getSupportFragmentManager()
                .findFragmentById(2131296481).getChildFragmentManager()
                .findFragmentByTag("WORKOUT_SESSION_CHANGES_FRAGMENT");
        changes.getView().findViewById(R.id.apply_changes_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Apply copied the extra exercise into the template as its second entry, and the
        // completion screen then opened.
        assertEquals(2, workout.getExerciseList().size());
        assertEquals(added, workout.getExerciseList().get(1).getExercise());
        assertEquals(WorkoutSessionCompletionActivity.class.getName(), started(activity));
    }
}
