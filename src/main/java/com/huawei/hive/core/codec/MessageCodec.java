/*
 * Converts objects to and from Bundles by reflection so they can cross the binder. encode and the
 * object form of decode walk the same field list from fieldsOf, so each field is written and read
 * under its own name. writeValue chooses a Bundle put method from the value's runtime class and
 * recurses into collections, maps and plain objects. readValue is driven by the declared type
 * instead: it picks the container or class to create and recurses with the type arguments.
 * Decoding therefore depends on the target's generic declarations, not on anything stored in the
 * bundle.
 */
package com.huawei.hive.core.codec;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;

import com.huawei.hive.codec.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Writes objects into Bundles and reads them back, so requests, responses and their arguments
 * cross the binder. An object becomes a Bundle of its fields by name; a list or set becomes a
 * Bundle holding "size" and its elements under "0", "1", ...; a map a Bundle holding "size" and
 * its entries under "k0"/"v0", ... Values a Bundle carries itself (primitives, strings,
 * Parcelables, Serializables, binders) are kept as they are. A Variant is written as its value
 * and read back as a Variant holding that value, which Variant.cast decodes once the type is known.
 */
public class MessageCodec {
    /**
     * Element count of a written collection or map, and the loop bound when reading; a bundle
     * without it reads as empty, since getInt gives 0.
     */
    private static final String KEY_SIZE = "size";

    /**
     * With KEY_MAP_VALUE, prefixes the entry index, so the third entry is stored under "k2" and
     * "v2".
     */
    private static final String KEY_MAP_KEY = "k";

    private static final String KEY_MAP_VALUE = "v";

    /**
     * Writes the fields of the object into the bundle.
     *
     * @param object object to write
     * @param bundle bundle written into
     * @return the bundle
     */
    public Bundle encode(Object object, Bundle bundle) {
        if (object == null) {
            return bundle;
        }
        // Includes superclass fields; writeValue drops null values, so a null field leaves no key
        // and decoding keeps the target's own value.
        for (Field field : fieldsOf(object.getClass())) {
            try {
                writeValue(bundle, field.getName(), field.get(object));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Can not read field " + field.getName(), e);
            }
        }
        return bundle;
    }

    /**
     * Reads the fields of the target from the bundle; fields the bundle lacks stay as they are.
     *
     * @param bundle bundle written by encode
     * @param target object filled
     * @param <T> type of the target
     * @return the target
     */
    public <T> T decode(Bundle bundle, T target) {
        if (bundle == null || target == null) {
            return target;
        }
        for (Field field : fieldsOf(target.getClass())) {
            if (!bundle.containsKey(field.getName())) {
                continue;
            }
            Object value = readValue(bundle.get(field.getName()), field.getGenericType());
            // Field.set rejects null for a primitive, so such a field is skipped and keeps its
            // current value.
            if (value == null && field.getType().isPrimitive()) {
                continue;
            }
            try {
                field.set(target, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Can not write field " + field.getName(), e);
            }
        }
        return target;
    }

    /**
     * Reads an object of the given type from a bundle written by encode or by writeValue.
     *
     * @param bundle bundle
     * @param type type of the object
     * @return the object
     */
    public Object decode(Bundle bundle, Type type) {
        return readValue(bundle, type);
    }

    private void writeValue(Bundle bundle, String key, Object value) {
        if (value == null) {
            return;
        }
        if (value instanceof Variant) {
            // Only the held value is stored; the Variant wrapper itself never reaches the bundle.
            writeValue(bundle, key, ((Variant<?>) value).getObject());
        } else if (value instanceof Bundle) {
            // Bundle is tested before Parcelable, which it also is, so a nested Bundle is stored
            // with putBundle, where readValue looks for it.
            bundle.putBundle(key, (Bundle) value);
        } else if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else if (value instanceof Float) {
            bundle.putFloat(key, (Float) value);
        } else if (value instanceof Short) {
            bundle.putShort(key, (Short) value);
        } else if (value instanceof Byte) {
            bundle.putByte(key, (Byte) value);
        } else if (value instanceof Character) {
            bundle.putChar(key, (Character) value);
        } else if (value instanceof CharSequence) {
            bundle.putCharSequence(key, (CharSequence) value);
        } else if (value instanceof IBinder) {
            bundle.putBinder(key, (IBinder) value);
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Collection) {
            // Elements go under their position as decimal strings, with size written last. For
            // example, [a, null, b] gives {"0": a, "2": b, "size": 3}: a null element writes no
            // key but still takes an index, so reading returns null in that slot.
            Bundle items = new Bundle();
            int index = 0;
            for (Object item : (Collection<?>) value) {
                writeValue(items, String.valueOf(index++), item);
            }
            items.putInt(KEY_SIZE, index);
            bundle.putBundle(key, items);
        } else if (value instanceof Map) {
            Bundle entries = new Bundle();
            int index = 0;
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                writeValue(entries, KEY_MAP_KEY + index, entry.getKey());
                writeValue(entries, KEY_MAP_VALUE + index, entry.getValue());
                index++;
            }
            entries.putInt(KEY_SIZE, index);
            bundle.putBundle(key, entries);
        } else if (value.getClass().isArray() || value instanceof Enum) {
            bundle.putSerializable(key, (Serializable) value);
        } else {
            // Any other object becomes a nested Bundle of its own fields.
            bundle.putBundle(key, encode(value, new Bundle()));
        }
    }

    private Object readValue(Object raw, Type type) {
        // A null type counts as Object, which returns the raw value as stored.
        Class<?> rawType = type == null ? Object.class : TypeToken.rawTypeOf(type);
        // Checked before the Bundle test, so a nested Bundle stays undecoded inside the Variant
        // until its type is known.
        if (rawType == Variant.class) {
            return new Variant<>(raw);
        }
        if (!(raw instanceof Bundle) || rawType == Bundle.class || rawType == Object.class) {
            return raw;
        }
        Bundle bundle = (Bundle) raw;
        if (Collection.class.isAssignableFrom(rawType)) {
            Type itemType = typeArgument(type, 0);
            // Any Set gets a LinkedHashSet to keep written order; other collections get the
            // declared class when it is concrete, otherwise an ArrayList.
            Collection<Object> items = Set.class.isAssignableFrom(rawType) ? new LinkedHashSet<>() : newList(rawType);
            int size = bundle.getInt(KEY_SIZE);
            for (int i = 0; i < size; i++) {
                items.add(readValue(bundle.get(String.valueOf(i)), itemType));
            }
            return items;
        }
        if (Map.class.isAssignableFrom(rawType)) {
            Type keyType = typeArgument(type, 0);
            Type valueType = typeArgument(type, 1);
            Map<Object, Object> map = newMap(rawType);
            int size = bundle.getInt(KEY_SIZE);
            for (int i = 0; i < size; i++) {
                map.put(readValue(bundle.get(KEY_MAP_KEY + i), keyType),
                    readValue(bundle.get(KEY_MAP_VALUE + i), valueType));
            }
            return map;
        }
        // These types cannot be created from a Bundle of fields, so the bundle itself is returned.
        if (rawType.isInterface() || Modifier.isAbstract(rawType.getModifiers()) || rawType.isArray()) {
            return raw;
        }
        // Creates a concrete class through its no-argument constructor, then fills its fields
        // recursively.
        return decode(bundle, newInstance(rawType));
    }

    private static List<Object> newList(Class<?> rawType) {
        if (!rawType.isInterface() && !Modifier.isAbstract(rawType.getModifiers())) {
            return (List<Object>) newInstance(rawType);
        }
        return new ArrayList<>();
    }

    private static Map<Object, Object> newMap(Class<?> rawType) {
        if (!rawType.isInterface() && !Modifier.isAbstract(rawType.getModifiers())) {
            return (Map<Object, Object>) newInstance(rawType);
        }
        return new LinkedHashMap<>();
    }

    /**
     * A raw or short-argument type yields Object, so its elements come back as stored, and nested
     * Bundles stay Bundles.
     */
    private static Type typeArgument(Type type, int index) {
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (index < args.length) {
                return args[index];
            }
        }
        return Object.class;
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            // getDeclaredConstructor plus setAccessible also reaches a private constructor; a
            // class without a no-argument constructor ends in IllegalStateException.
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can not create " + clazz.getName(), e);
        }
    }

    private static List<Field> fieldsOf(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        // Walks from the class up to, but not including, Object, so subclass fields come first and
        // a superclass field with the same name is written later under the same key.
        for (Class<?> current = clazz; current != null && current != Object.class;
            current = current.getSuperclass()) {
            for (Field field : current.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Skips static, transient and synthetic fields such as an inner class's outer
                // reference.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }
}
