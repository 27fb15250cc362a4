// Stand-in for Realm Java (in-memory, written from the app's calls): the fields of one class of a
// DynamicRealm; transform() runs over that class's objects.
package io.realm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class RealmObjectSchema {
    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private final RealmSchema schema;
    private final String className;
    /** Field name to its type: a Class for values, a RealmObjectSchema for links, a one-element list of one for lists. */
    private final Map<String, Object> fields = new LinkedHashMap<>();
    private String primaryKey;

    RealmObjectSchema(RealmSchema schema, String className) {
        this.schema = schema;
        this.className = className;
    }

    private RealmObjectSchema addNew(String fieldName, Object type) {
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in " + className + ": " + fieldName);
        }
        fields.put(fieldName, type);
        return this;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        addNew(fieldName, fieldType);
        // INDEXED and REQUIRED have no effect here; only PRIMARY_KEY is acted on.
        for (FieldAttribute attribute : attributes) {
            if (attribute == FieldAttribute.PRIMARY_KEY) {
                addPrimaryKey(fieldName);
            }
        }
        return this;
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        // A field that does not exist is added with type String; Realm Java throws instead.
        if (!fields.containsKey(fieldName)) {
            fields.put(fieldName, String.class);
        }
        primaryKey = fieldName;
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        return addNew(fieldName, objectSchema);
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        ArrayList<RealmObjectSchema> listOf = new ArrayList<>();
        listOf.add(objectSchema);
        return addNew(fieldName, listOf);
    }

    public RealmObjectSchema removeField(String fieldName) {
        // An unknown field name is ignored here; Realm Java throws for it.
        fields.remove(fieldName);
        if (fieldName.equals(primaryKey)) {
            primaryKey = null;
        }
        for (DynamicRealmObject object : schema.realm.objects.getOrDefault(className, new ArrayList<>())) {
            object.values.remove(fieldName);
        }
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        for (DynamicRealmObject object : new ArrayList<>(schema.realm.objects.getOrDefault(className, new ArrayList<>()))) {
            function.apply(object);
        }
        return this;
    }
}
