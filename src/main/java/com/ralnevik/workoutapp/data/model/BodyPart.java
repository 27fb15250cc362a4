/*
 * Muscle groups, each with a display label that toString returns and that convert maps back
 * through a lookup table filled once when the enum loads.
 */
package com.ralnevik.workoutapp.data.model;

import java.util.HashMap;
import java.util.Map;

public enum BodyPart {

    ABS("Abs"),
    SHOULDERS("Shoulders"),
    CHEST("Chest"),
    TRAPS("Traps"),
    LEGS("Legs"),
    BACK("Back"),
    ARMS("Arms"),
    CARDIO("Cardio");

    private final String value;
    private static final Map<String, BodyPart> bodyPartMap = new HashMap<>();

    static {
        for (BodyPart bodyPart : BodyPart.values()) {
            bodyPartMap.put(bodyPart.value, bodyPart);
        }
    }

    BodyPart(String value) {
        this.value = value;
    }

    /**
     * Exact, case-sensitive match: convert("Legs") gives LEGS, while "legs", an unknown label or
     * null gives null.
     */
    public static BodyPart convert(String value) {
        return bodyPartMap.get(value);
    }

    @Override
    public String toString() {
        return value;
    }

}
