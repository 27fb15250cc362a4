/*
 * Maps importance levels to the integers 0 to 3 and back through a map filled once when the enum
 * loads; getValue gives the boxed number convert accepts, so convert(level.getValue()) returns the
 * level.
 */
package com.ralnevik.workoutapp.data.model;

import java.util.HashMap;
import java.util.Map;

/**
 * How much a user wants a muscle trained; the value is what CoachAssessment stores, and a higher
 * value means more important.
 */
public enum MuscleImportanceLevel {
    NOT_IMPORTANT(0),
    SOMEWHAT_IMPORTANT(1),
    IMPORTANT(2),
    VERY_IMPORTANT(3);

    private static final Map<Integer, MuscleImportanceLevel> importanceLevelMap = new HashMap<>();

    static {
        for (MuscleImportanceLevel level : MuscleImportanceLevel.values()) {
            importanceLevelMap.put(level.value, level);
        }
    }

    private final int value;

    MuscleImportanceLevel(int value) {
        this.value = value;
    }

    /**
     * Returns null for null or for any value outside 0 to 3.
     */
    public static MuscleImportanceLevel convert(Integer value) {
        // A stored 4 or -1 gives null, not a nearest level.
        return importanceLevelMap.get(value);
    }

    public Integer getValue() {
        return value;
    }
}
