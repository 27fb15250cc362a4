/*
 * Maps the integer ratings 1 to 4, as stored in Exercise.rating, to constants, and back through
 * getValue.
 */
package com.ralnevik.workoutapp.data.model;

import java.util.HashMap;

public enum ExerciseRating {
    ONE(1), TWO(2), THREE(3), FOUR(4);

    private static final HashMap<Integer, ExerciseRating> exerciseRatingMap;
    static {
        exerciseRatingMap = new HashMap<>();

        ExerciseRating[] ratings = ExerciseRating.values();
        for (ExerciseRating rating : ratings) {
            exerciseRatingMap.put(rating.value, rating);
        }
    }

    private final int value;

    ExerciseRating(int value) {
        this.value = value;
    }

    /**
     * Plain map lookup: null or any number outside 1 to 4 gives null instead of throwing.
     */
    public static ExerciseRating convert(final Integer value) { return exerciseRatingMap.get(value); }

    public int getValue() { return value; }
}
