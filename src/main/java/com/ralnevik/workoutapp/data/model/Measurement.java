/*
 * Defines a measurement that can be logged as a Realm object, with its type and goal unit kept as
 * strings. The getters turn those strings into enums, and the setters write each enum's toString
 * text back. The goal value is a nullable Float, so a measurement may have no goal. All access
 * goes through the realmGet$ and realmSet$ accessors, which a managed Realm proxy overrides to
 * reach the database. MeasurementLog entries link to one of these records.
 */
package com.ralnevik.workoutapp.data.model;

import io.realm.com_ralnevik_workoutapp_data_model_MeasurementRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class Measurement extends RealmObject implements com_ralnevik_workoutapp_data_model_MeasurementRealmProxyInterface {

    /**
     * Field names for Realm queries; each must match the private field of the same name below, or
     * queries built from it fail to find the field.
     */
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String CUSTOM = "custom";
    public static final String MEASUREMENT_TYPE = "measurementType";
    public static final String GOAL_VALUE = "goalValue";
    public static final String GOAL_UNIT = "goalUnit";
    public static final String TRACKED = "tracked";

    private String id;
    private String name;
    private boolean custom;
    private String measurementType;
    private Float goalValue;
    private String goalUnit;
    private boolean tracked;

    public Measurement() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public MeasurementUnit getGoalUnit() { return MeasurementUnit.convert(realmGet$goalUnit()); }
    public Float getGoalValue() { return realmGet$goalValue(); }
    public String getId() { return realmGet$id(); }
    /**
     * MeasurementType.convert returns null for a null or unrecognised stored string, so callers
     * must handle a missing type.
     */
    public MeasurementType getMeasurementType() { return MeasurementType.convert(realmGet$measurementType()); }
    public String getName() { return realmGet$name(); }

    public boolean isCustom() { return realmGet$custom(); }
    public boolean isTracked() { return realmGet$tracked(); }

    public void setCustom(boolean custom) { realmSet$custom(custom); }
    /**
     * Both enum setters call toString on their argument, so the unit and type must not be null;
     * the goal value setter, by contrast, accepts null to mean no goal.
     */
    public void setGoalUnit(MeasurementUnit measurementUnit) { realmSet$goalUnit(measurementUnit.toString()); }
    public void setGoalValue(Float goalValue) { realmSet$goalValue(goalValue); }
    public void setMeasurementType(MeasurementType type) { realmSet$measurementType(type.toString()); }
    public void setName(String name) { realmSet$name(name); }
    public void setTracked(boolean tracked) { realmSet$tracked(tracked); }

    @Override public boolean realmGet$custom() { return custom; }
    @Override public String realmGet$goalUnit() { return goalUnit; }
    @Override public Float realmGet$goalValue() { return goalValue; }
    @Override public String realmGet$id() { return id; }
    @Override public String realmGet$measurementType() { return measurementType; }
    @Override public String realmGet$name() { return name; }
    @Override public boolean realmGet$tracked() { return tracked; }

    @Override public void realmSet$custom(boolean custom) { this.custom = custom; }
    @Override public void realmSet$goalUnit(String goalUnit) { this.goalUnit = goalUnit; }
    @Override public void realmSet$goalValue(Float goalValue) { this.goalValue = goalValue; }
    @Override public void realmSet$id(String id) { this.id = id; }
    @Override public void realmSet$measurementType(String measurementType) { this.measurementType = measurementType; }
    @Override public void realmSet$name(String name) { this.name = name; }
    @Override public void realmSet$tracked(boolean tracked) { this.tracked = tracked; }
}
