/*
 * Realm model for a piece of equipment with a name, category and thumbnail URL, all stored as
 * plain strings. It has only the realmGet$/realmSet$ accessors and no typed getters, so callers
 * read it through those methods or through queries on the field-name constants.
 */
package com.ralnevik.workoutapp.data.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_ralnevik_workoutapp_data_model_EquipmentRealmProxyInterface;

public class Equipment extends RealmObject implements com_ralnevik_workoutapp_data_model_EquipmentRealmProxyInterface {

    public final static String ID = "id";
    public final static String NAME = "name";
    /**
     * The category is a plain String column, not an enum; no conversion happens on read or write.
     */
    public final static String CATEGORY = "category";
    public final static String THUMBNAIL_URL = "thumbnailUrl";

    private String id;
    private String name;
    private String category;
    private String thumbnailUrl;

    /**
     * Injects the Realm object context when built as a proxy subclass.
     */
    public Equipment() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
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
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$category() {
        return category;
    }

    @Override
    public void realmSet$category(String category) {
        this.category = category;
    }

    @Override
    public String realmGet$thumbnailUrl() {
        return thumbnailUrl;
    }

    @Override
    public void realmSet$thumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

}
