/*
 * Holds one plate type for the plate calculator: its weight in a stored unit, how many there are,
 * its colour and two flags. Typed getters and setters wrap the realmGet$/realmSet$ accessors,
 * turning the unit between MeasurementUnit and its short label; on a managed plate Realm's proxy
 * overrides those accessors, so the setters must run inside a write transaction.
 */
package com.ralnevik.workoutapp.data.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_ralnevik_workoutapp_data_model_PlateRealmProxyInterface;

/**
 * Realm model for a weight plate of the plate calculator, seeded from plates.json; the field
 * names are those of the "Plate" schema in SchemaMigration.
 */
public class Plate extends RealmObject implements com_ralnevik_workoutapp_data_model_PlateRealmProxyInterface {

    /**
     * Primary key, so no two plates in one Realm share an id; there is no typed setter for it.
     */
    @PrimaryKey
    private String id;
    /**
     * A float, so fractional weights such as 1.25 keep their value; the number means nothing
     * without measurementUnit.
     */
    private float weight;
    /**
     * Holds the short label, such as "kg" or "lbs", not the constant's name.
     */
    private String measurementUnit;
    private int numberOfPlates;
    /**
     * Hex colour string such as "#2196F3", passed to Color.parseColor.
     */
    private String color;
    private boolean available;
    private boolean custom;

    public Plate() {
        // A managed proxy binds itself to its Realm context here before any accessor runs; a plain
        // new Plate() skips this and stays unmanaged.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getId() {
        return realmGet$id();
    }

    public float getWeight() {
        return realmGet$weight();
    }

    /**
     * Stored as the unit's toString form; null when the stored string matches no unit.
     */
    public MeasurementUnit getMeasurementUnit() {
        return MeasurementUnit.convert(realmGet$measurementUnit());
    }

    public int getNumberOfPlates() {
        return realmGet$numberOfPlates();
    }

    public String getColor() {
        return realmGet$color();
    }

    public boolean isCustom() {
        return realmGet$custom();
    }

    public boolean isAvailable() {
        return realmGet$available();
    }

    public void setWeight(float weight) {
        realmSet$weight(weight);
    }

    public void setMeasurementUnit(MeasurementUnit measurementUnit) {
        // Writes the short label, e.g. POUNDS stores "lbs", which getMeasurementUnit maps back to
        // POUNDS; a null unit throws.
        realmSet$measurementUnit(measurementUnit.toString());
    }

    public void setNumberOfPlates(int numberOfPlates) {
        realmSet$numberOfPlates(numberOfPlates);
    }

    public void setColor(String color) {
        realmSet$color(color);
    }

    public void setAvailable(boolean available) {
        realmSet$available(available);
    }

    public void setCustom(boolean custom) {
        realmSet$custom(custom);
    }

    /**
     * The accessors below only touch the fields on an unmanaged plate; on a managed one the
     * proxy's overrides go to the database.
     */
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
    public String realmGet$measurementUnit() {
        return measurementUnit;
    }

    @Override
    public void realmSet$measurementUnit(String measurementUnit) {
        this.measurementUnit = measurementUnit;
    }

    @Override
    public int realmGet$numberOfPlates() {
        return numberOfPlates;
    }

    @Override
    public void realmSet$numberOfPlates(int numberOfPlates) {
        this.numberOfPlates = numberOfPlates;
    }

    @Override
    public String realmGet$color() {
        return color;
    }

    @Override
    public void realmSet$color(String color) {
        this.color = color;
    }

    @Override
    public boolean realmGet$available() {
        return available;
    }

    @Override
    public void realmSet$available(boolean available) {
        this.available = available;
    }

    @Override
    public boolean realmGet$custom() {
        return custom;
    }

    @Override
    public void realmSet$custom(boolean custom) {
        this.custom = custom;
    }

}
