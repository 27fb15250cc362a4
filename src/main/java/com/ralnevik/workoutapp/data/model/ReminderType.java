/*
 * Maps each reminder kind to the lowercase string kept in storage and back. The static block fills
 * the lookup map once from every constant, so convert is a single map lookup.
 */
package com.ralnevik.workoutapp.data.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Kind of a reminder; the string is the value stored in Reminder.type and used in queries on it.
 */
public enum ReminderType {
    WORKOUT("workout"),
    WEIGH_IN("weigh_in");

    private static final Map<String, ReminderType> reminderTypeMap = new HashMap<>();

    static {
        for (ReminderType type : ReminderType.values()) {
            reminderTypeMap.put(type.value, type);
        }
    }

    private final String value;

    ReminderType(String value) {
        this.value = value;
    }

    /**
     * Returns null for null or for a string that matches no value.
     */
    public static ReminderType convert(String value) {
        return reminderTypeMap.get(value);
    }

    @Override
    public String toString() {
        // Gives the stored string, so WEIGH_IN prints as weigh_in.
        return value;
    }
}
