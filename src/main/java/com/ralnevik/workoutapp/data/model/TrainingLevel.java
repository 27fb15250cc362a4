/*
 * Maps training levels to lowercase keys and back. convert returns null for a null or unknown key,
 * and because toString returns the same key, convert(level.toString()) gives level back.
 */
package com.ralnevik.workoutapp.data.model;

public enum TrainingLevel {
    BEGINNER("beginner"),
    INTERMEDIATE("intermediate"),
    ADVANCED("advanced");

    private String value;

    TrainingLevel(String value) {
        this.value = value;
    }

    public static TrainingLevel convert(String value) {
        if (value == null) {
            return null;
        } else if (value.equals(BEGINNER.value)) {
            return BEGINNER;
        } else if (value.equals(INTERMEDIATE.value)) {
            return INTERMEDIATE;
        } else if (value.equals(ADVANCED.value)) {
            return ADVANCED;
        }
        return null;
    }

    @Override
    public String toString() {
        return value;
    }

}
