// Stand-in for Realm Java (in-memory, written from the app's calls): an object of a DynamicRealm,
// its fields kept by name.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class DynamicRealmObject extends RealmObject {
    final String className;
    final Map<String, Object> values = new HashMap<>();

    DynamicRealmObject(String className) {
        this.className = className;
    }

    /**
     * A missing or non-boolean field reads as false here, and getFloat and getInt give 0; Realm
     * Java throws for a field name its schema lacks.
     */
    public boolean getBoolean(String fieldName) {
        return Boolean.TRUE.equals(values.get(fieldName));
    }

    public float getFloat(String fieldName) {
        Object value = values.get(fieldName);
        return value instanceof Number ? ((Number) value).floatValue() : 0f;
    }

    public int getInt(String fieldName) {
        Object value = values.get(fieldName);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    @SuppressWarnings("unchecked")
    public RealmList<DynamicRealmObject> getList(String fieldName) {
        return (RealmList<DynamicRealmObject>) values.computeIfAbsent(fieldName, name -> new RealmList<DynamicRealmObject>());
    }

    public boolean isNull(String fieldName) {
        return values.get(fieldName) == null;
    }

    public void set(String fieldName, Object value) {
        values.put(fieldName, value);
    }
}
