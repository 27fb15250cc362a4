/*
 * Tests the body page of the Dashboard, opened by MainActivity with the START_WITH_BODY_VIEW
 * extra, as the reminder notification opens it. setUp resets the shared store each time. It loads
 * the bundled measurements if there are none, removes all logs and reminders, clears the weight
 * goal, untracks Chest and adds a single 82 kg weight log from three days ago. The tests log
 * values, set a goal, edit and delete history entries, schedule a weigh-in reminder and fire it,
 * and track a new measurement once premium is on. Rows of the list are found by a visible label
 * and then by a view id.
 */
package com.ralnevik.workoutapp.body;

import static com.ralnevik.workoutapp.ScreenTestHelpers.collectViewsWithId;
import static com.ralnevik.workoutapp.ScreenTestHelpers.idleMainLooper;
import static com.ralnevik.workoutapp.ScreenTestHelpers.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Measurement;
import com.ralnevik.workoutapp.data.model.MeasurementLog;
import com.ralnevik.workoutapp.data.model.Reminder;
import com.ralnevik.workoutapp.data.model.ReminderType;
import com.ralnevik.workoutapp.main.MainActivity;
import com.ralnevik.workoutapp.measurementhistory.MeasurementHistoryActivity;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** The Dashboard's body page as the reminder notification opens it. */
@RunWith(RobolectricTestRunner.class)
// tall enough that the whole body list is laid out
@Config(qualifiers = "w360dp-h3000dp")
public class BodyScreenTest {

    /**
     * The id used to look up the bundled weight measurement. If the seeded data lacks it,
     * findFirst returns null and setUp fails.
     */
    private static final String WEIGHT = "3e4f5a6b-7c8d-4e9f-a0b1-000000000001";
    /**
     * 24 × 60 × 60 × 1000 ms in one day.
     */
    private static final long DAY = 86400000L;

    /**
     * Rows are found by their visible, localized label, so the name comes from the resources
     * rather than the stored name.
     */
    private final String weightName = RuntimeEnvironment.getApplication().getString(R.string.measurement_weight);

    private final Application application = RuntimeEnvironment.getApplication();
    private Realm realm;

    @Before
    public void setUp() {
        realm = Realm.getDefaultInstance();
        // the store outlives a test
        realm.executeTransaction(r -> {
            // the splash screen's first start seeds the bundled measurements
            if (r.where(Measurement.class).findAll().isEmpty()) {
                try {
                    r.createOrUpdateAllFromJson(Measurement.class, application.getAssets().open("measurements.json"));
                } catch (java.io.IOException e) {
                    throw new AssertionError(e);
                }
            }
            // With logs and reminders removed, each test starts with exactly the one weight log
            // added below and no reminder.
            r.where(MeasurementLog.class).findAll().deleteAllFromRealm();
            r.where(Reminder.class).findAll().deleteAllFromRealm();
            Measurement weight = r.where(Measurement.class).equalTo(Measurement.ID, WEIGHT).findFirst();
            // The goal is cleared so j66 sees only the goal it sets itself.
            weight.setGoalValue(null);
            // Chest starts untracked, so in j69 only the tap on its checkbox can make it tracked.
            r.where(Measurement.class).equalTo(Measurement.NAME, "Chest").findFirst().setTracked(false);
            MeasurementLog log = r.createObject(MeasurementLog.class, UUID.randomUUID().toString());
            log.setMeasurement(weight);
            log.setValue(82f);
            log.setMeasurementUnit(com.ralnevik.workoutapp.data.model.MeasurementUnit.KILOGRAMS);
            // The log is dated three days back, so a value logged during a test sorts after it. In
            // weightLogs(), index 0 is this log and index 1 is the new one.
            log.setDate(System.currentTimeMillis() - 3 * DAY);
        });
    }

    @After
    public void tearDown() {
        realm.close();
    }

    /**
     * The Dashboard fragment in main_container holds the pages as child fragments. The body page
     * is picked by its type, and the test fails if none is there.
     */
    private BodyFragment openBody() {
        Intent intent = new Intent(application, MainActivity.class).putExtra("START_WITH_BODY_VIEW", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idleMainLooper();
        Fragment dashboard = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        for (Fragment fragment : dashboard.getChildFragmentManager().getFragments()) {
            if (fragment instanceof BodyFragment) return (BodyFragment) fragment;
        }
        throw new AssertionError("no body page");
    }

    /** The first view with this id whose list row holds the given text. */
    private static View inRowWith(View root, int id, String text) {
        List<View> found = new ArrayList<>();
        collectViewsWithId(root, id, found);
        for (View view : found) {
            if (containsText(rowOf(view), text)) return view;
        }
        return null;
    }

    /**
     * Climbs to the direct child of a RecyclerView, which is the row. The view must sit inside a
     * RecyclerView, since the loop casts each parent to View.
     */
    private static View rowOf(View view) {
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /**
     * Exact depth-first text match anywhere under the view.
     */
    private static boolean containsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (containsText(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    private static String textOf(View root, int id, String rowText) {
        return ((TextView) inRowWith(root, id, rowText)).getText().toString();
    }

    /**
     * idle() first, so a dialog shown by the last tap has been committed. The result is null once
     * the dialog is dismissed.
     */
    private DialogFragment inputDialog(BodyFragment body) {
        idleMainLooper();
        return (DialogFragment) body.getParentFragmentManager().findFragmentByTag("MEASUREMENT_INPUT");
    }

    /**
     * Types the text and taps save. The idle lets a dismissal or a list refresh take effect before
     * the next check.
     */
    private void enterAndSave(DialogFragment dialog, String text) {
        ((EditText) dialog.getView().findViewById(R.id.measurement_value_edit_text)).setText(text);
        dialog.getView().findViewById(R.id.save_button).performClick();
        idleMainLooper();
    }

    private List<MeasurementLog> weightLogs() {
        // Sorted by date, oldest first.
        return realm.where(MeasurementLog.class).equalTo(MeasurementLog.MEASUREMENT_ID, WEIGHT).sort(MeasurementLog.DATE).findAll();
    }

    @Test
    public void j64BodyPageShowsTheTrackedMeasurementsWithTheirLatestValues() {
        BodyFragment body = openBody();
        View root = body.getView();
        // contains() lets the check pass whatever unit or number format is shown around the value.
        assertTrue(textOf(root, R.id.current_measurement_text_view, weightName).contains("82"));
        assertNotNull(inRowWith(root, R.id.measurement_name_text_view, application.getString(R.string.text_body_fat_percentage)));
        assertNotNull(root.findViewById(R.id.add_reminder_button));
    }

    @Test
    public void j65LoggingAWeightRefusesEmptyOrNonNumericTextAndShowsTheNewValue() {
        BodyFragment body = openBody();
        // The value text itself has no click listener. The loop below climbs to the nearest
        // ancestor that has one, which opens the value dialog.
        View summaryRow = inRowWith(body.getView(), R.id.current_measurement_text_view, weightName);
        while (!summaryRow.hasOnClickListeners()) summaryRow = (View) summaryRow.getParent();
        summaryRow.performClick();
        DialogFragment dialog = inputDialog(body);
        assertEquals(weightName, ((TextView) dialog.getView().findViewById(R.id.measurement_title_text_view)).getText().toString());

        // An empty text and a non-numeric text are both refused. The log count stays at one and
        // the dialog stays open.
        enterAndSave(dialog, "");
        enterAndSave(dialog, "abc");
        assertEquals(1, weightLogs().size());
        assertNotNull(inputDialog(body));

        // A comma decimal is accepted: "80,5" is stored as 80.5, and the dialog closes.
        enterAndSave(dialog, "80,5");
        assertNull(inputDialog(body));
        assertEquals(2, weightLogs().size());
        assertEquals(80.5f, weightLogs().get(1).getValue(), 0.001f);
        // The page shows the new value with a decimal point, so the latest log now drives the
        // summary.
        assertTrue(textOf(body.getView(), R.id.current_measurement_text_view, weightName).contains("80.5"));
    }

    @Test
    public void j66SettingAGoalStoresItOnTheMeasurement() {
        BodyFragment body = openBody();
        inRowWith(body.getView(), R.id.set_goal_button, weightName).performClick();
        // The goal dialog saves to the measurement itself, so the log count stays at one.
        enterAndSave(inputDialog(body), "75");
        assertEquals(75f, realm.where(Measurement.class).equalTo(Measurement.ID, WEIGHT).findFirst().getGoalValue(), 0.001f);
        assertEquals(1, weightLogs().size());
    }

    @Test
    public void j67HistoryListsTheLogsAndEditsAndDeletesOne() {
        BodyFragment body = openBody();
        inRowWith(body.getView(), R.id.view_history_button, weightName).performClick();
        Intent started = shadowOf(body.getActivity()).getNextStartedActivity();
        assertEquals(MeasurementHistoryActivity.class.getName(), started.getComponent().getClassName());

        MeasurementHistoryActivity history = Robolectric.buildActivity(MeasurementHistoryActivity.class, started).setup().get();
        idleMainLooper();
        View list = history.findViewById(R.id.measurement_history_recycler_view);
        // Only one log exists, so the first edit button in the list belongs to that log.
        list.findViewById(R.id.edit_button).performClick();
        idleMainLooper();
        DialogFragment dialog = (DialogFragment) history.getSupportFragmentManager().findFragmentByTag("MEASUREMENT_INPUT");
        // Editing changes the value in place: the count stays one and the value becomes 81.
        enterAndSave(dialog, "81");
        assertEquals(1, weightLogs().size());
        assertEquals(81f, weightLogs().get(0).getValue(), 0.001f);

        list.findViewById(R.id.delete_button).performClick();
        // The delete asks for confirmation. The latest dialog's positive button confirms it.
        idleMainLooper();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idleMainLooper();
        assertEquals(0, weightLogs().size());
        // With the last log gone, the history screen shows its empty text.
        assertEquals(View.VISIBLE, history.findViewById(R.id.measurement_history_empty_text_view).getVisibility());
    }

    @Test
    public void j68AWeighInReminderIsStoredScheduledAndItsAlarmPostsTheNotification() {
        // The permission is granted so the receiver below may post the notification.
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        BodyFragment body = openBody();
        body.getView().findViewById(R.id.add_reminder_button).performClick();
        idleMainLooper();
        MaterialTimePicker picker = (MaterialTimePicker) body.getChildFragmentManager().findFragmentByTag("TimePicker");
        // The time picker opens at 7. Confirming without a change stores that hour.
        assertEquals(7, picker.getHour());
        picker.getView().findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();
        idleMainLooper();

        Reminder reminder = realm.where(Reminder.class).equalTo(Reminder.TYPE, ReminderType.WEIGH_IN.toString()).findFirst();
        assertEquals(7, reminder.getHourOfDay());
        // Sunday and Wednesday must be among the days enabled by default.
        assertTrue(reminder.isEnabled() && reminder.isSunday() && reminder.isWednesday());
        // Once a reminder exists, the add-reminder button is removed from the page.
        assertNull(body.getView().findViewById(R.id.add_reminder_button));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) application.getSystemService(Context.ALARM_SERVICE));
        // The reminder is scheduled as an alarm that repeats once a day.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // The intent saved in the alarm's PendingIntent is delivered straight to the receiver, as
        // the firing alarm would do.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        new reminders.ReminderReceiver().onReceive(application, fired);

        NotificationManager notifications = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        // The notification must open MainActivity with the body extra, which is the same start
        // that openBody() uses.
        Intent opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertTrue(opens.getBooleanExtra("START_WITH_BODY_VIEW", false));
    }

    @Test
    public void j69AddingMoreMeasurementsIsPaidAndTickingOneTracksIt() {
        BodyFragment body = openBody();
        // The button is found by its literal text "Add measurements".
        View addMore = withText(body.getView(), "Add measurements");
        addMore.performClick();
        // A free user who taps it is sent to the purchase screen.
        assertEquals("com.ralnevik.workoutapp.inapppurchase.InAppPurchaseActivity",
                shadowOf(body.getActivity()).getNextStartedActivity().getComponent().getClassName());

        // The premium flag is written straight into the default preferences file, under the
        // store's own key.
        application.getSharedPreferences(application.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean(app.preferences.SharedPreferencesStore.KEY_PREMIUM, true).commit();
        try {
            addMore.performClick();
            Intent started = shadowOf(body.getActivity()).getNextStartedActivity();
            assertEquals(com.ralnevik.workoutapp.measurements.MeasurementsActivity.class.getName(), started.getComponent().getClassName());
            android.app.Activity measurements = Robolectric.buildActivity(com.ralnevik.workoutapp.measurements.MeasurementsActivity.class, started).setup().get();
            idleMainLooper();
            String chest = application.getString(R.string.measurement_chest);
            inRowWith(measurements.findViewById(R.id.measurements_recyclerview), R.id.checkbox, chest).performClick();
            assertTrue(realm.where(Measurement.class).equalTo(Measurement.NAME, "Chest").findFirst().isTracked());
        } finally {
            // The finally puts the flag back to false even when an assertion fails.
            application.getSharedPreferences(application.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                    .edit().putBoolean(app.preferences.SharedPreferencesStore.KEY_PREMIUM, false).commit();
        }
    }
}
