/*
 * Equipment names grouped by type, each with a display label that toString returns; unlike
 * BodyPart, there is no convert lookup back from the label.
 */
package com.ralnevik.workoutapp.data.model;

public enum EquipmentName {

    // Barbell
    BARBELLS("Barbells"),
    EZ_BAR("EZ Bar"),
    TRAP_BAR("Trap Bar"),

    // Dumbbell
    DUMBBELLS("Dumbbells"),

    // Kettlebell
    KETTLEBELLS("Kettlebells"),

    // Resistance Bands
    RESISTANCE_BANDS("Resistance Bands");

    private final String value;

    EquipmentName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }

}
