// Stand-in for Realm Java (in-memory, written from the app's calls): what the store knows about a
// model class, read by reflection from its declared fields (superclasses up to RealmObject).
package io.realm;

import com.google.gson.annotations.SerializedName;

import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ModelClass {
    /** A back-link field: the objects of {@code source} whose {@code link} points at the owner. */
    static final class Backlink {
        final Class<?> source;
        final Field link;

        Backlink(Class<?> source, Field link) {
            this.source = source;
            this.link = link;
        }
    }

    private static final Map<Class<?>, ModelClass> CACHE = new HashMap<>();

    final Class<?> type;
    /** Stored fields: values, links to objects and RealmLists. */
    final List<Field> fields = new ArrayList<>();
    final Map<String, Field> byName = new HashMap<>();
    final Map<Field, Backlink> backlinks = new LinkedHashMap<>();
    /** The @PrimaryKey field; a model without one is keyed by a field named "id" if it has one. */
    final Field primaryKey;
    private final Constructor<?> constructor;

    static synchronized ModelClass of(Class<?> type) {
        ModelClass model = CACHE.get(type);
        if (model == null) {
            model = new ModelClass(type);
            CACHE.put(type, model);
            model.resolveBacklinks();
        }
        return model;
    }

    private ModelClass(Class<?> type) {
        this.type = type;
        Field key = null;
        for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Only static, transient and synthetic fields are skipped, so a field marked
                // @Ignore is still stored, unlike Realm Java, which leaves it out.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                if (byName.putIfAbsent(field.getName(), field) == null && !isBacklink(field)) {
                    fields.add(field);
                }
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    key = field;
                }
            }
        }
        // Falling back to a field named "id" has no counterpart in Realm Java, where only
        // @PrimaryKey makes a primary key; here such a field makes objects upsert, and clash in
        // copyToRealm, by that value.
        if (key == null && byName.containsKey("id") && !isBacklink(byName.get("id"))) {
            key = byName.get("id");
        }
        primaryKey = key;
        try {
            constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(type.getName() + " needs a no-argument constructor", e);
        }
    }

    /** A RealmResults field, or any field marked @LinkingObjects, is filled by the store. */
    private static boolean isBacklink(Field field) {
        return field.isAnnotationPresent(LinkingObjects.class) || RealmResults.class.isAssignableFrom(field.getType());
    }

    /** Annotated fields name the linking field; an unannotated RealmResults field takes the one field that can link here. */
    private void resolveBacklinks() {
        for (Field field : byName.values()) {
            if (!isBacklink(field)) {
                continue;
            }
            Class<?> source = elementType(field);
            if (source == null) {
                continue;
            }
            ModelClass sourceModel = of(source);
            LinkingObjects annotation = field.getAnnotation(LinkingObjects.class);
            Field link = null;
            if (annotation != null) {
                link = sourceModel.byName.get(annotation.value());
                if (link == null) {
                    throw new IllegalStateException("@LinkingObjects(\"" + annotation.value() + "\") on " + type.getName()
                            + "." + field.getName() + ": no such field in " + source.getName());
                }
            } else {
                // Realm Java accepts a RealmResults field only with @LinkingObjects; here an
                // unannotated one links back through the single source field that can point at
                // this type, and if none or several can, no back-link is recorded.
                for (Field candidate : sourceModel.fields) {
                    Class<?> target = isList(candidate) ? elementType(candidate) : candidate.getType();
                    if (target != null && target.isAssignableFrom(type) && (isList(candidate) || isLink(candidate))) {
                        if (link != null) {
                            link = null;
                            break;
                        }
                        link = candidate;
                    }
                }
            }
            if (link != null) {
                backlinks.put(field, new Backlink(source, link));
            }
        }
    }

    static boolean isModel(Class<?> type) {
        return type != null && RealmModel.class.isAssignableFrom(type);
    }

    static boolean isLink(Field field) {
        return isModel(field.getType());
    }

    static boolean isList(Field field) {
        return RealmList.class.isAssignableFrom(field.getType());
    }

    /** The element class of a RealmList or RealmResults field, or null for a raw type. */
    static Class<?> elementType(Field field) {
        Type generic = field.getGenericType();
        if (generic instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) generic).getActualTypeArguments()[0];
            if (argument instanceof Class) {
                return (Class<?>) argument;
            }
        }
        return null;
    }

    static String jsonName(Field field) {
        SerializedName name = field.getAnnotation(SerializedName.class);
        return name != null ? name.value() : field.getName();
    }

    Object newInstance() {
        try {
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field field, Object object, Object value) {
        if (value == null && field.getType().isPrimitive()) {
            return;
        }
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The value of one field of a model object or a DynamicRealmObject. */
    static Object read(Object object, String name) {
        if (object instanceof DynamicRealmObject) {
            return ((DynamicRealmObject) object).values.get(name);
        }
        Field field = of(object.getClass()).byName.get(name);
        if (field == null) {
            throw new IllegalArgumentException("Invalid field name: '" + name + "' in class " + object.getClass().getSimpleName());
        }
        return get(field, object);
    }

    /** Brings a number to the type of a field, e.g. an Integer primary key into a long field. */
    static Object convert(Object value, Class<?> type) {
        if (!(value instanceof Number)) {
            return value;
        }
        Number number = (Number) value;
        if (type == long.class || type == Long.class) return number.longValue();
        if (type == int.class || type == Integer.class) return number.intValue();
        if (type == short.class || type == Short.class) return number.shortValue();
        if (type == byte.class || type == Byte.class) return number.byteValue();
        if (type == float.class || type == Float.class) return number.floatValue();
        if (type == double.class || type == Double.class) return number.doubleValue();
        return value;
    }
}
