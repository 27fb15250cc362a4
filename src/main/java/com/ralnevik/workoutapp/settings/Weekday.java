/*
 * Maps each day of the week to its java.util.Calendar constant, which the enum constructor stores.
 * All three accessors return that same stored number, so callers can use any of them and get the
 * same result.
 */
package com.ralnevik.workoutapp.settings;

import java.util.Calendar;

/**
 * A day of the week, used for the first-day-of-week setting and reminder days. The preferences
 * store the constant's name (valueOf). The three accessors all give the java.util.Calendar day
 * constant (Calendar.SUNDAY is 1 to Calendar.SATURDAY 7), which is also what MaterialCalendarView
 * 1.x takes as its first day of week.
 */
public enum Weekday {
    SUNDAY(Calendar.SUNDAY),
    MONDAY(Calendar.MONDAY),
    TUESDAY(Calendar.TUESDAY),
    WEDNESDAY(Calendar.WEDNESDAY),
    THURSDAY(Calendar.THURSDAY),
    FRIDAY(Calendar.FRIDAY),
    SATURDAY(Calendar.SATURDAY);

    /**
     * Set once per constant and never changed, so every accessor reads the same value for the life
     * of the process.
     */
    private final int calendarValue;

    Weekday(int calendarValue) {
        this.calendarValue = calendarValue;
    }

    public int getCalendarValue() {
        return calendarValue;
    }

    public int getDayNumber() {
        return calendarValue;
    }

    public int getDayOfWeek() {
        return calendarValue;
    }
}
