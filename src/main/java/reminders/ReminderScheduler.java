/*
 * The single scheduling entry point, used on boot and after sign-in.
 */
package reminders;

import com.ralnevik.workoutapp.data.model.Reminder;

/** Sets the alarm of a reminder so that its notification comes at its time of day. */
public interface ReminderScheduler {

    void schedule(Reminder reminder);
}
