/*
 * Lists the four ways an exercise's sets are recorded, and converts between each constant and the
 * lower-case text stored in Exercise.category.
 */
package com.ralnevik.workoutapp.data.model;

import java.util.HashMap;
import java.util.Map;

public enum ExerciseCategory {
    WEIGHT_AND_REPS("weight_and_reps"),
    REPS("reps"),
    DISTANCE_AND_TIME("distance_and_time"),
    TIME("time");

    private static final Map<String, ExerciseCategory> exerciseCategoryMap = new HashMap<>();

    static {
        ExerciseCategory[] categories = ExerciseCategory.values();

        for (ExerciseCategory category : categories) {
            exerciseCategoryMap.put(category.value, category);
        }
    }

    private final String value;

    ExerciseCategory(final String value) {
        this.value = value;
    }

    /**
     * Matching is exact and case sensitive against the value, not the constant name:
     * convert("time") gives TIME, but "TIME", null or "" fall back to WEIGHT_AND_REPS.
     */
    public static ExerciseCategory convert(final String exerciseCategoryString) {
        if (exerciseCategoryString == null || exerciseCategoryString.isEmpty()) {
            return WEIGHT_AND_REPS;
        } else if (exerciseCategoryMap.containsKey(exerciseCategoryString)) {
            return exerciseCategoryMap.get(exerciseCategoryString);
        } else {
            return WEIGHT_AND_REPS;
        }
    }

    @Override
    public String toString() {
        return value;
    }
}
