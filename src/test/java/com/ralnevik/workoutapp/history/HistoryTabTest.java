/*
 * Runs the main screen's History tab on the real views with three completed sessions: two on the
 * 10th of the current month and one on the 12th, leaving the 11th empty. Helpers lay out the
 * history list, walk the view tree for text views or calendar cells, and find a calendar day by
 * the date its cell holds. The tests check which days the calendar marks, the newest-first order
 * of the list, what tapping a day opens, and how the rate prompt row leads either to the store or
 * to a feedback mail. An opened session is identified by the id passed in the intent.
 */
package com.ralnevik.workoutapp.history;

import static com.ralnevik.workoutapp.ScreenTestHelpers.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.preferences.SharedPreferencesStore;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.ralnevik.workoutapp.main.MainActivity;
import com.ralnevik.workoutapp.workoutsessionsummary.WorkoutSessionSummaryActivity;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import spans.DaySpan;

/** The History tab of the main screen with three sessions logged on two days. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTabTest {

    /**
     * A plain activity used only to receive the intent that MainActivity's start method builds.
     */
    private final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    private Realm realm;

    @Before
    public void setUp() {
        realm = Realm.getDefaultInstance();
        // the store lives as long as the process, so each test starts without sessions
        realm.executeTransaction(r -> r.where(WorkoutSession.class).findAll().deleteAllFromRealm());
        // The ids are what the summary intent carries; the names are what the list and the picker
        // show.
        addSession("morning", "Morning Run", at(10, 8));
        addSession("evening", "Evening Lift", at(10, 18));
        addSession("legs", "Leg Day", at(12, 9));
    }

    @After
    public void tearDown() {
        realm.close();
    }

    private void addSession(String id, String name, long startDate) {
        realm.executeTransaction(r -> {
            WorkoutSession session = r.createObject(WorkoutSession.class, id);
            session.setName(name);
            session.setStartDate(startDate);
            // One hour in milliseconds, so every session here ends on the day it starts.
            session.setEndDate(startDate + 3_600_000L);
            session.setComplete(true);
        });
    }

    /** A day of the month the calendar opens on. */
    private static long at(int day, int hour) {
        // Uses the current month and year, so the days fall in the month the calendar opens on.
        // Seconds and milliseconds keep the current time's values, which doesn't change the day.
        // For example, at(10, 18) is 18:00 on the 10th of this month.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        return calendar.getTimeInMillis();
    }

    private MainActivity openHistory() {
        // Goes through startWithHistoryView, so the activity is built from the same intent the app
        // would send.
        MainActivity.startWithHistoryView(caller);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        layOut(activity);
        return activity;
    }

    private static View layOut(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        // Idles the looper, lays the list out with a 5000 extent and returns it, so callers can
        // search the fresh rows.
        return laidOut(activity.findViewById(R.id.history_recycler_view), 5000);
    }

    /**
     * Depth-first, parent before children, so matches come out in view-tree order, which for a
     * list is its row order.
     */
    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    private static List<String> texts(View root) {
        List<TextView> views = new ArrayList<>();
        collect(root, TextView.class, views);
        List<String> texts = new ArrayList<>();
        for (TextView view : views) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    private static View withText(View root, String text) {
        List<TextView> views = new ArrayList<>();
        collect(root, TextView.class, views);
        for (TextView view : views) {
            // contentEquals compares the characters, so styled text still matches a plain string.
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        throw new AssertionError("no " + text + " in " + texts(root));
    }

    /** The calendar's cell for a day of the month shown (its day views are package-private). */
    private static CheckedTextView dayView(Activity activity, int day) throws Exception {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, day);
        List<CheckedTextView> cells = new ArrayList<>();
        collect(activity.findViewById(R.id.calendar_view), CheckedTextView.class, cells);
        for (CheckedTextView cell : cells) {
            // The cell class isn't public, so getDate has to be made accessible before it can be
            // invoked.
            java.lang.reflect.Method getDate = cell.getClass().getMethod("getDate");
            getDate.setAccessible(true);
            // Cells for days of the neighbouring months hold other dates, so comparing whole dates
            // picks this month's cell.
            if (CalendarDay.from(calendar).equals(getDate.invoke(cell))) {
                return cell;
            }
        }
        throw new AssertionError("no day " + day);
    }

    private static boolean marked(CheckedTextView day) {
        // A day counts as marked only when its text is spanned and carries at least one DaySpan.
        return day.getText() instanceof Spanned
                && ((Spanned) day.getText()).getSpans(0, day.getText().length(), DaySpan.class).length > 0;
    }

    @Test
    public void theCalendarMarksTheDaysAndTheListShowsTheSessionsNewestFirst() throws Exception {
        // The first day of the week is written to the default preferences before the screen opens,
        // so the calendar can be checked to start on Wednesday.
        RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName()
                + "_preferences", 0).edit().putString(SharedPreferencesStore.KEY_FIRST_DAY_OF_WEEK, "WEDNESDAY").commit();
        MainActivity activity = openHistory();

        MaterialCalendarView calendar = activity.findViewById(R.id.calendar_view);
        assertEquals(Calendar.WEDNESDAY, calendar.getFirstDayOfWeek());
        assertTrue(marked(dayView(activity, 10)));
        assertFalse(marked(dayView(activity, 11)));
        assertTrue(marked(dayView(activity, 12)));

        List<String> texts = texts(activity.findViewById(R.id.history_recycler_view));
        int legs = texts.indexOf("Leg Day");
        int evening = texts.indexOf("Evening Lift");
        int morning = texts.indexOf("Morning Run");
        // indexOf gives -1 for a missing name, so requiring legs >= 0 and strictly rising indices
        // also proves that all three rows are present.
        assertTrue(texts.toString(), legs >= 0 && legs < evening && evening < morning);
    }

    @Test
    public void aDateOpensItsSessionOrOffersItsSessionsAndAnEmptyDayNothing() throws Exception {
        MainActivity activity = openHistory();

        // The 12th has one session, so the tap opens its summary straight away, with no picker.
        dayView(activity, 12).performClick();
        Intent summary = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkoutSessionSummaryActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals("legs", summary.getStringExtra("WORKOUT_SESSION"));

        dayView(activity, 10).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, picker.getListView().getAdapter().getCount());
        // The test doesn't assume the picker's order; it finds the evening session's position
        // first.
        int evening = "Evening Lift".equals(picker.getListView().getAdapter().getItem(0)) ? 0 : 1;
        picker.getListView().performItemClick(null, evening, evening);
        assertEquals("evening", shadowOf(activity).getNextStartedActivity().getStringExtra("WORKOUT_SESSION"));

        picker.dismiss();
        dayView(activity, 11).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The empty 11th starts nothing, and the latest dialog is still the dismissed picker, so
        // no new dialog was shown.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aDateWithARunningSessionOpensOnlyItsFinishedOne() throws Exception {
        // This session has only a start date and isn't marked complete. The 12th still opens legs
        // directly instead of offering a picker.
        realm.executeTransaction(r -> r.createObject(WorkoutSession.class, "running").setStartDate(at(12, 18)));
        MainActivity activity = openHistory();

        dayView(activity, 12).performClick();
        assertEquals("legs", shadowOf(activity).getNextStartedActivity().getStringExtra("WORKOUT_SESSION"));
    }

    @Test
    public void theRatePromptLeadsToTheStoreOrToFeedbackAndThenGoes() {
        MainActivity activity = openHistory();
        // The three completed sessions from setUp are enough for the rate prompt row to appear.
        withText(activity.findViewById(R.id.history_recycler_view), "Are you enjoying the app?");
        withText(activity.findViewById(R.id.history_recycler_view), "Yes!").performClick();
        // The list is laid out again because the answer changes the prompt row's content.
        withText(layOut(activity), "How about a rating in the store, then?");
        withText(activity.findViewById(R.id.history_recycler_view), "OK, sure").performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("market://details?id="));
        // After the store is opened, the prompt row is gone.
        assertFalse(texts(layOut(activity)).contains("OK, sure"));

        // The prompt is enabled again before the second opening, whatever the first answer left
        // stored.
        new SharedPreferencesStore(activity).setRatingPromptEnabled(true);
        MainActivity again = openHistory();
        withText(again.findViewById(R.id.history_recycler_view), "Not really").performClick();
        withText(layOut(again), "Would you tell us what to improve?");
        withText(again.findViewById(R.id.history_recycler_view), "OK, sure").performClick();
        // The started intent wraps the mail intent in EXTRA_INTENT, and the wrapped mail intent is
        // the one checked.
        Intent mail = shadowOf(again).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString().startsWith("mailto:"));
        assertFalse(new SharedPreferencesStore(again).isRatingPromptEnabled());
    }
}
