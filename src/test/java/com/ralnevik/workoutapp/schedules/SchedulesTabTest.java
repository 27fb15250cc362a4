/*
 * Drives the Schedules tab inside the real MainActivity under Robolectric, with the frame clock
 * paused. Each test opens the tab through openSchedulesTab, finds rows by their visible text with
 * rowShowing, taps them, and reads the activity the tap started. startedClass and
 * getNextStartedActivity each consume one recorded start, so the assertions must follow the taps
 * in order. Premium starts unpaid and only setPaid changes it; custom schedules are cleared before
 * each test so the free limit starts empty.
 */
package com.ralnevik.workoutapp.schedules;

import static com.ralnevik.workoutapp.ScreenTestHelpers.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.preferences.SharedPreferencesStore;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.ScheduleTestData;
import com.ralnevik.workoutapp.data.model.Schedule;
import com.ralnevik.workoutapp.editschedule.EditScheduleActivity;
import com.ralnevik.workoutapp.inapppurchase.InAppPurchaseActivity;
import com.ralnevik.workoutapp.main.MainActivity;
import com.ralnevik.workoutapp.workoutdetail.WorkoutDetailActivity;

import edit.EditMode;
import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/** The Schedules tab as the main screen shows it. */
@RunWith(RobolectricTestRunner.class)
public class SchedulesTabTest {

    private Realm realm;

    @Before
    public void setUp() {
        // The carousels scroll on without end; frames run only as the test moves the clock.
        ShadowChoreographer.setPaused(true);
        realm = Realm.getDefaultInstance();
        realm.executeTransaction(ScheduleTestData::deleteCustomSchedules);
    }

    @After
    public void tearDown() {
        realm.close();
    }

    /**
     * Set by openSchedulesTab and kept so that a test can later move the same activity through
     * pause and resume.
     */
    private ActivityController<MainActivity> main;

    private MainActivity openSchedulesTab() {
        // setup takes the activity through create, start and resume before the tab is chosen.
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        MainActivity activity = main.get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_schedules);
        // Idling the main looper runs the work that selecting the tab posted.
        shadowOf(Looper.getMainLooper()).idle();
        // with the frame clock paused the tab's transaction waits; run it as the next frame would
        activity.getSupportFragmentManager().executePendingTransactions();
        // The list is laid out through laidOut before returning, since rowShowing can find rows
        // only among views that exist.
        RecyclerView list = activity.findViewById(R.id.schedules_recycler_view);
        laidOut(list, 20000);
        return activity;
    }

    /** The clickable row or card that shows the text. */
    private static View rowShowing(View root, String text) {
        // Depth-first search: a TextView whose whole text equals the string is the match, and the
        // walk then climbs to the first ancestor with a click listener. If the climb reaches a
        // parent that is not a View, there is no clickable ancestor and null is returned.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View view = root;
            while (!view.hasOnClickListeners()) {
                ViewParent parent = view.getParent();
                if (!(parent instanceof View)) return null;
                view = (View) parent;
            }
            return view;
        }
        // Children are searched in order and the first match wins, so when two rows show the same
        // text, only the earlier one is returned.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = rowShowing(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String startedClass(MainActivity activity) {
        // Takes the next recorded start off the queue, so each call sees a later start; with none
        // recorded, getNextStartedActivity gives null and this line throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Only a test's own call sets paid; billing answers unpaid. */
    private static void setPaid() {
        Context context = RuntimeEnvironment.getApplication();
        // commit stores the premium flag before returning, so the next tap already reads paid.
        context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean(SharedPreferencesStore.KEY_PREMIUM, true).commit();
    }

    @Test
    public void catalogueShowsSchedulesAndASingleWorkoutOpensBehindThePremiumGate() {
        MainActivity activity = openSchedulesTab();
        View list = activity.findViewById(R.id.schedules_recycler_view);
        assertNotNull(rowShowing(list, "Beginner Full Body"));
        assertNotNull(rowShowing(list, "Strength Basics"));

        // Workout.isPremium answers true for every workout: a free user is sent to the purchase screen
        rowShowing(list, "Arm Day").performClick();
        // Unpaid, the tap starts the purchase screen instead of the workout.
        assertEquals(InAppPurchaseActivity.class.getName(), startedClass(activity));

        setPaid();
        rowShowing(list, "Arm Day").performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkoutDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Once paid, the same row opens the workout detail, with the workout id passed in the
        // WORKOUT extra.
        assertEquals("b1a2c3d4-0002-4e5f-8a9b-0c1d2e3f4a5b", detail.getStringExtra("WORKOUT"));
    }

    @Test
    public void fabCreatesACustomScheduleAndOpensItsEditorOnceForAFreeUser() {
        MainActivity activity = openSchedulesTab();
        activity.findViewById(R.id.fab).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditScheduleActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(EditMode.ADD, edit.getSerializableExtra("MODE"));
        // The editor receives ADD as MODE and the new schedule's id in SCHEDULE; finding that id
        // in Realm proves the schedule was already stored, under the default custom name.
        Schedule created = realm.where(Schedule.class).equalTo("id", edit.getStringExtra("SCHEDULE")).findFirst();
        assertEquals(activity.getString(R.string.default_custom_schedule_name), created.getName());

        // back on the tab, the list is read again: a second free schedule goes to the purchase screen
        main.pause().resume();
        activity.findViewById(R.id.fab).performClick();
        assertEquals(InAppPurchaseActivity.class.getName(), startedClass(activity));
        // The count stays at 1: the refused tap stored nothing.
        assertEquals(1, realm.where(Schedule.class).equalTo("custom", true).findAll().size());
    }
}
