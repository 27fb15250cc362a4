/*
 * Names the three training goals and converts each to and from its lower-case stored text.
 */
package com.ralnevik.workoutapp.data.model;

public enum MainGoal {
    BUILD_MUSCLE("build_muscle"),
    GAIN_STRENGTH("gain_strength"),
    LOSE_FAT("lose_fat");

    private String value;

    MainGoal(String value) {
        this.value = value;
    }

    /**
     * Checks each constant's text in turn with an exact, case-sensitive match. Null or unmatched
     * input such as "BUILD_MUSCLE" gives null, unlike ExerciseCategory, which falls back to a
     * default.
     */
    public static MainGoal convert(String mainGoalString) {
        if (mainGoalString == null) return null;

        if (mainGoalString.equals(MainGoal.BUILD_MUSCLE.toString())) {
            return MainGoal.BUILD_MUSCLE;
        } else if (mainGoalString.equals(GAIN_STRENGTH.toString())) {
            return MainGoal.GAIN_STRENGTH;
        } else if (mainGoalString.equals(LOSE_FAT.toString())) {
            return MainGoal.LOSE_FAT;
        } else {
            return null;
        }
    }

    @Override
    public String toString() {
        return value;
    }
}
