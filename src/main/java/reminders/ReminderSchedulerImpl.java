/*
 * Turns a reminder into a repeating wake-up alarm whose PendingIntent comes from ReminderReceiver.
 * Scheduling the same reminder again therefore replaces its alarm instead of adding a second one.
 */
package reminders;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.ralnevik.workoutapp.data.model.Reminder;

import java.util.Calendar;

/**
 * Sets one daily AlarmManager alarm per reminder at its hour and minute (the next one from now);
 * ReminderReceiver checks the reminder's days when it fires. A disabled reminder's alarm is
 * cancelled.
 */
public class ReminderSchedulerImpl implements ReminderScheduler {

    private final Context context;

    public ReminderSchedulerImpl(Context context) {
        // Keeps the application context, so the held reference does not keep an activity alive.
        this.context = context.getApplicationContext();
    }

    @Override
    public void schedule(Reminder reminder) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = ReminderReceiver.pendingIntent(context, reminder.getId());
        // Cancelling uses the same PendingIntent that scheduling sets, so switching a reminder off
        // stops its daily alarm.
        if (!reminder.isEnabled()) {
            alarmManager.cancel(pendingIntent);
            return;
        }
        // The alarm repeats every day from the first trigger; the days of the week are filtered
        // when it is received.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                nextTriggerTime(System.currentTimeMillis(), reminder.getHourOfDay(), reminder.getMinute()),
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    /** The first moment after now at the given hour and minute: today, or else tomorrow. */
    static long nextTriggerTime(long now, int hourOfDay, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Example: at 10:30, a 9:00 reminder has already passed, so it moves to 9:00 tomorrow,
        // while 11:00 stays today. A time exactly equal to now also moves to tomorrow.
        if (calendar.getTimeInMillis() <= now) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        return calendar.getTimeInMillis();
    }
}
