/*
 * Turns boxed values into primitives, returning the given default for null, or zero or false when
 * no default is given.
 */
package com.huawei.hicloud.base.utils;

/**
 * 包装类型安全拆箱：null 时返回默认值.
 */
public final class SafeUnbox {
    private SafeUnbox() {
    }

    public static boolean unbox(Boolean value) {
        // A bare null argument does not compile, because the overloads are ambiguous; the argument
        // must have a boxed type.
        return unbox(value, false);
    }

    public static boolean unbox(Boolean value, boolean def) {
        return value == null ? def : value;
    }

    public static int unbox(Integer value) {
        return unbox(value, 0);
    }

    public static int unbox(Integer value, int def) {
        // Example: unbox((Integer) null, 5) returns 5, and unbox(Integer.valueOf(3), 5) returns 3.
        return value == null ? def : value;
    }

    public static long unbox(Long value) {
        return unbox(value, 0L);
    }

    public static long unbox(Long value, long def) {
        return value == null ? def : value;
    }

    public static float unbox(Float value) {
        return unbox(value, 0f);
    }

    public static float unbox(Float value, float def) {
        return value == null ? def : value;
    }

    public static double unbox(Double value) {
        return unbox(value, 0d);
    }

    public static double unbox(Double value, double def) {
        return value == null ? def : value;
    }

    public static short unbox(Short value) {
        return unbox(value, (short) 0);
    }

    public static short unbox(Short value, short def) {
        return value == null ? def : value;
    }

    public static byte unbox(Byte value) {
        return unbox(value, (byte) 0);
    }

    public static byte unbox(Byte value, byte def) {
        return value == null ? def : value;
    }

    public static char unbox(Character value) {
        return unbox(value, (char) 0);
    }

    public static char unbox(Character value, char def) {
        return value == null ? def : value;
    }
}
