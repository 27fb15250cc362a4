/*
 * One receiver handles two intents. Boot completion reschedules every stored reminder through
 * ReminderSchedulerImpl. A reminder alarm carries the reminder id, which is looked up in Realm and
 * turned into a notification. The alarm intent is built by pendingIntent in this class and used by
 * the scheduler, so both sides share the same action and extra.
 */
package reminders;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.ralnevik.workoutapp.data.model.Reminder;
import com.ralnevik.workoutapp.data.model.ReminderType;

import app.text.NotificationHelper;

import io.realm.Realm;

import java.util.Calendar;

/**
 * Receives the reminder alarms and posts the weigh-in or workout reminder notification when the
 * reminder is enabled for today. After a reboot it sets the alarms of all reminders again.
 */
public class ReminderReceiver extends BroadcastReceiver {

    /**
     * The extra key that holds the reminder id: pendingIntent writes it and onReceive reads it.
     */
    static final String EXTRA_REMINDER = "REMINDER";

    static PendingIntent pendingIntent(Context context, String reminderId) {
        Intent intent = new Intent(context, ReminderReceiver.class);
        // Using the id as the action makes each reminder's PendingIntent distinct despite the
        // shared request code 0, so cancelling or replacing one leaves the others alone.
        intent.setAction(reminderId);
        intent.putExtra(EXTRA_REMINDER, reminderId);
        // FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent with refreshed extras.
        // FLAG_IMMUTABLE is required for such intents on newer Android versions.
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Realm is opened for both paths and closed in finally, including on the early returns.
        Realm realm = Realm.getDefaultInstance();
        try {
            // Alarms do not survive a reboot, so every reminder is scheduled again; for disabled
            // ones that only cancels the alarm.
            if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
                ReminderScheduler scheduler = new ReminderSchedulerImpl(context);
                for (Reminder reminder : realm.where(Reminder.class).findAll()) {
                    scheduler.schedule(reminder);
                }
                return;
            }
            // A deleted reminder yields null and therefore no notification.
            Reminder reminder = realm.where(Reminder.class)
                    .equalTo(Reminder.ID, intent.getStringExtra(EXTRA_REMINDER))
                    .findFirst();
            // The alarm fires every day, so this weekday check decides whether today counts.
            if (reminder == null || !reminder.isEnabled() || !isDue(reminder, Calendar.getInstance())) {
                return;
            }
            NotificationHelper notificationHelper = new NotificationHelper(context);
            NotificationCompat.Builder builder = reminder.getType() == ReminderType.WEIGH_IN
                    ? notificationHelper.buildRemindersNotification()
                    : notificationHelper.buildWorkoutReminderNotification();
            // Separate ids keep a weigh-in notification and a workout notification from replacing
            // each other. A later notification of the same type replaces the earlier one.
            notificationHelper.getNotificationManager().notify(reminder.getType() == ReminderType.WEIGH_IN ? 20 : 21, builder.build());
        } finally {
            realm.close();
        }
    }

    /** Whether the reminder is set for the day of the week of the given date. */
    static boolean isDue(Reminder reminder, Calendar date) {
        switch (date.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                return reminder.isSunday();
            case Calendar.MONDAY:
                return reminder.isMonday();
            case Calendar.TUESDAY:
                return reminder.isTuesday();
            case Calendar.WEDNESDAY:
                return reminder.isWednesday();
            case Calendar.THURSDAY:
                return reminder.isThursday();
            case Calendar.FRIDAY:
                return reminder.isFriday();
            // The default branch covers Saturday, the only DAY_OF_WEEK value left.
            default:
                return reminder.isSaturday();
        }
    }
}
