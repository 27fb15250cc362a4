/*
 * Lists the allowed workout lengths in minutes and looks them up by number through a map filled
 * once when the enum loads.
 */
package com.ralnevik.workoutapp.data.model;

import java.util.HashMap;
import java.util.Map;

public enum WorkoutDuration {
    THIRTY_MINUTES(30),
    FORTY_FIVE_MINUTES(45),
    SIXTY_MINUTES(60),
    SEVENTY_FIVE_MINUTES(75),
    NINETY_MINUTES(90);

    private static final Map<Integer, WorkoutDuration> workoutDurationMap = new HashMap<Integer, WorkoutDuration>();

    static {
        for (WorkoutDuration workoutDuration : WorkoutDuration.values()) {
            workoutDurationMap.put(workoutDuration.value, workoutDuration);
        }
    }

    private int value;

    WorkoutDuration(int value) {
        this.value = value;
    }

    /**
     * Returns null for any minute count not listed, e.g. 45 gives FORTY_FIVE_MINUTES but 50 gives
     * null.
     */
    public static WorkoutDuration convert(int value) {
        return workoutDurationMap.get(value);
    }

    public int getValue() {
        return value;
    }

}
