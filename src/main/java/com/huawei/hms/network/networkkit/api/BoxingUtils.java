/*
 * Turns nullable boxed primitives into plain primitives without a NullPointerException. Each type
 * has a pair of methods: the OrDefault form returns the caller's fallback for null, and the short
 * form passes the type's zero value. For example, unboxInt(null) gives 0 and
 * unboxIntOrDefault(null, -1) gives -1. A non-null value is unboxed as it is, so a Double NaN or a
 * Boolean TRUE comes back unchanged.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.Nullable;

public final class BoxingUtils {

    public static byte unboxByte(@Nullable Byte value) {
        return unboxByteOrDefault(value, (byte) 0);
    }

    public static byte unboxByteOrDefault(Byte value, byte defaultValue) {
        // The ternary unboxes value only on the non-null branch, so a null input never reaches
        // auto-unboxing.
        return value != null ? value : defaultValue;
    }

    public static char unboxChar(@Nullable Character value) {
        // The fallback is the NUL character, code point 0, which is the char counterpart of zero.
        return unboxCharOrDefault(value, '\0');
    }

    public static char unboxCharOrDefault(@Nullable Character value, char defaultValue) {
        return value != null ? value : defaultValue;
    }

    public static double unboxDouble(@Nullable Double value) {
        return unboxDoubleOrDefault(value, 0.0);
    }

    public static double unboxDoubleOrDefault(Double value, double defaultValue) {
        // Only null is replaced; NaN and the infinities are non-null and are returned as they are.
        return value != null ? value : defaultValue;
    }

    public static float unboxFloat(@Nullable Float value) {
        return unboxFloatOrDefault(value, 0.0F);
    }

    public static float unboxFloatOrDefault(Float value, float defaultValue) {
        return value != null ? value : defaultValue;
    }

    public static int unboxInt(@Nullable Integer value) {
        return unboxIntOrDefault(value, 0);
    }

    public static int unboxIntOrDefault(Integer value, int defaultValue) {
        return value != null ? value : defaultValue;
    }

    public static long unboxLong(@Nullable Long value) {
        return unboxLongOrDefault(value, 0L);
    }

    public static long unboxLongOrDefault(Long value, long defaultValue) {
        return value != null ? value : defaultValue;
    }

    public static short unboxShort(@Nullable Short value) {
        return unboxShortOrDefault(value, (short) 0);
    }

    public static short unboxShortOrDefault(@Nullable Short value, short defaultValue) {
        return value != null ? value : defaultValue;
    }

    public static boolean unboxBoolean(@Nullable Boolean value) {
        // Null is treated as false, so callers cannot tell null from an explicit FALSE.
        return unboxBooleanOrDefault(value, false);
    }

    public static boolean unboxBooleanOrDefault(Boolean value, boolean defaultValue) {
        return value != null ? value : defaultValue;
    }
}
