package com.huawei.hms.network.networkkit.api;

import java.lang.reflect.Type;

/**
 * Tools class of convert primitive type and wrapper type.
 */
public final class PrimitiveTypes {
    private PrimitiveTypes() {
    }

    /**
     * Test type is primitive.
     *
     * @param type type
     * @return is primitive or not
     */
    public static boolean isPrimitive(Type type) {
        // This returns true only for primitive Class objects such as int.class, and any
        // ParameterizedType or wrapper gives false.
        return type instanceof Class && ((Class<?>) type).isPrimitive();
    }

    /**
     * Whether it is a wrapper type.
     *
     * @param type Type
     * @return Whether it is a wrapper type
     */
    public static boolean isWrapperType(Type type) {
        // Void.class counts as a wrapper here, which matches the pairing with Void.TYPE in the
        // conversions below.
        return type == Integer.class
                || type == Float.class
                || type == Byte.class
                || type == Double.class
                || type == Long.class
                || type == Character.class
                || type == Boolean.class
                || type == Short.class
                || type == Void.class;
    }

    /**
     * Return class of primitive type by a class type if the type is primitive.
     *
     * @param type the type need convert
     * @param <T> primitive type
     * @return primitive type of the param type, or the param type if not wrapper type
     */
    public static <T> Class<T> toPrimitiveClass(Class<T> type) {
        // For example Integer.class becomes int.class, and String.class is returned unchanged.
        if (type == Integer.class) {
            return (Class<T>) Integer.TYPE;
        } else if (type == Float.class) {
            return (Class<T>) Float.TYPE;
        } else if (type == Byte.class) {
            return (Class<T>) Byte.TYPE;
        } else if (type == Double.class) {
            return (Class<T>) Double.TYPE;
        } else if (type == Long.class) {
            return (Class<T>) Long.TYPE;
        } else if (type == Character.class) {
            return (Class<T>) Character.TYPE;
        } else if (type == Boolean.class) {
            return (Class<T>) Boolean.TYPE;
        } else if (type == Short.class) {
            return (Class<T>) Short.TYPE;
        } else if (type == Void.class) {
            return (Class<T>) Void.TYPE;
        }

        return type;
    }

    /**
     * Convert primitive type to wrapper type
     *
     * @param clazz class
     * @param <T> wrapper type of the class
     * @return wrapper type or the class self if not primitive type
     */
    public static <T> Class<T> toBoxedClass(Class<T> clazz) {
        // For example int.class becomes Integer.class, and this method is the reverse of
        // toPrimitiveClass.
        if (clazz == Integer.TYPE) {
            return (Class<T>) Integer.class;
        } else if (clazz == Float.TYPE) {
            return (Class<T>) Float.class;
        } else if (clazz == Byte.TYPE) {
            return (Class<T>) Byte.class;
        } else if (clazz == Double.TYPE) {
            return (Class<T>) Double.class;
        } else if (clazz == Long.TYPE) {
            return (Class<T>) Long.class;
        } else if (clazz == Character.TYPE) {
            return (Class<T>) Character.class;
        } else if (clazz == Boolean.TYPE) {
            return (Class<T>) Boolean.class;
        } else if (clazz == Short.TYPE) {
            return (Class<T>) Short.class;
        } else if (clazz == Void.TYPE) {
            return (Class<T>) Void.class;
        }

        return clazz;
    }
}
