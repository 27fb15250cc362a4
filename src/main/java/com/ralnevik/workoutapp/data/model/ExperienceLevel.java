/*
 * Maps the integer experience levels 1 to 5 to constants, and back through getValue.
 */
package com.ralnevik.workoutapp.data.model;

import java.util.HashMap;
import java.util.Map;

public enum ExperienceLevel {
    ONE(1), TWO(2), THREE(3), FOUR(4), FIVE(5);

    private static final Map<Integer, ExperienceLevel> experienceLevelMap = new HashMap<>();
    static {
        ExperienceLevel[] experienceLevels = ExperienceLevel.values();
        for (ExperienceLevel experienceLevel : experienceLevels) {
            experienceLevelMap.put(experienceLevel.value, experienceLevel);
        }
    }

    private int value;

    ExperienceLevel(int value) { this.value = value; }

    /**
     * Takes a primitive int, so a caller holding a null Integer must check it first. Values
     * outside 1 to 5, such as 0, give null.
     */
    public static ExperienceLevel convert(int i) { return experienceLevelMap.get(i); }

    public int getValue() { return value; }
}
