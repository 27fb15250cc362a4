/*
 * An immutable event value from a reminder row's time picker. Nothing here checks the range of the
 * hour or minute.
 */
package schedules;

import com.ralnevik.workoutapp.data.model.Reminder;

/**
 * A time picked for a reminder row: the reminder as the row had it, and the new hour and minute.
 */
public class TimeChange {

    private final Reminder reminder;
    private final int hourOfDay;
    private final int minute;

    public TimeChange(Reminder reminder, int hourOfDay, int minute) {
        this.reminder = reminder;
        this.hourOfDay = hourOfDay;
        this.minute = minute;
    }

    public Reminder getReminder() {
        return reminder;
    }

    public int getHourOfDay() {
        return hourOfDay;
    }

    public int getMinute() {
        return minute;
    }
}
