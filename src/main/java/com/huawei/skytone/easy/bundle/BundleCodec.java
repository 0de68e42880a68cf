/*
 * Reflection-based mapping between a parameter object and a Bundle. encode walks the object's
 * instance fields, including inherited ones, and put writes each value under its key with the
 * matching typed Bundle method, or as a nested Bundle. decode builds the target with its
 * no-argument constructor and copies back each key that is present, turning nested Bundles into
 * objects of the field's type. Both directions use getFields and keyOf, so keys match on the way
 * back.
 */
package com.huawei.skytone.easy.bundle;

import android.os.Bundle;
import android.os.Parcelable;

import com.huawei.skytone.easy.bundle.annotation.BundleKeyName;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Bundle 编解码器
 *
 * <p>
 * Maps the fields of a parameter object onto the entries of a {@link Bundle} and back. The key of
 * a field is the value of its {@link BundleKeyName}, or the field name when it has none. Static
 * and transient fields are skipped; fields of the super classes are included. A field whose type
 * a Bundle cannot hold directly is written as a nested Bundle of its own fields.
 */
public class BundleCodec {

    /**
     * 将对象编码为新的 Bundle
     *
     * @param data 参数对象
     * @return Bundle，data 为 null 时返回空 Bundle
     */
    public Bundle encode(Object data) {
        Bundle bundle = new Bundle();
        encodeInto(data, bundle);
        return bundle;
    }

    /**
     * 将对象编码进已有的 Bundle，同名键会被覆盖
     *
     * @param data   参数对象
     * @param bundle 目标 Bundle
     */
    public void encodeInto(Object data, Bundle bundle) {
        if (data == null || bundle == null) {
            return;
        }
        // Subclass fields come before superclass fields, so when two fields share a key, the
        // superclass field is written last and wins.
        for (Field field : getFields(data.getClass())) {
            Object value;
            try {
                field.setAccessible(true);
                value = field.get(data);
            } catch (IllegalAccessException e) {
                throw new BundleRuntimeException("encode field " + field.getName() + " failed");
            }
            // A null value removes the key, so encoding into an existing Bundle clears a stale
            // entry of the same name.
            put(bundle, keyOf(field), value);
        }
    }

    /**
     * 将 Bundle 解码为参数对象
     *
     * @param bundle Bundle
     * @param type   参数类型，需有无参构造方法
     * @param <T>    参数类型
     * @return 参数对象，bundle 为 null 时返回 null
     */
    public <T> T decode(Bundle bundle, Class<T> type) {
        if (bundle == null || type == null) {
            return null;
        }
        // Throws BundleRuntimeException before any field is read when the type has no no-argument
        // constructor.
        T target = newInstance(type);
        for (Field field : getFields(type)) {
            String key = keyOf(field);
            // An absent key leaves the field at its constructor value, so defaults survive a
            // partial Bundle.
            if (!bundle.containsKey(key)) {
                continue;
            }
            Object value = bundle.get(key);
            // Example: a field Address addr stored as a nested Bundle comes back as an Address,
            // decoded the same way; a field of type Bundle keeps the Bundle as it is.
            if (value instanceof Bundle && !Bundle.class.isAssignableFrom(field.getType())) {
                value = decode((Bundle) value, field.getType());
            }
            // Null cannot be set into a primitive field, so such a field keeps its constructor
            // value.
            if (value == null && field.getType().isPrimitive()) {
                continue;
            }
            try {
                field.setAccessible(true);
                // A value of the wrong type, such as a Long for an int field, makes Field.set
                // throw IllegalArgumentException, which is reported as BundleRuntimeException.
                field.set(target, value);
            } catch (IllegalAccessException | IllegalArgumentException e) {
                throw new BundleRuntimeException("decode field " + field.getName() + " failed");
            }
        }
        return target;
    }

    @SuppressWarnings("unchecked")
    private void put(Bundle bundle, String key, Object value) {
        // Checks go from most specific to least. String and the boxed primitives come before
        // CharSequence, and Bundle comes before Parcelable, since a Bundle is Parcelable.
        // Serializable is checked last, so a String is never stored as Serializable.
        if (value == null) {
            bundle.remove(key);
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
        } else if (value instanceof Bundle) {
            bundle.putBundle(key, (Bundle) value);
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        } else if (value instanceof String[]) {
            bundle.putStringArray(key, (String[]) value);
        } else if (value instanceof int[]) {
            bundle.putIntArray(key, (int[]) value);
        } else if (value instanceof long[]) {
            bundle.putLongArray(key, (long[]) value);
        } else if (value instanceof boolean[]) {
            bundle.putBooleanArray(key, (boolean[]) value);
        } else if (value instanceof Parcelable[]) {
            bundle.putParcelableArray(key, (Parcelable[]) value);
        } else if (value instanceof Serializable) {
            // Serializable types, such as ArrayList and enums, land here.
            bundle.putSerializable(key, (Serializable) value);
        } else {
            // Any other type becomes a nested Bundle of its own fields, which decode turns back
            // into the field's type.
            bundle.putBundle(key, encode(value));
        }
    }

    private static String keyOf(Field field) {
        BundleKeyName keyName = field.getAnnotation(BundleKeyName.class);
        // Example: a field userId annotated with value "uid" is stored under "uid"; without the
        // annotation it is stored under "userId".
        return keyName != null ? keyName.value() : field.getName();
    }

    private static List<Field> getFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> cls = type; cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Synthetic fields, such as an inner class's outer-instance reference, are skipped
                // along with static and transient ones.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                fields.add(field);
            }
        }
        return fields;
    }

    private static <T> T newInstance(Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new BundleRuntimeException("no default constructor: " + type.getName());
        }
    }
}
