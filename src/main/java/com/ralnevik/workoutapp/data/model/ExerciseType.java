/*
 * Names the two kinds of entry, a single exercise or a superset, and converts each to and from its
 * lower-case text.
 */
package com.ralnevik.workoutapp.data.model;

public enum ExerciseType {
    EXERCISE("exercise"),
    SUPERSET("superset");

    private String type;

    ExerciseType(String value) {
        type = value;
    }

    /**
     * Exact, case-sensitive match against the text: "superset" gives SUPERSET, while null,
     * "SUPERSET" or anything else gives null.
     */
    public static ExerciseType convert(String string) {
        if (string == null) return null;

        if (string.equals(ExerciseType.EXERCISE.toString())) {
            return ExerciseType.EXERCISE;
        } else if (string.equals(SUPERSET.toString())) {
            return ExerciseType.SUPERSET;
        } else {
            return null;
        }
    }

    @Override
    public String toString() {
        return type;
    }
}
