/*
 * Stores one WorkoutSession, opens EditWorkoutSessionActivity for it through startWithSession, and
 * tests its save action. A blank name is refused with an error on the name field. An end time
 * before the start is refused with an error on the start date field, and the store keeps the old
 * end and the screen stays open. A later end time is saved with the new name, and the activity
 * finishes. End times are typed into a MaterialTimePicker in keyboard mode, and at builds the
 * exact epoch values compared against.
 */
package com.ralnevik.workoutapp.editworkoutsession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.WorkoutSession;

import io.realm.Realm;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A session's name and times are edited from the summary; an empty name or an end before the start is refused. */
@RunWith(RobolectricTestRunner.class)
public class EditWorkoutSessionActivityTest {

    /**
     * Gives the epoch millis for one fixed day at the given hour in the default time zone; clear
     * zeroes the seconds and millis, so the results compare exactly.
     */
    private static long at(int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2024, Calendar.MARCH, 5, hour, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Depth-first search that returns the first EditText in a view tree, or null if there is none;
     * the picker's hour and minute inputs are containers around their text fields.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the end time picker, types the time in its keyboard mode and confirms. */
    private static void pickEndTime(EditWorkoutSessionActivity activity, int hour, int minute) {
        TextInputLayout endTime = activity.findViewById(R.id.end_time_text_input_layout);
        // A click on the end time field shows the picker, which the idle lets the fragment manager
        // attach.
        endTime.getEditText().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.edit_workout_session_fragment);
        // The picker lives in the child fragment manager of the screen's fragment under the tag
        // "EndTimePicker".
        MaterialTimePicker picker = (MaterialTimePicker) fragment.getChildFragmentManager().findFragmentByTag("EndTimePicker");
        View dialog = picker.getDialog().getWindow().getDecorView();
        // Switches the picker to keyboard input so that the hour and minute can be typed instead
        // of dragged on the clock face.
        dialog.findViewById(com.google.android.material.R.id.material_timepicker_mode_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText hourText = editText(dialog.findViewById(com.google.android.material.R.id.material_hour_text_input));
        hourText.setText(String.valueOf(hour));
        editText(dialog.findViewById(com.google.android.material.R.id.material_minute_text_input)).setText(String.valueOf(minute));
        // Confirming applies the typed time to the end field, and the idle lets that update run.
        dialog.findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savesTheNameAndTimesButRefusesAnEmptyNameAndAnEndBeforeTheStart() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            // The session's primary key is "edited", the same id passed to startWithSession below.
            WorkoutSession session = r.createObject(WorkoutSession.class, "edited");
            session.setName("Push Day");
            // Start 10:00 and end 11:00 on the day at builds, so an end of 9:00 falls before the
            // start and 13:30 falls after it.
            session.setStartDate(at(10));
            session.setEndDate(at(11));
        });
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // a 24-hour clock: the picker then has no AM/PM toggle, whose shapes take minutes to measure here
        Settings.System.putString(caller.getContentResolver(), Settings.System.TIME_12_24, "24");
        EditWorkoutSessionActivity.startWithSession(caller, "edited");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        EditWorkoutSessionActivity activity = Robolectric.buildActivity(EditWorkoutSessionActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextInputLayout name = activity.findViewById(R.id.name_text_input_layout);
        // The screen is filled from the stored session.
        assertEquals("Push Day", name.getEditText().getText().toString());

        name.getEditText().setText(" ");
        shadowOf(activity).clickMenuItem(R.id.action_save);
        // A single space is refused as a name.
        assertNotNull(name.getError());

        name.getEditText().setText("Evening Push");
        pickEndTime(activity, 9, 0);
        shadowOf(activity).clickMenuItem(R.id.action_save);
        // An end at 9:00 before the 10:00 start puts the error on the start date field, and the
        // stored end stays at 11:00.
        assertNotNull(((TextInputLayout) activity.findViewById(R.id.start_date_text_input_layout)).getError());
        WorkoutSession session = realm.where(WorkoutSession.class).equalTo("id", "edited").findFirst();
        assertEquals(at(11), session.getEndDate());
        assertFalse(activity.isFinishing());

        // 13:30 is after the start, so this save succeeds.
        pickEndTime(activity, 13, 30);
        shadowOf(activity).clickMenuItem(R.id.action_save);
        // session is a live Realm object, so it shows the saved name and end without a new query.
        assertEquals("Evening Push", session.getName());
        // Saved end is 13:00 plus 30 minutes of 60000 ms each, so 13:30 on the same day.
        assertEquals(at(13) + 30 * 60_000L, session.getEndDate());
        assertTrue(activity.isFinishing());
        realm.close();
    }
}
