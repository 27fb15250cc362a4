/*
 * Checks the reminders screen reached from the settings, and the reminder alarms and
 * notifications, under Robolectric against the default Realm store. The first test takes one
 * workout reminder through its whole life: it is added through the type dialog, its days are
 * changed, a time is set in the Material time picker, and it is switched off and deleted. After
 * each step the test checks both the live Realm object and the alarms the shadow alarm manager
 * holds. The second test writes reminders straight to the store, sends a boot broadcast so their
 * alarms are set again, and fires each alarm. It then reads the notifications that were posted and
 * the intents they open.
 */
package com.ralnevik.workoutapp.reminders;

import static com.ralnevik.workoutapp.ScreenTestHelpers.idleMainLooper;
import static com.ralnevik.workoutapp.ScreenTestHelpers.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.SettingsEntries;
import com.ralnevik.workoutapp.data.model.Reminder;
import com.ralnevik.workoutapp.data.model.ReminderType;
import com.ralnevik.workoutapp.main.MainActivity;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/** The reminders screen from the settings, and the reminders' alarms and notifications. */
@RunWith(RobolectricTestRunner.class)
public class RemindersActivityTest {

    private final Application application = RuntimeEnvironment.getApplication();
    private Realm realm;

    @Before
    public void setUp() {
        realm = Realm.getDefaultInstance();
        // the store outlives a test
        realm.executeTransaction(r -> r.where(Reminder.class).findAll().deleteAllFromRealm());
    }

    @After
    public void tearDown() {
        realm.close();
    }

    /**
     * Gives the shadow of the system alarm manager, whose scheduled-alarm list shows what the app
     * has set or cancelled.
     */
    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) application.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * A depth-first search that returns the first view of the given type, including the root
     * itself, or null if there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list's first row, laid out afresh. */
    private static View firstRow(RecyclerView list) {
        // Rows may be rebound or replaced after any click, so callers fetch the first row again
        // each time; getChildAt returns null once the list is empty.
        idleMainLooper();
        return laidOut(list, 1920).getChildAt(0);
    }

    @Test
    public void j90AWorkoutReminderIsAddedEditedSwitchedOffAndDeleted() {
        // a 24-hour clock: the picker then has no AM/PM toggle, whose shapes take minutes to measure here
        Settings.System.putString(application.getContentResolver(), Settings.System.TIME_12_24, "24");
        // SettingsEntries.open gives the intent that the settings entry uses.
        RemindersActivity activity = Robolectric.buildActivity(RemindersActivity.class,
                SettingsEntries.open("reminders")).setup().get();

        activity.findViewById(R.id.add_reminder_button).performClick();
        idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView types = find(dialog.getWindow().getDecorView(), RecyclerView.class);
        // The dialog offers two reminder types.
        assertEquals(2, types.getAdapter().getItemCount());
        // Called only for its layout pass, so that both type rows exist as child views to read.
        firstRow(types);
        for (int i = 0; i < 2; i++) {
            TextView type = (TextView) types.getChildAt(i);
            // The workout type is picked by its label rather than by its position, since the rows'
            // order is not fixed here.
            if (type.getText().toString().equals(activity.getString(R.string.reminder_label_workout))) type.performClick();
        }
        // Picking a type closes the dialog and creates the reminder at once, with no further form.
        assertFalse(dialog.isShowing());
        Reminder reminder = realm.where(Reminder.class).findFirst();
        assertEquals(ReminderType.WORKOUT, reminder.getType());
        // A new reminder starts enabled on every day, so one alarm is already scheduled.
        assertTrue(reminder.isEnabled() && reminder.isMonday() && reminder.isSunday());
        assertEquals(1, alarms().getScheduledAlarms().size());

        RecyclerView list = activity.findViewById(R.id.reminders_recycler_view);
        // The toggle is clicked before the day labels are used; clicking Monday then clears that
        // day and leaves Tuesday set.
        firstRow(list).findViewById(R.id.toggleButton).performClick();
        firstRow(list).findViewById(R.id.mondayTextView).performClick();
        // The reminder is a live Realm object on this thread, so it shows the activity's changes
        // without a new query.
        assertFalse(reminder.isMonday());
        assertTrue(reminder.isTuesday());

        firstRow(list).findViewById(R.id.timeContainer).performClick();
        idleMainLooper();
        MaterialTimePicker picker = (MaterialTimePicker) activity.getSupportFragmentManager().findFragmentByTag("TimePicker");
        View pickerView = picker.getDialog().getWindow().getDecorView();
        // The mode button switches to keyboard entry, so the hour and minute can be typed into
        // text fields instead of chosen on the dial.
        pickerView.findViewById(com.google.android.material.R.id.material_timepicker_mode_button).performClick();
        idleMainLooper();
        // Each input is a container, so the search finds the EditText inside it.
        find(pickerView.findViewById(com.google.android.material.R.id.material_hour_text_input), EditText.class).setText("18");
        find(pickerView.findViewById(com.google.android.material.R.id.material_minute_text_input), EditText.class).setText("30");
        pickerView.findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();
        idleMainLooper();
        assertEquals(18, reminder.getHourOfDay());
        assertEquals(30, reminder.getMinute());
        // With the 24-hour setting, the row shows the time as "18:30".
        assertEquals("18:30", ((TextView) firstRow(list).findViewById(R.id.timeTextView)).getText().toString());
        Calendar fires = Calendar.getInstance();
        // The next alarm's trigger time is read back in local time, and only its hour is checked,
        // since the day it falls on varies.
        fires.setTimeInMillis(alarms().peekNextScheduledAlarm().getTriggerAtMs());
        assertEquals(18, fires.get(Calendar.HOUR_OF_DAY));

        firstRow(list).findViewById(R.id.enabledSwitch).performClick();
        assertFalse(reminder.isEnabled());
        // Switching the reminder off cancels its alarm, so none remains scheduled.
        assertTrue(alarms().getScheduledAlarms().isEmpty());

        firstRow(list).findViewById(R.id.deleteButton).performClick();
        assertNull(realm.where(Reminder.class).findFirst());
        // No row is left in the list after the delete.
        assertNull(firstRow(list));
    }

    private void store(ReminderType type) {
        realm.executeTransaction(r -> {
            // Each reminder gets a random UUID as its key, fires at 07:00 every day and is
            // enabled, so the boot handling has two alarms to set.
            Reminder reminder = r.createObject(Reminder.class, UUID.randomUUID().toString());
            reminder.setType(type);
            reminder.setHourOfDay(7);
            reminder.setAllDaysOfWeek(true);
            reminder.setEnabled(true);
        });
    }

    @Test
    public void remindersAreSetAgainAfterARebootAndTheirAlarmsPostNotificationsOpeningTheirView() throws Exception {
        // a weigh-in reminder as the body page adds it, and a workout reminder
        store(ReminderType.WEIGH_IN);
        store(ReminderType.WORKOUT);
        // The boot broadcast alone has to restore both alarms, since nothing else in this test
        // schedules them.
        application.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idleMainLooper();
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
        assertEquals(2, scheduled.size());

        // Sending each alarm's PendingIntent delivers what the alarm would deliver when it fires,
        // and idling lets the receivers post their notifications.
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) alarm.operation.send();
        idleMainLooper();
        NotificationManager notifications = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(2, posted.size());
        for (Notification notification : posted) {
            // The saved intent is what tapping the notification would open.
            Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
            // The title tells the two reminders apart: only the weigh-in notification opens the
            // main screen on the body view.
            boolean weighIn = application.getString(R.string.body_measurement_reminder_title)
                    .equals(notification.extras.getString(Notification.EXTRA_TITLE));
            assertEquals(weighIn, opens.getBooleanExtra("START_WITH_BODY_VIEW", false));
        }
    }
}
