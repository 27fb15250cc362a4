/*
 * An immutable holder built once and read through getters. The duration arrives already formatted
 * as text, and the weight carries no unit of its own, so it must be read together with weightUnit.
 */
package adapter;

import com.ralnevik.workoutapp.data.model.MeasurementUnit;

/** Totals shown at the top of a session summary. */
public class HeaderData {
    private final String duration;
    private final int setsCompleted;
    private final float weight;
    private final MeasurementUnit weightUnit;

    public HeaderData(String duration, int setsCompleted, float weight, MeasurementUnit weightUnit) {
        this.duration = duration;
        this.setsCompleted = setsCompleted;
        this.weight = weight;
        this.weightUnit = weightUnit;
    }

    public String getDuration() {
        return duration;
    }

    public int getSetsCompleted() {
        return setsCompleted;
    }

    public float getWeight() {
        return weight;
    }

    public MeasurementUnit getWeightUnit() {
        return weightUnit;
    }
}
