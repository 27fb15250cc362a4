/*
 * Checks the schedule detail screen under Robolectric, opened through its start helper or through
 * a shared link that MainActivity forwards. The tests cover the texts shown, using a schedule so
 * that it appears on home, and duplicating into the editor. They also cover deleting only after
 * the dialog is confirmed, and sharing and then downloading a schedule within the free-user limit.
 * setUp removes custom schedules and tearDown clears the current schedule, because the Realm store
 * persists between tests. Work that ends off the main thread is waited for with await, which keeps
 * idling the main looper until a result appears.
 */
package com.ralnevik.workoutapp.scheduledetail;

import static com.ralnevik.workoutapp.ScreenTestHelpers.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.ScheduleTestData;
import com.ralnevik.workoutapp.data.model.Schedule;
import com.ralnevik.workoutapp.data.model.UserPreferences;
import com.ralnevik.workoutapp.data.model.Workout;
import com.ralnevik.workoutapp.editschedule.EditScheduleActivity;
import com.ralnevik.workoutapp.inapppurchase.InAppPurchaseActivity;
import com.ralnevik.workoutapp.main.MainActivity;

import edit.EditMode;
import io.realm.Realm;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The schedule detail screen, opened as the Schedules tab does or from a shared link. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleDetailActivityTest {

    /**
     * The id of the bundled schedule that the tests expect to be named "Strength Basics".
     */
    private static final String STRENGTH_BASICS = "549f0083-e107-4dfb-9d8b-3ac68f43896a";

    /**
     * Serves only to call the start helper and capture the intent it starts.
     */
    private final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    private Realm realm;

    @Before
    public void setUp() {
        realm = Realm.getDefaultInstance();
        // Only custom schedules are removed, so the bundled ones stay for every test.
        realm.executeTransaction(ScheduleTestData::deleteCustomSchedules);
    }

    @After
    public void tearDown() {
        // The use test makes a schedule current, so it is cleared here; findFirst expects a
        // preferences row to exist.
        realm.executeTransaction(r -> r.where(UserPreferences.class).findFirst().setCurrentSchedule(null));
        realm.close();
    }

    private ScheduleDetailActivity open(Intent intent) {
        ScheduleDetailActivity activity = Robolectric.buildActivity(ScheduleDetailActivity.class, intent).setup().get();
        // Idling runs the loading work the activity posted, so its views are filled before the
        // test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private ScheduleDetailActivity open(String scheduleId) {
        // The screen opens from the intent the real start helper builds, so the extras match the
        // app's own path.
        ScheduleDetailActivity.start(caller, scheduleId);
        return open(shadowOf(caller).getNextStartedActivity());
    }

    private Schedule schedule(String id) {
        return realm.where(Schedule.class).equalTo("id", id).findFirst();
    }

    /** A custom schedule with the two workouts of Strength Basics, as a duplicate makes it. */
    private Schedule customSchedule(String name) {
        // copyFromRealm gives an unmanaged copy that can be edited outside a transaction;
        // setNewIds keeps it from overwriting the original's rows when inserted.
        Schedule copy = realm.copyFromRealm(schedule(STRENGTH_BASICS));
        copy.setNewIds();
        copy.realmSet$name(name);
        copy.setCustom(true);
        realm.executeTransaction(r -> r.insertOrUpdate(copy));
        // Queried again so the caller gets the managed object, not the unmanaged copy.
        return schedule(copy.getId());
    }

    /** The texts shown in the view, laid out on a phone-sized area. */
    private static String texts(View root) {
        shadowOf(Looper.getMainLooper()).idle();
        laidOut(root, 4000);
        // The leading '|' means every text is bounded on both sides, so contains("|Strength
        // Basics|") matches whole texts only.
        StringBuilder texts = new StringBuilder("|");
        collect(root, texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        // Every TextView counts, buttons included, whether it is visible or empty; unlike a
        // visibility filter, this reads everything that was laid out.
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Runs the main looper until the background work it waits for has posted its answer. */
    private static <T> T await(Supplier<T> answer) throws InterruptedException {
        // Allows ten seconds of wall-clock time: each round sleeps 20 ms so background threads can
        // progress, then idles the looper to run the callbacks they posted.
        long end = System.currentTimeMillis() + 10000;
        T value;
        while ((value = answer.get()) == null) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return value;
    }

    @Test
    public void detailShowsTheScheduleAndUseMakesItCurrentOnHome() {
        ScheduleDetailActivity activity = open(STRENGTH_BASICS);
        String shown = texts(activity.findViewById(R.id.schedule_detail_recycler_view));
        assertTrue(shown, shown.contains("|Strength Basics|"));
        for (Workout workout : schedule(STRENGTH_BASICS).getWorkouts()) {
            assertTrue(shown, shown.contains("|" + workout.getName() + "|"));
        }

        Button use = activity.findViewById(R.id.use_schedule_button);
        assertEquals(activity.getString(R.string.use_schedule), use.getText().toString());
        // Using the schedule makes it current and starts the main screen.
        use.performClick();
        assertEquals(STRENGTH_BASICS, realm.where(UserPreferences.class).findFirst().getCurrentSchedule().getId());
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Home is built from the intent that was started, so it shows what that flow leads to.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertTrue(texts(home.findViewById(R.id.home_recycler_view)).contains("|Strength Basics|"));
    }

    @Test
    public void duplicateOpensTheCopyInTheEditorAndDeleteAsksFirst() {
        ScheduleDetailActivity activity = open(STRENGTH_BASICS);
        shadowOf(activity).clickMenuItem(R.id.duplicate_schedule_button);
        // The editor is started for a result, in add mode, with the id of the new copy in the
        // "SCHEDULE" extra.
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(EditScheduleActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(EditMode.ADD, edit.getSerializableExtra("MODE"));
        Schedule copy = schedule(edit.getStringExtra("SCHEDULE"));
        assertEquals("Strength Basics", copy.getName());
        assertTrue(copy.isCustom());
        assertEquals(2, copy.getWorkouts().size());
        // The copy's workouts have new ids, not links to the bundled schedule's workouts.
        assertNotEquals(schedule(STRENGTH_BASICS).getWorkouts().get(0).getId(), copy.getWorkouts().get(0).getId());

        ScheduleDetailActivity custom = open(copy.getId());
        shadowOf(custom).clickMenuItem(R.id.delete_schedule_button);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling the dialog has to leave the schedule in the store.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(schedule(copy.getId()));

        shadowOf(custom).clickMenuItem(R.id.delete_schedule_button);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(custom.isFinishing());
        assertNull(schedule(edit.getStringExtra("SCHEDULE")));
        // No custom schedule remains.
        assertEquals(0, realm.where(Schedule.class).equalTo("custom", true).findAll().size());
    }

    @Test
    public void sharedLinkOpensTheScheduleAndDownloadSavesItAsANewCustomScheduleWithinTheFreeLimit() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A custom schedule is the one shared here, and the same schedule later counts against the
        // free limit.
        Schedule mine = customSchedule("Shared plan");
        String mineId = mine.getId();

        ScheduleDetailActivity detail = open(mineId);
        shadowOf(detail).clickMenuItem(R.id.share_schedule_button);
        // Sharing finishes off the main thread, so the send intent is waited for.
        Intent send = await(() -> shadowOf(detail).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri link = Uri.parse(send.getStringExtra(Intent.EXTRA_TEXT));
        // The shared text must parse as a link with the app's host.
        assertEquals("workoutapp.app.link", link.getHost());

        Intent view = new Intent(Intent.ACTION_VIEW, link);
        // The manifest routes this link to MainActivity, which forwards it to the detail screen.
        assertEquals(MainActivity.class.getName(),
                context.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, view).setup().get();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ScheduleDetailActivity.class.getName(), opened.getComponent().getClassName());

        ActivityController<ScheduleDetailActivity> controller = Robolectric.buildActivity(ScheduleDetailActivity.class, opened).setup();
        ScheduleDetailActivity imported = controller.get();
        Button download = imported.findViewById(R.id.use_schedule_button);
        // The download button appears only once the shared schedule has been loaded.
        await(() -> download.getVisibility() == View.VISIBLE ? download : null);
        assertEquals(imported.getString(R.string.download_schedule), download.getText().toString());
        assertTrue(texts(imported.findViewById(R.id.schedule_detail_recycler_view)).contains("|Shared plan|"));

        // a free user with a custom schedule already is sent to the purchase screen
        download.performClick();
        // The user is sent to purchase and nothing is saved, so the original is still the only
        // custom schedule.
        assertEquals(InAppPurchaseActivity.class.getName(), shadowOf(imported).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, realm.where(Schedule.class).equalTo("custom", true).findAll().size());
        realm.executeTransaction(r -> {
            // cascadeDelete runs on the live object before deleteFromRealm, since the object can
            // no longer be used once deleted; each line looks it up again.
            schedule(mineId).cascadeDelete();
            schedule(mineId).deleteFromRealm();
        });
        // The activity goes through pause and resume, as when coming back from the purchase
        // screen, before the second click.
        controller.pause().resume();
        download.performClick();
        assertTrue(imported.isFinishing());
        Schedule saved = realm.where(Schedule.class).equalTo("custom", true).findFirst();
        assertEquals("Shared plan", saved.getName());
        // The downloaded schedule is saved under a new id, not over the schedule it came from.
        assertNotEquals(mineId, saved.getId());
        assertEquals(2, saved.getWorkouts().size());
    }
}
