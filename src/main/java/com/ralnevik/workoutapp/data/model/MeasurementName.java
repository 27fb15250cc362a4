/*
 * Lists the built-in body measurements with readable labels, which toString returns instead of the
 * constant name, so BODY_FAT_PERCENTAGE prints as "Body fat percentage".
 */
package com.ralnevik.workoutapp.data.model;

public enum MeasurementName {
    WEIGHT("Weight"),
    BODY_FAT_PERCENTAGE("Body fat percentage"),
    BONE_MASS_PERCENTAGE("Bone mass percentage"),
    MUSCLE_MASS_PERCENTAGE("Muscle mass percentage"),
    WATER_PERCENTAGE("Water percentage"),
    SHOULDERS("Shoulders"),
    BUST("Bust"),
    NECK("Neck"),
    CHEST("Chest"),
    HIPS("Hips"),
    WAIST("Waist"),
    LEFT_BICEP("Left bicep"),
    RIGHT_BICEP("Right bicep"),
    LEFT_FOREARM("Left forearm"),
    RIGHT_FOREARM("Right forearm"),
    LEFT_CALF("Left calf"),
    RIGHT_CALF("Right calf"),
    LEFT_THIGH("Left thigh"),
    RIGHT_THIGH("Right thigh");

    private final String name;

    MeasurementName(final String name) {
        this.name = name;
    }

    /**
     * Overriding toString also changes what string concatenation and String.valueOf produce for
     * these constants, while name() still gives the constant name.
     */
    @Override
    public String toString() {
        return name;
    }
}
