package com.ralnevik.workoutapp.editschedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Schedule;
import com.ralnevik.workoutapp.photopicker.PhotoPickerActivity;
import com.ralnevik.workoutapp.workoutdetail.WorkoutDetailActivity;

import edit.EditMode;
import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J09, J17, J21, J27's entry: the schedule editor, opened as the detail screen's edit does. */
@RunWith(RobolectricTestRunner.class)
public class EditScheduleActivityTest {

    private Realm realm;
    private String scheduleId;

    @Before
    public void setUp() {
        realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> scheduleId = Schedule.newInstance(r, "Custom schedule").getId());
    }

    @After
    public void tearDown() {
        realm.close();
    }

    private ActivityController<EditScheduleActivity> open(EditMode mode) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        EditScheduleActivity.launch(caller, scheduleId, mode);
        return Robolectric.buildActivity(EditScheduleActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
    }

    private Schedule schedule() {
        return realm.where(Schedule.class).equalTo("id", scheduleId).findFirst();
    }

    @Test
    public void newScheduleGetsTwoWorkoutsAndANameButAnEmptyNameIsRefused() {
        EditScheduleActivity activity = open(EditMode.ADD).get();
        activity.findViewById(R.id.add_workout_button).performClick();
        activity.findViewById(R.id.add_workout_button).performClick();
        LinearLayout workouts = activity.findViewById(R.id.workouts_layout);
        assertEquals(2, workouts.getChildCount());

        EditText name = activity.findViewById(R.id.schedule_name_edit_text);
        name.setText("  ");
        activity.findViewById(R.id.save_button).performClick();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.edit_schedule_name_empty), name.getError().toString());

        name.setText("Upper Lower");
        activity.findViewById(R.id.save_button).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(EditScheduleActivity.RESULT_SAVED, shadowOf(activity).getResultCode());
        assertEquals("Upper Lower", schedule().getName());
        assertEquals(2, schedule().getWorkouts().size());

        workouts.getChildAt(1).performClick();
        Intent workout = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkoutDetailActivity.class.getName(), workout.getComponent().getClassName());
        assertEquals(schedule().getWorkouts().get(1).getId(), workout.getStringExtra("WORKOUT"));
    }

    @Test
    public void coverPhotoComesFromThePickerAndAnUnsavedNewScheduleIsDropped() {
        ActivityController<EditScheduleActivity> controller = open(EditMode.ADD);
        EditScheduleActivity activity = controller.get();
        activity.findViewById(R.id.choose_photo_button).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("PHOTO_URL", "http://127.0.0.1/photos/gym.jpg"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://127.0.0.1/photos/gym.jpg", schedule().getCoverPhoto());

        activity.onBackPressed();
        assertNull(schedule());
    }
}
