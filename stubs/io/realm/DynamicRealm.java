// Stand-in for Realm Java (in-memory, written from the app's calls): the untyped Realm handed to a
// migration. It holds its own objects by class name; nothing runs it, as stores start fresh.
package io.realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicRealm {
    private final RealmSchema schema = new RealmSchema(this);
    final Map<String, List<DynamicRealmObject>> objects = new HashMap<>();

    public RealmSchema getSchema() {
        return schema;
    }

    /**
     * This needs no write transaction and ignores any primary key set in the schema; Realm Java
     * throws in both cases.
     */
    public DynamicRealmObject createObject(String className) {
        DynamicRealmObject object = new DynamicRealmObject(className);
        objects.computeIfAbsent(className, name -> new ArrayList<>()).add(object);
        return object;
    }

    public RealmQuery<DynamicRealmObject> where(String className) {
        return new RealmQuery<>(null, () -> new ArrayList<>(objects.getOrDefault(className, new ArrayList<>())));
    }
}
