/*
 * Gives the resource styleable index arrays stable public names, so custom views can read their
 * XML attributes through them.
 */
package com.ralnevik.workoutapp;

/**
 * The styleable attribute arrays the custom views pass to obtainStyledAttributes (res/values/attrs.xml).
 */
public final class StyleableAttributes {
    /** 0 asDrawable, 1 imageCornerRadius. */
    public static final int[] ExerciseImageView = R.styleable.ExerciseImageView;
    /** 0 decimalInput, 1 increment, 2 maxLength, 3 maxValue, 4 minEms, 5 minValue, 6 minFractionDigits, 7 textSize. */
    public static final int[] NumberPicker = R.styleable.NumberPicker;

    /**
     * The constructor is private because the class only holds constants.
     */
    private StyleableAttributes() {
    }
}
