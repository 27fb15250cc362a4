/*
 * Opens the exercise library the way another screen would, through ExercisesActivity.startView,
 * and works it through the real views: typing a search, picking a muscle from the bottom sheet and
 * tapping an exercise row. Each interaction is followed by idling the main looper, so the
 * presenter's results reach the list before the rows are read. Rows are found by their name text,
 * and the test ends by checking the intent that opens the exercise detail screen.
 */
package com.ralnevik.workoutapp.exercises;

import static com.ralnevik.workoutapp.ScreenTestHelpers.idleMainLooper;
import static com.ralnevik.workoutapp.ScreenTestHelpers.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.exercisedetail.ExerciseDetailActivity;
import com.ralnevik.workoutapp.muscles.MusclesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The exercise library as the schedules page opens it: search, filter by muscle, open an exercise. */
@RunWith(RobolectricTestRunner.class)
public class ExercisesActivityTest {

    @Test
    public void searchBenchFilterByChestAndOpenTheExercise() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ExercisesActivity.startView(caller);
        // Building from the intent that startView produced gives the activity the same extras a
        // real start would.
        ExercisesActivity activity = Robolectric.buildActivity(ExercisesActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.exercises_recycler_view);

        ((EditText) activity.findViewById(R.id.exercises_search_edit_text)).setText("bench");
        idleMainLooper();
        assertEquals(List.of("Barbell Bench Press", "Close-Grip Bench Press"), texts(list, R.id.exercise_name_text_view));

        activity.findViewById(R.id.exercises_muscle_button).performClick();
        idleMainLooper();
        // The muscle sheet belongs to the fragment in the container, so it is looked up by its tag
        // in that fragment's child manager.
        Fragment exercises = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        DialogFragment sheet = (DialogFragment) exercises.getChildFragmentManager().findFragmentByTag(MusclesFragment.TAG);
        assertNotNull(sheet);
        RecyclerView muscles = sheet.requireView().findViewById(R.id.muscles_recycler_view);
        // The label is read from resources, so the row match and the button text check don't
        // depend on the language.
        String chest = activity.getString(R.string.body_part_chest);
        row(muscles, R.id.txt_muscle_name, chest).performClick();
        idleMainLooper();

        assertEquals(chest, ((TextView) activity.findViewById(R.id.exercises_muscle_button)).getText().toString());
        assertEquals(List.of("Barbell Bench Press"), texts(list, R.id.exercise_name_text_view));

        row(list, R.id.exercise_name_text_view, "Barbell Bench Press").performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExerciseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Only checks that some exercise id is passed under "EXERCISE", not which one.
        assertNotNull(detail.getStringExtra("EXERCISE"));
    }

    /**
     * Lays the list out, then reads the text view with the given id from each attached row in
     * child order. Rows without that view are skipped, and rows that were not laid out are not
     * seen.
     */
    private static List<String> texts(RecyclerView list, int textId) {
        laidOut(list, 10000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    private static View row(RecyclerView list, int textId, String text) {
        laidOut(list, 10000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(textId);
            if (view != null && text.contentEquals(view.getText())) return list.getChildAt(i);
        }
        // The failure message lists the names that were found, which shows what the list held
        // instead.
        throw new AssertionError("no row " + text + " in " + texts(list, textId));
    }
}
