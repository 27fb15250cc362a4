/*
 * Names the three kinds of measurement and converts between each constant and the lower-case text
 * stored in Measurement's type field.
 */
package com.ralnevik.workoutapp.data.model;

import java.util.HashMap;
import java.util.Map;

public enum MeasurementType {
    WEIGHT("weight"), PERCENTAGE("percentage"), SIZE("size");

    private static final Map<String, MeasurementType> measurementTypeMap = new HashMap<>();

    static {
        MeasurementType[] types = MeasurementType.values();

        for (MeasurementType type : types) {
            measurementTypeMap.put(type.type, type);
        }
    }

    private final String type;

    MeasurementType(final String type) { this.type = type; }

    /**
     * Plain map lookup: exact text such as "size" gives SIZE, while null, "SIZE" or any unknown
     * text gives null.
     */
    public static MeasurementType convert(String measurementType) {
        return measurementTypeMap.get(measurementType);
    }

    @Override
    public String toString() {
        return type;
    }
}
