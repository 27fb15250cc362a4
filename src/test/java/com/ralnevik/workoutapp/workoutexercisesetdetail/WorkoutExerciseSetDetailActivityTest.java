/*
 * Edits one planned set on WorkoutExerciseSetDetailActivity, opened through its static start from
 * a bare caller, as the workout exercise screen opens it. pickASet chooses the first stored
 * workout exercise with a rep-based exercise and at least two sets, so a second set is there to
 * show that edits stay local. enterReps clears both NumberPickers and fills only the bounds it is
 * given, which lets a test leave one bound empty. Tests press save or apply-to-all and then read
 * the managed set objects, which reflect what the screen committed.
 */
package com.ralnevik.workoutapp.workoutexercisesetdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.customviews.NumberPicker;
import com.ralnevik.workoutapp.data.model.WorkoutExercise;
import com.ralnevik.workoutapp.data.model.WorkoutExerciseSet;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The set detail screen of a workout template's set, opened as the workout exercise screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutExerciseSetDetailActivityTest {

    private Realm realm;
    private WorkoutExercise workoutExercise;
    private WorkoutExerciseSet set;

    @Before
    public void pickASet() {
        realm = Realm.getDefaultInstance();
        for (WorkoutExercise candidate : realm.where(WorkoutExercise.class).findAll()) {
            // Rep-based exercises show the rep pickers, and more than one set is needed for the
            // second-set and apply-to-all checks.
            if (candidate.getExercise() != null && !candidate.getExercise().isTimeBased()
                    && candidate.getWorkoutExerciseSets().size() > 1) {
                workoutExercise = candidate;
                break;
            }
        }
        // Stops setup with a clear failure when the store has no such workout exercise.
        assertNotNull(workoutExercise);
        set = workoutExercise.getWorkoutExerciseSets().get(0);
    }

    @After
    public void close() {
        realm.close();
    }

    private WorkoutExerciseSetDetailActivity open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WorkoutExerciseSetDetailActivity.start(set.getId(), workoutExercise.getId(), caller);
        return Robolectric.buildActivity(WorkoutExerciseSetDetailActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    private static void enterReps(Activity activity, Integer min, Integer max) {
        NumberPicker minPicker = activity.findViewById(R.id.min_reps_number_picker);
        NumberPicker maxPicker = activity.findViewById(R.id.max_reps_number_picker);
        // Clearing first means a null argument leaves that picker empty, not holding its previous
        // value.
        minPicker.clearValue();
        maxPicker.clearValue();
        if (min != null) minPicker.setValue(min);
        if (max != null) maxPicker.setValue(max);
    }

    @Test
    public void editedSetIsSavedAndTheScreenCloses() {
        WorkoutExerciseSetDetailActivity activity = open();
        assertEquals(activity.getString(R.string.workout_exercise_set_set, set.getSet()),
                ((TextView) activity.findViewById(R.id.set_number_text_view)).getText().toString());
        WorkoutExerciseSet otherSet = workoutExercise.getWorkoutExerciseSets().get(1);
        // Read before editing, so the last check shows that saving changed only the opened set.
        Integer otherMinReps = otherSet.getMinReps();

        enterReps(activity, 8, 12);
        activity.findViewById(R.id.warm_up_check_box).performClick();
        // Read before save while the store still holds the old flag, so this is the toggled value
        // that save should write.
        boolean warmUp = !set.isWarmUp();
        activity.findViewById(R.id.save_button).performClick();

        assertEquals(Integer.valueOf(8), set.getMinReps());
        assertEquals(Integer.valueOf(12), set.getMaxReps());
        assertEquals(warmUp, set.isWarmUp());
        assertEquals(otherMinReps, otherSet.getMinReps());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void applyToAllChangesEverySetAndOneBoundStandsForBoth() {
        WorkoutExerciseSetDetailActivity activity = open();
        // Only the maximum is given; apply-to-all then sets every set to min 10 and max 10, so a
        // single bound counts for both.
        enterReps(activity, null, 10);
        activity.findViewById(R.id.apply_all_button).performClick();

        for (WorkoutExerciseSet each : workoutExercise.getWorkoutExerciseSets()) {
            assertEquals(Integer.valueOf(10), each.getMinReps());
            assertEquals(Integer.valueOf(10), each.getMaxReps());
        }
    }

    @Test
    public void repsBelowOneOrAMinimumAboveTheMaximumAreRefused() {
        WorkoutExerciseSetDetailActivity activity = open();
        Integer minReps = set.getMinReps();
        TextView error = activity.findViewById(R.id.error_text_view);

        // A minimum of 0 is refused with the generic error.
        enterReps(activity, 0, 10);
        activity.findViewById(R.id.save_button).performClick();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(activity.getString(R.string.error_generic), error.getText().toString());

        // A minimum of 12 above a maximum of 8 gets its own save-failed message.
        enterReps(activity, 12, 8);
        activity.findViewById(R.id.save_button).performClick();
        assertEquals(activity.getString(R.string.workout_exercise_set_detail_save_failed), error.getText().toString());

        // Neither refused save wrote to the store, and the screen stays open.
        assertEquals(minReps, set.getMinReps());
        assertFalse(activity.isFinishing());
    }
}
