/*
 * Equipment categories whose toString returns a lowercase, underscore-separated key; there is no
 * reverse lookup from that key.
 */
package com.ralnevik.workoutapp.data.model;

public enum EquipmentCategory {

    CABLE_MACHINES("cable_machines"),
    WEIGHT_MACHINES("weight_machines");

    private final String value;

    EquipmentCategory(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }

}
