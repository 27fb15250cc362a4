/*
 * Creates a Schedule in the default Realm before each test and opens EditScheduleActivity through
 * its launch method in a given EditMode, just as a caller would. One test adds two workouts,
 * refuses a blank name, saves, and opens a workout's detail screen. The other opens
 * PhotoPickerActivity for a result, searches a local server, picks a photo and returns it. It then
 * checks that the cover URL is stored and the image loads, and that backing out of an unsaved new
 * schedule deletes the schedule. await polls the main looper for results that arrive from
 * background threads.
 */
package com.ralnevik.workoutapp.editschedule;

import static com.ralnevik.workoutapp.ScreenTestHelpers.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Schedule;
import com.ralnevik.workoutapp.photopicker.PhotoPickerActivity;
import com.ralnevik.workoutapp.workoutdetail.WorkoutDetailActivity;
import com.unsplash.LocalUnsplashServer;

import edit.EditMode;
import io.realm.Realm;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The schedule editor, opened as the detail screen's edit does, and its photo picker. */
@RunWith(RobolectricTestRunner.class)
public class EditScheduleActivityTest {

    private Realm realm;
    private String scheduleId;

    @Before
    public void setUp() {
        realm = Realm.getDefaultInstance();
        // The schedule exists before the editor opens, so the editor works on this id, and backing
        // out of ADD mode can be seen to delete it.
        realm.executeTransaction(r -> scheduleId = Schedule.newInstance(r, "Custom schedule").getId());
    }

    @After
    public void tearDown() {
        realm.close();
    }

    /**
     * Captures the intent launch starts from a plain caller activity and builds the editor from
     * it; the controller is returned so a test can keep hold of it.
     */
    private ActivityController<EditScheduleActivity> open(EditMode mode) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        EditScheduleActivity.launch(caller, scheduleId, mode);
        return Robolectric.buildActivity(EditScheduleActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
    }

    private Schedule schedule() {
        // Returns null once the schedule has been deleted, which the last assertion relies on.
        return realm.where(Schedule.class).equalTo("id", scheduleId).findFirst();
    }

    /** Runs the main looper until the answer from a local server has come back. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Gives up after 10000 ms with an AssertionError; the condition is checked before each 20
        // ms sleep, so a condition that already holds returns at once.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
            // Idling after each sleep runs callbacks that background threads posted to the main
            // looper, which the condition usually waits on.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void newScheduleGetsTwoWorkoutsAndANameButAnEmptyNameIsRefused() {
        EditScheduleActivity activity = open(EditMode.ADD).get();
        activity.findViewById(R.id.add_workout_button).performClick();
        activity.findViewById(R.id.add_workout_button).performClick();
        LinearLayout workouts = activity.findViewById(R.id.workouts_layout);
        // Each click adds one row to the workouts layout, so two clicks give two children.
        assertEquals(2, workouts.getChildCount());

        EditText name = activity.findViewById(R.id.schedule_name_edit_text);
        // Whitespace-only counts as empty: the save is refused, the error is set on the field
        // itself, and the activity stays open.
        name.setText("  ");
        activity.findViewById(R.id.save_button).performClick();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.edit_schedule_name_empty), name.getError().toString());

        name.setText("Upper Lower");
        activity.findViewById(R.id.save_button).performClick();
        assertTrue(activity.isFinishing());
        // A successful save finishes with the activity's own RESULT_SAVED code, and the name and
        // both workouts are in the store.
        assertEquals(EditScheduleActivity.RESULT_SAVED, shadowOf(activity).getResultCode());
        assertEquals("Upper Lower", schedule().getName());
        assertEquals(2, schedule().getWorkouts().size());

        // The second row opens WorkoutDetailActivity with the id of the schedule's second workout
        // under "WORKOUT", so rows follow the stored workout order.
        workouts.getChildAt(1).performClick();
        Intent workout = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkoutDetailActivity.class.getName(), workout.getComponent().getClassName());
        assertEquals(schedule().getWorkouts().get(1).getId(), workout.getStringExtra("WORKOUT"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void coverPhotoIsSearchedAndChosenInThePickerAndAnUnsavedNewScheduleIsDropped() throws Exception {
        ActivityController<EditScheduleActivity> controller = open(EditMode.ADD);
        EditScheduleActivity activity = controller.get();
        activity.findViewById(R.id.choose_photo_button).performClick();
        // The picker is started for a result; the same request intent routes the chosen photo
        // back.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), pick.getComponent().getClassName());

        // the picker searches the Unsplash stand-in with the first query typed in the opened search
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick).setup().get();
        Toolbar toolbar = picker.findViewById(R.id.toolbar);
        // Runs pending main-thread work from setup before the toolbar menu is used.
        shadowOf(Looper.getMainLooper()).idle();
        toolbar.getMenu().findItem(R.id.search).expandActionView();
        // Advances the looper clock by 500 ms so posts delayed within that window run after the
        // search view opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.search).getActionView();
        RecyclerView photos = picker.findViewById(R.id.photos_recycler_view);
        // Sets the query without submitting it, and the next 500 ms advance lets delayed work
        // triggered by the text change run.
        search.setQuery("running outdoor", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Waits for the single result the local server returns for this query.
        await(() -> photos.getAdapter().getItemCount() == 1);
        // The local server's base URL comes from a system property, and the expected photo URLs
        // are built from it.
        String unsplash = System.getProperty(LocalUnsplashServer.BASE_URL_PROPERTY);
        laidOut(photos, 2000);
        photos.getChildAt(0).findViewById(R.id.layout_item).performClick();
        // Backing out after the tap completes the pick; the wait below holds until the server has
        // counted one download of that photo.
        picker.onBackPressed();
        await(() -> LocalUnsplashServer.downloads("outdoor-run") == 1);
        Intent chosen = shadowOf(picker).getResultIntent();
        // The result carries the photo URL with a width of 1080 under "PHOTO_URL".
        assertEquals(unsplash + "images/outdoor-run?w=1080", chosen.getStringExtra("PHOTO_URL"));

        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, chosen);
        shadowOf(Looper.getMainLooper()).idle();
        // After one idle the cover URL is already stored on the schedule, before the image has
        // loaded.
        assertEquals(unsplash + "images/outdoor-run?w=1080", schedule().getCoverPhoto());
        ImageView cover = activity.findViewById(R.id.cover_photo_image_view);
        await(() -> cover.getDrawable() instanceof BitmapDrawable);
        // The top-left pixel of the loaded bitmap must match the colour of the served image, which
        // shows that the picked photo, not some other image, is displayed.
        assertEquals(0xFF2E7D32, ((BitmapDrawable) cover.getDrawable()).getBitmap().getPixel(0, 0));

        // Backing out of ADD mode without saving removes the schedule made in setUp, so the lookup
        // returns null.
        activity.onBackPressed();
        assertNull(schedule());
    }
}
