/*
 * Maps each unit to its short label and back: a static block fills a label-to-unit map once, when
 * the enum is first used, and convert looks labels up there. Labels must stay unique, or a later
 * constant would replace an earlier one in the map.
 */
package com.ralnevik.workoutapp.data.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Units of weight, distance, body size and percentages. The short label is both what toString
 * shows next to a value and what Realm string fields store, so convert(unit.toString()) gives the
 * unit back; the preferences store the constant's name instead (valueOf).
 */
public enum MeasurementUnit {
    KILOGRAMS("kg"),
    POUNDS("lbs"),
    KILOMETERS("km"),
    MILES("mi"),
    CENTIMETERS("cm"),
    INCHES("in"),
    PERCENTAGE("%");

    private static final Map<String, MeasurementUnit> measurementUnitMap = new HashMap<>();

    static {
        for (MeasurementUnit unit : MeasurementUnit.values()) {
            measurementUnitMap.put(unit.value, unit);
        }
    }

    private final String value;

    MeasurementUnit(String value) {
        this.value = value;
    }

    /**
     * Returns null for null or for a string that matches no label.
     */
    public static MeasurementUnit convert(String value) {
        // Exact and case-sensitive, so "KG" gives null.
        return measurementUnitMap.get(value);
    }

    @Override
    public String toString() {
        return value;
    }
}
