/*
 * Stores one muscle group keyed by its name and turns that name back into a Muscle on read. The
 * field is reached only through the realmGet$/realmSet$ pair, which Realm's proxy overrides on
 * managed objects so reads come from the database.
 */
package com.ralnevik.workoutapp.data.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_ralnevik_workoutapp_data_model_MuscleGroupRealmProxyInterface;

/**
 * Realm model for a muscle or muscle region an exercise works, loaded from muscle_groups.json.
 * The name is the Muscle's string form; exercises are queried on "primaryMuscleGroups.name" and
 * "emphasizedRegions.name".
 */
public class MuscleGroup extends RealmObject implements com_ralnevik_workoutapp_data_model_MuscleGroupRealmProxyInterface {

    /**
     * Field name used in queries; it must equal the name field below.
     */
    public static final String NAME = "name";

    @PrimaryKey
    private String name;

    public MuscleGroup() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Null when the stored name matches no Muscle.
     */
    public Muscle getMuscle() {
        return Muscle.convert(realmGet$name());
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

}
