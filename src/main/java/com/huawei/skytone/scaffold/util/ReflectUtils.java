/*
 * Static reflection helpers. One makes a field accessible through setAccessible inside a
 * privileged block. The others convert a string into a primitive, wrapper or string value for a
 * requested target type. parseValue handles string-like targets and null input first, then
 * delegates primitive types to parsePrimitive. Malformed numbers surface as NumberFormatException
 * from the underlying parse calls.
 */
package com.huawei.skytone.scaffold.util;

import com.huawei.skytone.scaffold.logger.Logger;
import com.huawei.skytone.scaffold.logger.LoggerFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.security.AccessController;
import java.security.PrivilegedAction;

public final class ReflectUtils {

    private final static Logger logger = LoggerFactory.getLogger();

    public static void makeAccessible(final Field field) {
        // setAccessible is called only when the field is non-public, sits in a non-public class,
        // or is final, and is not already accessible; a public non-final field of a public class
        // is left untouched.
        if ((!Modifier.isPublic(field.getModifiers()) || !Modifier.isPublic(field.getDeclaringClass().getModifiers()) || Modifier
                .isFinal(field.getModifiers()))
                && !field.isAccessible()) {
            // doPrivileged runs setAccessible with this class's own permissions rather than the
            // caller's when a security manager is active.
            AccessController.doPrivileged(new PrivilegedAction<Object>() {
                @Override
                public Object run() {
                    field.setAccessible(true);
                    return null;
                }
            });
        }
    }


    /**
     * 把字符串转成基本类型的值
     *
     * @param value 字符串
     * @param type 基本类型，如 int.class
     * @return 装箱后的值；type 不是基本类型时为 null
     */
    public static Object parsePrimitive(String value, Class<?> type) {
        if (type == int.class) {
            return Integer.parseInt(value);
        } else if (type == long.class) {
            return Long.parseLong(value);
        } else if (type == boolean.class) {
            return Boolean.parseBoolean(value);
        } else if (type == double.class) {
            return Double.parseDouble(value);
        } else if (type == float.class) {
            return Float.parseFloat(value);
        } else if (type == short.class) {
            return Short.parseShort(value);
        } else if (type == byte.class) {
            return Byte.parseByte(value);
        } else if (type == char.class) {
            // Only the first character is kept, e.g. "abc" gives 'a'; an empty string gives the
            // NUL char.
            return value.isEmpty() ? '\0' : value.charAt(0);
        }
        return null;
    }

    /**
     * 把字符串转成字符串、包装类型或基本类型的值
     *
     * @param value 字符串
     * @param type 目标类型
     * @return 值；不支持的类型为 null
     */
    public static Object parseValue(String value, Class<?> type) {
        // These target types get the input back unchanged, including null, before the null check
        // below.
        if (type == String.class || type == CharSequence.class || type == Object.class) {
            return value;
        }
        if (value == null) {
            return null;
        }
        if (type.isPrimitive()) {
            return parsePrimitive(value, type);
        } else if (type == Integer.class) {
            return Integer.valueOf(value);
        } else if (type == Long.class) {
            return Long.valueOf(value);
        } else if (type == Boolean.class) {
            return Boolean.valueOf(value);
        } else if (type == Double.class) {
            return Double.valueOf(value);
        } else if (type == Float.class) {
            return Float.valueOf(value);
        } else if (type == Short.class) {
            return Short.valueOf(value);
        } else if (type == Byte.class) {
            return Byte.valueOf(value);
        } else if (type == Character.class) {
            // Unlike the primitive char path, an empty string gives null here rather than NUL.
            return value.isEmpty() ? null : value.charAt(0);
        }
        return null;
    }
}
