// Stand-in for Realm Java (in-memory, written from the app's calls): the class schemas of a
// DynamicRealm.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {
    final DynamicRealm realm;
    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    RealmSchema(DynamicRealm realm) {
        this.realm = realm;
    }

    /** The schema of a class, or null when there is none. */
    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    public RealmObjectSchema create(String className) {
        if (classes.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema schema = new RealmObjectSchema(this, className);
        classes.put(className, schema);
        return schema;
    }

    /**
     * An unknown class name is ignored here, while Realm throws IllegalArgumentException.
     */
    public void remove(String className) {
        classes.remove(className);
        realm.objects.remove(className);
    }
}
