/*
 * Holds tag constants whose toString gives the lowercase key, e.g. home_workouts.
 */
package com.ralnevik.workoutapp.data.model;

public enum Tags {
    HOME_WORKOUTS("home_workouts");

    private final String value;

    Tags(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

}
