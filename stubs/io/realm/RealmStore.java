// Stand-in for Realm Java (in-memory, written from the app's calls): the objects of one
// configuration. Objects are held by reference, so the stored instance is the managed object and
// its setters change the store. One writer at a time holds writeLock, as a Realm write transaction.
package io.realm;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();

    /** Key of an object whose class has no primary key: the object itself, by identity. */
    private static final class Identity {
        final Object object;

        Identity(Object object) {
            this.object = object;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Identity && ((Identity) other).object == object;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(object);
        }
    }

    final RealmConfiguration configuration;
    final ReentrantLock writeLock = new ReentrantLock();
    /** Raised on every change the store sees and at the end of each transaction; results re-run when it moves. */
    volatile int version;
    private final Map<Class<?>, LinkedHashMap<Object, Object>> tables = new LinkedHashMap<>();
    private final Map<ModelClass.Backlink, IdentityHashMap<Object, List<Object>>> backlinkIndex = new HashMap<>();
    private int indexVersion = -1;
    private final Gson gson = new Gson();

    private RealmStore(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    /** The store of a configuration, created (and given its initial data) on first use. */
    static RealmStore open(RealmConfiguration configuration) {
        synchronized (STORES) {
            RealmStore store = STORES.get(configuration.storeKey());
            if (store == null) {
                store = new RealmStore(configuration);
                STORES.put(configuration.storeKey(), store);
                if (configuration.initialData != null) {
                    Realm realm = new Realm(store);
                    try {
                        realm.executeTransaction(configuration.initialData);
                    } catch (RuntimeException | Error e) {
                        STORES.remove(configuration.storeKey());
                        throw e;
                    } finally {
                        realm.close();
                    }
                }
            }
            return store;
        }
    }

    static RealmStore existing(RealmConfiguration configuration) {
        synchronized (STORES) {
            return STORES.get(configuration.storeKey());
        }
    }

    void beginWrite() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        writeLock.lock();
    }

    void endWrite() {
        changed();
        writeLock.unlock();
    }

    void requireWrite() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    synchronized void changed() {
        version++;
    }

    boolean isManaged(Object object) {
        return object instanceof RealmObject && ((RealmObject) object).realm$store == this;
    }

    private LinkedHashMap<Object, Object> table(Class<?> type) {
        return tables.computeIfAbsent(type, t -> new LinkedHashMap<>());
    }

    /** A copy of the objects of one class, in insertion order. */
    synchronized List<Object> all(Class<?> type) {
        LinkedHashMap<Object, Object> table = tables.get(type);
        return table == null ? new ArrayList<>() : new ArrayList<>(table.values());
    }

    /** The classes stored so far, plus every model class they link to. */
    @SuppressWarnings("unchecked")
    synchronized Set<Class<? extends RealmModel>> classes() {
        Set<Class<? extends RealmModel>> found = new LinkedHashSet<>();
        Deque<Class<?>> pending = new ArrayDeque<>(tables.keySet());
        while (!pending.isEmpty()) {
            Class<?> type = pending.pop();
            if (found.add((Class<? extends RealmModel>) type)) {
                for (Field field : ModelClass.of(type).fields) {
                    Class<?> target = ModelClass.isList(field) ? ModelClass.elementType(field) : field.getType();
                    if (ModelClass.isModel(target) && !target.isInterface() && target != DynamicRealmObject.class) {
                        pending.add(target);
                    }
                }
            }
        }
        return found;
    }

    private static Object normalizeKey(Object key) {
        return key instanceof Integer || key instanceof Short || key instanceof Byte ? ((Number) key).longValue() : key;
    }

    synchronized <E> E createObject(Class<E> type, Object primaryKey) {
        requireWrite();
        ModelClass model = ModelClass.of(type);
        if (model.primaryKey == null) {
            throw new IllegalArgumentException(type.getSimpleName() + " has no primary key");
        }
        Object key = normalizeKey(primaryKey);
        if (table(type).containsKey(key)) {
            // A duplicate key raises IllegalArgumentException here, while Realm raises
            // RealmPrimaryKeyConstraintException.
            throw new IllegalArgumentException("Primary key value already exists: " + primaryKey);
        }
        Object object = model.newInstance();
        ModelClass.set(model.primaryKey, object, ModelClass.convert(primaryKey, model.primaryKey.getType()));
        manage(model, object, key);
        return type.cast(object);
    }

    /** Makes a new instance the stored one: lists become managed, back-link fields live. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void manage(ModelClass model, Object object, Object key) {
        RealmObject realmObject = (RealmObject) object;
        for (Field field : model.fields) {
            if (ModelClass.isList(field)) {
                RealmList<?> list = (RealmList<?>) ModelClass.get(field, object);
                if (list == null) {
                    list = new RealmList<>();
                    ModelClass.set(field, object, list);
                }
                list.store = this;
            }
        }
        for (Map.Entry<Field, ModelClass.Backlink> entry : model.backlinks.entrySet()) {
            ModelClass.Backlink backlink = entry.getValue();
            Field field = entry.getKey();
            ModelClass.set(field, object, RealmList.class.isAssignableFrom(field.getType())
                    ? new RealmList(this, () -> linking(object, backlink))
                    : new RealmResults(this, () -> linking(object, backlink), false));
        }
        realmObject.realm$store = this;
        realmObject.realm$key = key;
        table(model.type).put(key, object);
        version++;
    }

    /**
     * Copies an unmanaged object, and the objects it links to, into the store: an object whose
     * primary key is stored already is updated in place (or refused when update is false).
     */
    @SuppressWarnings("unchecked")
    synchronized Object copyIn(Object source, boolean update, Map<Object, Object> done) {
        if (source == null || isManaged(source)) {
            return source;
        }
        Object target = done.get(source);
        if (target != null) {
            return target;
        }
        requireWrite();
        ModelClass model = ModelClass.of(source.getClass());
        Object key = model.primaryKey != null ? normalizeKey(ModelClass.get(model.primaryKey, source)) : null;
        target = model.primaryKey != null ? table(model.type).get(key) : null;
        if (target != null && !update) {
            // A key that is already stored raises IllegalArgumentException here, while Realm's
            // copyToRealm raises RealmPrimaryKeyConstraintException.
            throw new IllegalArgumentException("Primary key value already exists: " + key);
        }
        if (target == null) {
            target = model.newInstance();
            manage(model, target, model.primaryKey != null ? key : new Identity(target));
        }
        done.put(source, target);
        for (Field field : model.fields) {
            Object value = ModelClass.get(field, source);
            if (ModelClass.isLink(field)) {
                ModelClass.set(field, target, copyIn(value, update, done));
            } else if (ModelClass.isList(field)) {
                List<Object> items = new ArrayList<>();
                if (value != null) {
                    for (Object element : (List<?>) value) {
                        items.add(element instanceof RealmModel ? copyIn(element, update, done) : element);
                    }
                }
                RealmList<Object> list = (RealmList<Object>) ModelClass.get(field, target);
                list.items.clear();
                list.items.addAll(items);
            } else {
                ModelClass.set(field, target, value);
            }
        }
        version++;
        return target;
    }

    /**
     * Creates or updates an object from JSON, keyed by its primary key; only the fields present in
     * the JSON are written. Nested objects are upserted the same way, so references are shared.
     */
    @SuppressWarnings("unchecked")
    synchronized Object fromJson(Class<?> type, JsonElement json) {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        requireWrite();
        JsonObject object = json.getAsJsonObject();
        ModelClass model = ModelClass.of(type);
        Object key = null;
        Object target = null;
        if (model.primaryKey != null) {
            JsonElement keyJson = object.get(ModelClass.jsonName(model.primaryKey));
            if (keyJson == null) {
                throw new IllegalArgumentException("JSON object for " + type.getSimpleName() + " has no primary key field");
            }
            key = normalizeKey(gson.fromJson(keyJson, model.primaryKey.getGenericType()));
            target = table(type).get(key);
        }
        if (target == null) {
            target = model.newInstance();
            manage(model, target, model.primaryKey != null ? key : new Identity(target));
        }
        for (Field field : model.fields) {
            JsonElement value = object.get(ModelClass.jsonName(field));
            if (value == null) {
                continue;
            }
            if (ModelClass.isLink(field)) {
                ModelClass.set(field, target, fromJson(field.getType(), value));
            } else if (ModelClass.isList(field)) {
                Class<?> element = ModelClass.elementType(field);
                RealmList<Object> list = (RealmList<Object>) ModelClass.get(field, target);
                list.items.clear();
                if (element != null && value.isJsonArray()) {
                    for (JsonElement item : value.getAsJsonArray()) {
                        list.items.add(ModelClass.isModel(element) ? fromJson(element, item) : gson.fromJson(item, element));
                    }
                }
            } else {
                ModelClass.set(field, target, gson.fromJson(value, field.getGenericType()));
            }
        }
        version++;
        return target;
    }

    /** Removes an object, clearing every link to it and taking it out of every list that holds it. */
    synchronized void delete(RealmObject object) {
        requireWrite();
        LinkedHashMap<Object, Object> own = tables.get(object.getClass());
        if (own != null) {
            own.remove(object.realm$key);
        }
        object.realm$store = null;
        for (Map.Entry<Class<?>, LinkedHashMap<Object, Object>> entry : tables.entrySet()) {
            for (Field field : ModelClass.of(entry.getKey()).fields) {
                boolean list = ModelClass.isList(field);
                Class<?> target = list ? ModelClass.elementType(field) : field.getType();
                if (!(list || ModelClass.isLink(field)) || (target != null && !target.isInstance(object))) {
                    continue;
                }
                for (Object holder : entry.getValue().values()) {
                    Object value = ModelClass.get(field, holder);
                    if (value == object) {
                        ModelClass.set(field, holder, null);
                    } else if (list && value != null) {
                        ((RealmList<?>) value).items.removeIf(element -> element == object);
                    }
                }
            }
        }
        version++;
    }

    /**
     * The objects whose back-linked field points at target. Inside a write transaction the store
     * is scanned, since setters are not seen; otherwise an index is built once per version.
     */
    synchronized List<Object> linking(Object target, ModelClass.Backlink backlink) {
        if (writeLock.isLocked()) {
            return index(backlink, target).getOrDefault(target, new ArrayList<>());
        }
        if (indexVersion != version) {
            backlinkIndex.clear();
            indexVersion = version;
        }
        List<Object> found = backlinkIndex.computeIfAbsent(backlink, b -> index(b, null)).get(target);
        return found == null ? new ArrayList<>() : new ArrayList<>(found);
    }

    /** Maps each linked object to the objects linking to it (only to {@code only} when given). */
    private IdentityHashMap<Object, List<Object>> index(ModelClass.Backlink backlink, Object only) {
        IdentityHashMap<Object, List<Object>> index = new IdentityHashMap<>();
        for (Object source : all(backlink.source)) {
            Object value = ModelClass.get(backlink.link, source);
            for (Object linked : value instanceof RealmList ? ((RealmList<?>) value).items : Collections.singletonList(value)) {
                if (linked != null && (only == null || linked == only)) {
                    List<Object> sources = index.computeIfAbsent(linked, l -> new ArrayList<>());
                    if (sources.isEmpty() || sources.get(sources.size() - 1) != source) {
                        sources.add(source);
                    }
                }
            }
        }
        return index;
    }

    /** A detached deep copy: lists become unmanaged RealmLists, back-link fields stay unset. */
    static Object detach(Object object, Map<Object, Object> done) {
        if (object == null || done.containsKey(object)) {
            return object == null ? null : done.get(object);
        }
        ModelClass model = ModelClass.of(object.getClass());
        Object copy = model.newInstance();
        done.put(object, copy);
        for (Field field : model.fields) {
            Object value = ModelClass.get(field, object);
            if (ModelClass.isLink(field)) {
                value = detach(value, done);
            } else if (ModelClass.isList(field) && value != null) {
                RealmList<Object> list = new RealmList<>();
                for (Object element : (List<?>) value) {
                    list.items.add(element instanceof RealmModel ? detach(element, done) : element);
                }
                value = list;
            }
            ModelClass.set(field, copy, value);
        }
        return copy;
    }
}
