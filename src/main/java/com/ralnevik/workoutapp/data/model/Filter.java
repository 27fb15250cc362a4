/*
 * Plain set of three choices with no value, text or conversion; callers compare the constants
 * directly.
 */
package com.ralnevik.workoutapp.data.model;

public enum Filter {
    THIRTY_DAYS, NINETY_DAYS, ALL
}
