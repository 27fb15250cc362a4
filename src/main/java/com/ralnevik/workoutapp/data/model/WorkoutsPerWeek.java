/*
 * Lists the supported weekly workout counts, two to six, each tied to its integer value, and maps
 * an integer back to its constant.
 */
package com.ralnevik.workoutapp.data.model;

import java.util.HashMap;
import java.util.Map;

public enum WorkoutsPerWeek {
    TWO(2),
    THREE(3),
    FOUR(4),
    FIVE(5),
    SIX(6);

    private int value;

    WorkoutsPerWeek(int value) {
        this.value = value;
    }

    private static final Map<Integer, WorkoutsPerWeek> workoutsPerWeekMap = new HashMap<>();

    static {
        for (WorkoutsPerWeek workoutsPerWeek : WorkoutsPerWeek.values()) {
            workoutsPerWeekMap.put(workoutsPerWeek.value, workoutsPerWeek);
        }
    }

    /**
     * Looks the value up in the map that the static block fills once every constant exists:
     * convert(4) gives FOUR, while a value outside 2–6, such as 7, gives null.
     */
    public static WorkoutsPerWeek convert(int value) {
        return workoutsPerWeekMap.get(value);
    }

    public int getValue() {
        return value;
    }
}
