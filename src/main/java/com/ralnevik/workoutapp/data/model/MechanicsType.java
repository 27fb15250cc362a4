/*
 * Pairs each mechanics type with its stored lowercase string, filling a lookup map once when the
 * enum loads so convert can turn a stored value back into its constant.
 */
package com.ralnevik.workoutapp.data.model;

import java.util.HashMap;
import java.util.Map;

/**
 * How an exercise works the muscles; the string is the value stored in Exercise.mechanicsType
 * and used in queries on it.
 */
public enum MechanicsType {
    COMPOUND("compound"),
    ISOLATION("isolation");

    private static final Map<String, MechanicsType> mechanicsTypeMap = new HashMap<>();

    static {
        for (MechanicsType type : MechanicsType.values()) {
            mechanicsTypeMap.put(type.value, type);
        }
    }

    private final String value;

    MechanicsType(String value) {
        this.value = value;
    }

    /**
     * Returns null for null or for a string that matches no value.
     */
    public static MechanicsType convert(String value) {
        // Exact match only, so "Compound" gives null.
        return mechanicsTypeMap.get(value);
    }

    @Override
    public String toString() {
        return value;
    }
}
