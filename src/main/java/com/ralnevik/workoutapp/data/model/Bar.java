/*
 * Realm model for a bar with a weight, a measurement unit, and custom and selected flags. Public
 * getters and setters go through the realmGet$/realmSet$ methods, so a Realm proxy subclass can
 * override those to read and write the database while a plain instance uses its own fields. The
 * unit is kept as a string and turned into a MeasurementUnit on each read.
 */
package com.ralnevik.workoutapp.data.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_ralnevik_workoutapp_data_model_BarRealmProxyInterface;

public class Bar extends RealmObject implements com_ralnevik_workoutapp_data_model_BarRealmProxyInterface {

    /**
     * Field names for Realm queries; each must equal one of the private field names below.
     */
    public final static String ID = "id";
    public final static String WEIGHT = "weight";
    public final static String MEASUREMENT_UNIT = "measurementUnit";
    public final static String CUSTOM = "custom";
    public final static String SELECTED = "selected";

    private String id;
    private float weight;
    private String measurementUnit;
    private boolean custom;
    private boolean selected;

    /**
     * On a proxy instance the Realm object context is injected as soon as the object is
     * constructed.
     */
    public Bar() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * There is no public id setter; the id is written only through realmSet$id.
     */
    public String getId() {
        return realmGet$id();
    }

    public float getWeight() {
        return realmGet$weight();
    }

    /**
     * A new MeasurementUnit is built from the stored string on every call through
     * MeasurementUnit.convert.
     */
    public MeasurementUnit getMeasurementUnit() {
        return MeasurementUnit.convert(realmGet$measurementUnit());
    }

    public boolean isCustom() {
        return realmGet$custom();
    }

    public boolean isSelected() {
        return realmGet$selected();
    }

    public void setWeight(float weight) {
        realmSet$weight(weight);
    }

    /**
     * Stores the unit's toString() text; a null argument throws NullPointerException.
     */
    public void setMeasurementUnit(MeasurementUnit measurementUnit) {
        realmSet$measurementUnit(measurementUnit.toString());
    }

    public void setCustom(boolean custom) {
        realmSet$custom(custom);
    }

    public void setSelected(boolean selected) {
        realmSet$selected(selected);
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public float realmGet$weight() {
        return weight;
    }

    @Override
    public void realmSet$weight(float weight) {
        this.weight = weight;
    }

    @Override
    public boolean realmGet$custom() {
        return custom;
    }

    @Override
    public void realmSet$custom(boolean custom) {
        this.custom = custom;
    }

    @Override
    public String realmGet$measurementUnit() {
        return measurementUnit;
    }

    @Override
    public void realmSet$measurementUnit(String measurementUnit) {
        this.measurementUnit = measurementUnit;
    }

    @Override
    public boolean realmGet$selected() {
        return selected;
    }

    @Override
    public void realmSet$selected(boolean selected) {
        this.selected = selected;
    }

}
