/*
 * Exercises the workout template screen against a "leg-day" Workout that createAWorkout builds
 * from the first two stored exercises, each with two planned sets. Tests open the screen either
 * directly through WorkoutDetailActivity.start or as a user reaches it from the current schedule
 * on Home. They then act through the exercise picker, the row menus, the drag handle and row
 * clicks, and check both the Realm objects and the laid-out rows. The ActivityController is kept
 * so that, after a picker finishes, pause and resume bring the screen back to show what the picker
 * wrote.
 */
package com.ralnevik.workoutapp.workoutdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.ralnevik.workoutapp.ScreenTestHelpers.chooseFromPopupMenu;
import static com.ralnevik.workoutapp.ScreenTestHelpers.idleMainLooper;
import static com.ralnevik.workoutapp.ScreenTestHelpers.nextStartedActivity;
import static com.ralnevik.workoutapp.ScreenTestHelpers.pickExercises;
import static com.ralnevik.workoutapp.ScreenTestHelpers.withText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.ScreenTestHelpers;
import com.ralnevik.workoutapp.data.model.Exercise;
import com.ralnevik.workoutapp.data.model.ExerciseType;
import com.ralnevik.workoutapp.data.model.Schedule;
import com.ralnevik.workoutapp.data.model.UserPreferences;
import com.ralnevik.workoutapp.data.model.Workout;
import com.ralnevik.workoutapp.data.model.WorkoutExercise;
import com.ralnevik.workoutapp.data.model.WorkoutExerciseSet;
import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.ralnevik.workoutapp.exercises.ExercisePickerMode;
import com.ralnevik.workoutapp.exercises.ExercisesActivity;
import com.ralnevik.workoutapp.main.MainActivity;
import com.ralnevik.workoutapp.workoutexercisedetail.WorkoutExerciseDetailActivity;
import com.ralnevik.workoutapp.workoutexercisesetdetail.WorkoutExerciseSetDetailActivity;
import com.ralnevik.workoutapp.workoutsessiondetail.WorkoutSessionDetailActivity;

import io.realm.Realm;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A workout template opened from Home, edited through the picker and its rows, and its planned sets. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutDetailActivityTest {

    /**
     * A bare activity whose shadow records the intents the static start methods send.
     */
    private final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    private Realm realm;
    private Workout workout;
    private Exercise first;
    private Exercise second;
    /**
     * Kept so returnFrom can pause and resume the same screen instance.
     */
    private ActivityController<WorkoutDetailActivity> controller;
    private WorkoutDetailActivity activity;

    /** A workout of two exercises with two planned sets each. */
    @Before
    public void createAWorkout() {
        realm = Realm.getDefaultInstance();
        // Tests also take the stored exercises at indexes 2 and 3, so the default store needs at
        // least four.
        first = realm.where(Exercise.class).findAll().get(0);
        second = realm.where(Exercise.class).findAll().get(1);
        realm.executeTransaction(r -> {
            // Fixed primary keys ("leg-day", "leg-day-<exerciseId>", "<workoutExerciseId>-<set>")
            // let tests find objects and compare intent extras; for example, the second exercise's
            // second set is "leg-day-<secondId>-2".
            Workout template = r.createObject(Workout.class, "leg-day");
            template.setName("Leg Day");
            for (Exercise exercise : new Exercise[] {first, second}) {
                WorkoutExercise workoutExercise = r.createObject(WorkoutExercise.class, "leg-day-" + exercise.getId());
                workoutExercise.setType(ExerciseType.EXERCISE);
                workoutExercise.setExercise(exercise);
                // Positions are 1-based: the list size before this exercise is added, plus one,
                // gives 1 for the first exercise and 2 for the second.
                workoutExercise.setPosition(template.getExerciseList().size() + 1);
                for (int set = 1; set <= 2; set++) {
                    WorkoutExerciseSet planned = r.createObject(WorkoutExerciseSet.class, workoutExercise.getId() + "-" + set);
                    planned.setSet(set);
                    workoutExercise.getWorkoutExerciseSets().add(planned);
                }
                template.getExerciseList().add(workoutExercise);
            }
        });
        // Queried outside the transaction as a managed object, so its lists show the screen's
        // later writes without re-querying.
        workout = realm.where(Workout.class).equalTo("id", "leg-day").findFirst();
    }

    @After
    public void close() {
        realm.close();
    }

    private void open(Intent intent) {
        controller = Robolectric.buildActivity(WorkoutDetailActivity.class, intent).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void open() {
        WorkoutDetailActivity.start(caller, workout.getId());
        // Builds the screen from the intent start actually produced, the same way a real launch
        // would.
        open(shadowOf(caller).getNextStartedActivity());
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Idling first lets pending adapter updates land before layout, so child counts match the
        // store.
        idleMainLooper();
        return ScreenTestHelpers.laidOut(list, 5000);
    }

    private RecyclerView rows() {
        return laidOut(activity.findViewById(R.id.workout_exercises_recycler_view));
    }

    private String name(int row) {
        // Each call lays the list out again, so it reads the current rows after any change.
        return ((TextView) rows().getChildAt(row).findViewById(R.id.exercise_name_text_view)).getText().toString();
    }

    /** The picker wrote into the store and closed: the screen comes back to the front. */
    private void returnFrom(ExercisesActivity picker) {
        assertTrue(picker.isFinishing());
        // The picker wrote to the store and finished; pausing and resuming makes the screen
        // refresh as it would on return.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the row's menu and picks the item, as a tap on the shown popup list does. */
    private void chooseFromRowMenu(int row, int itemId) {
        // Every row has its own menu button, so the row index chooses which exercise the action
        // applies to.
        chooseFromPopupMenu(rows().getChildAt(row).findViewById(R.id.popup_menu_button), itemId);
    }

    private void openFromHome() {
        realm.executeTransaction(r -> {
            // Home lists the workouts of the current schedule, so a schedule holding the template
            // is made current before MainActivity opens.
            Schedule schedule = r.createObject(Schedule.class, "legs");
            schedule.realmSet$name("Legs");
            schedule.getWorkouts().add(workout);
            r.where(UserPreferences.class).findFirst().setCurrentSchedule(schedule);
        });
        MainActivity.startWithSchedule(caller, "legs");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        View row = withText(laidOut(main.findViewById(R.id.home_recycler_view)), "Leg Day");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();

        // The detail screen opens from the intent Home started, not from a direct start call.
        open(nextStartedActivity(main));
    }

    @Test
    public void aWorkoutOfTheCurrentScheduleOpensFromHomeWithItsExercisesInOrder() {
        openFromHome();
        assertEquals("Leg Day", activity.getTitle().toString());
        // Rows follow the positions set in createAWorkout: first at 1, second at 2.
        assertEquals(2, rows().getChildCount());
        assertEquals(first.getName(), name(0));
        assertEquals(second.getName(), name(1));
    }

    @Test
    public void exercisesAndASupersetAreAddedThroughThePickerAndTheSupersetIsRemovedWithItsMembers() {
        open();
        Exercise third = realm.where(Exercise.class).findAll().get(2);
        Exercise fourth = realm.where(Exercise.class).findAll().get(3);
        activity.findViewById(R.id.add_exercises_button).performClick();
        Intent pickerIntent = nextStartedActivity(activity);
        // The add button opens the picker in WORKOUT mode, which adds exercises to this template.
        assertEquals(ExercisePickerMode.WORKOUT, pickerIntent.getSerializableExtra("MODE"));

        ExercisesActivity picker = pickExercises(pickerIntent, third.getName());
        picker.findViewById(R.id.exercises_add_button).performClick();
        returnFrom(picker);
        // The third exercise is appended after the two seeded ones and given position 3.
        assertEquals(third.getName(), name(2));
        assertEquals(3, workout.getExerciseList().get(2).getPosition());

        activity.findViewById(R.id.add_exercises_button).performClick();
        picker = pickExercises(nextStartedActivity(activity), third.getName(), fourth.getName());
        // Picking two exercises and pressing the superset button adds a single SUPERSET row at
        // index 3 with both exercises as members, so there are 4 rows.
        picker.findViewById(R.id.exercises_superset_button).performClick();
        returnFrom(picker);
        WorkoutExercise superset = workout.getExerciseList().get(3);
        assertEquals(ExerciseType.SUPERSET, superset.getType());
        assertEquals(2, superset.getSupersetExercises().size());
        assertEquals(4, rows().getChildCount());
        RecyclerView members = rows().getChildAt(3).findViewById(R.id.superset_recycler_view);
        assertEquals(2, laidOut(members).getChildCount());

        // The member's id is taken before the delete; the query afterwards shows that members are
        // removed from the store, not just unlinked.
        String member = superset.getSupersetExercises().get(0).getId();
        chooseFromRowMenu(3, R.id.action_delete);
        assertEquals(3, workout.getExerciseList().size());
        assertNull(realm.where(WorkoutExercise.class).equalTo("id", member).findFirst());
        assertEquals(3, rows().getChildCount());
    }

    @Test
    public void anExerciseIsReplacedInItsPlace() {
        open();
        Exercise replacement = realm.where(Exercise.class).findAll().get(2);
        chooseFromRowMenu(0, R.id.action_replace);
        Intent pickerIntent = nextStartedActivity(activity);
        // Replacing opens the picker in REPLACE_WORKOUT_EXERCISE mode. Here one pick is enough to
        // close it, with no add button, as returnFrom's finishing check confirms.
        assertEquals(ExercisePickerMode.REPLACE_WORKOUT_EXERCISE, pickerIntent.getSerializableExtra("MODE"));

        returnFrom(pickExercises(pickerIntent, replacement.getName()));

        // The replacement takes slot 0 rather than being appended.
        assertEquals(replacement, workout.getExerciseList().get(0).getExercise());
        assertEquals(replacement.getName(), name(0));
    }

    @Test
    public void aRemovedExerciseLeavesTheWorkoutAndTheRestMoveUp() {
        open();
        chooseFromRowMenu(0, R.id.action_delete);

        assertEquals(1, workout.getExerciseList().size());
        assertEquals(second, workout.getExerciseList().get(0).getExercise());
        // Removing position 1 shifts the second exercise up and renumbers it from 2 to 1.
        assertEquals(1, workout.getExerciseList().get(0).getPosition());
        assertEquals(1, rows().getChildCount());
        assertEquals(second.getName(), name(0));
    }

    @Test
    public void draggingTheFirstExerciseBelowTheSecondSwapsTheirPositions() {
        open();
        RecyclerView list = rows();
        View handle = list.getChildAt(0).findViewById(R.id.drag_vertical_view);
        int height = list.getChildAt(0).getHeight();
        long now = SystemClock.uptimeMillis();
        // A point just inside the drag handle's left edge, shifted by the row's left padding, so
        // the touch lands on the handle.
        float x = handle.getLeft() + 1 + list.getChildAt(0).getPaddingLeft();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, height / 2f, 0));
        for (int step = 1; step <= 4; step++) {
            // Starting from the middle of row 0, each move goes down a third of a row height;
            // after four steps the finger is near 1.83 row heights, inside the second row. A
            // layout pass between moves lets the drag swap the rows.
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10 * step, MotionEvent.ACTION_MOVE, x, height / 2f + height * step / 3f, 0));
            laidOut(list);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, height * 2f, 0));

        // After the drop, the positions are swapped: first becomes 2 and second becomes 1, and the
        // top row now shows the second exercise.
        assertEquals(2, realm.where(WorkoutExercise.class).equalTo("id", "leg-day-" + first.getId()).findFirst().getPosition());
        assertEquals(1, realm.where(WorkoutExercise.class).equalTo("id", "leg-day-" + second.getId()).findFirst().getPosition());
        assertEquals(second.getName(), name(0));
    }

    @Test
    public void anExerciseOpensItsPlannedSetsAndASetOpensTheSetEditor() {
        open();
        rows().getChildAt(1).performClick();
        Intent sets = nextStartedActivity(activity);
        // Clicking row 1 passes the second exercise's WorkoutExercise id to the planned-sets
        // screen.
        assertEquals("leg-day-" + second.getId(), sets.getStringExtra("WORKOUT_EXERCISE"));

        WorkoutExerciseDetailActivity setsScreen = Robolectric.buildActivity(WorkoutExerciseDetailActivity.class, sets).setup().get();
        RecyclerView setRows = laidOut(setsScreen.findViewById(R.id.sets_recycler_view));
        // The two planned sets created in setup; clicking the second one opens its editor.
        assertEquals(2, setRows.getChildCount());
        setRows.getChildAt(1).performClick();

        Intent editor = nextStartedActivity(setsScreen);
        assertEquals(WorkoutExerciseSetDetailActivity.class.getName(), editor.getComponent().getClassName());
        // The editor receives both the set id ("-2" for set 2) and its owning WorkoutExercise id.
        assertEquals("leg-day-" + second.getId() + "-2", editor.getStringExtra("WORKOUT_EXERCISE_SET"));
        assertEquals("leg-day-" + second.getId(), editor.getStringExtra("WORKOUT_EXERCISE"));
    }

    @Test
    public void startingTheWorkoutOpensASessionWithTheTemplatesExercisesAndSets() {
        openFromHome();
        activity.findViewById(R.id.start_workout_button).performClick();

        Intent intent = nextStartedActivity(activity);
        assertEquals(WorkoutSessionDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The session is found by the id the screen put in the intent, which shows it was written
        // before the session screen opened.
        WorkoutSession session = realm.where(WorkoutSession.class).equalTo("id", intent.getStringExtra("WORKOUT_SESSION")).findFirst();
        assertEquals(workout, session.getWorkout());
        WorkoutSessionDetailActivity screen = Robolectric.buildActivity(WorkoutSessionDetailActivity.class, intent).setup().get();
        RecyclerView exercises = laidOut(screen.findViewById(R.id.workout_session_detail_recycler_view));
        // Each exercise shows its position, its name and "0/2", where the 2 matches its two
        // planned sets and none are done in the new session.
        assertEquals("1\n" + first.getName() + "\n0/2\n2\n" + second.getName() + "\n0/2\n", ScreenTestHelpers.texts(exercises));
    }
}
