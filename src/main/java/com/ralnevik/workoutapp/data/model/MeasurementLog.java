/*
 * Records one logged value of a Measurement: the number, its unit as stored text and a date held
 * as a long, with the parent Measurement linked directly. The dotted constants let queries filter
 * or sort logs by fields of that linked measurement, such as its id, custom flag or name. As in
 * the other Realm models, every getter and setter goes through a realmGet$ or realmSet$ accessor,
 * so the same code works on managed proxies.
 */
package com.ralnevik.workoutapp.data.model;

import io.realm.com_ralnevik_workoutapp_data_model_MeasurementLogRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class MeasurementLog extends RealmObject implements com_ralnevik_workoutapp_data_model_MeasurementLogRealmProxyInterface {

    public static final String ID = "id";
    public static final String VALUE = "value";
    public static final String MEASUREMENT_UNIT = "measurementUnit";
    public static final String DATE = "date";
    public static final String MEASUREMENT = "measurement";
    /**
     * Each dotted path follows the measurement link, so MEASUREMENT_ID is measurement.id and
     * matches logs whose parent has that id.
     */
    public static final String MEASUREMENT_ID = MEASUREMENT + ".id";
    public static final String MEASUREMENT_CUSTOM = MEASUREMENT + ".custom";
    public static final String MEASUREMENT_NAME = MEASUREMENT + ".name";

    private String id;
    private Measurement measurement;
    /**
     * The value and date are primitives that read 0 until set; unlike Measurement.goalValue they
     * can never be null.
     */
    private float value;
    private String measurementUnit;
    private long date;

    public MeasurementLog() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getDate() { return realmGet$date(); }
    public String getId() { return realmGet$id(); }
    public Measurement getMeasurement() { return realmGet$measurement(); }
    public MeasurementUnit getMeasurementUnit() { return MeasurementUnit.convert(realmGet$measurementUnit()); }
    public float getValue() { return realmGet$value(); }

    public void setDate(long date) { realmSet$date(date); }
    public void setMeasurement(Measurement measurement) { realmSet$measurement(measurement); }
    /**
     * Calls toString on the unit, so it must not be null. The unit is kept on each log entry,
     * separately from the parent's goal unit.
     */
    public void setMeasurementUnit(MeasurementUnit measurementUnit) { realmSet$measurementUnit(measurementUnit.toString()); }
    public void setValue(float value) { realmSet$value(value); }

    @Override public long realmGet$date() { return date; }
    @Override public String realmGet$id() { return id; }
    @Override public Measurement realmGet$measurement() { return measurement; }
    @Override public String realmGet$measurementUnit() { return measurementUnit; }
    @Override public float realmGet$value() { return value; }

    @Override public void realmSet$date(long date) { this.date = date; }
    @Override public void realmSet$id(String id) { this.id = id; }
    @Override public void realmSet$measurement(Measurement measurement) { this.measurement = measurement; }
    @Override public void realmSet$measurementUnit(String measurementUnit) { this.measurementUnit = measurementUnit; }
    @Override public void realmSet$value(float value) { this.value = value; }
}
