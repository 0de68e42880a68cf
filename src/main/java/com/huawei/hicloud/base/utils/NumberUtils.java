/*
 * Converts any Number to a chosen primitive, first unboxing known wrapper types and otherwise
 * using the Number's own conversion, and compares floats within a fixed tolerance.
 */
package com.huawei.hicloud.base.utils;

/**
 * Number conversion utility class
 *
 */
public abstract class NumberUtils {
    /**
     * Unlike intValue, there is no null guard, so null reaches number.doubleValue() and throws
     * NullPointerException.
     */
    public static double doubleValue(Number number) {
        if (number instanceof Long) {
            return (Long) number;
        } else if (number instanceof Float) {
            return (Float) number;
        } else if (number instanceof Integer) {
            return (Integer) number;
        } else {
            return number.doubleValue();
        }
    }

    public static float floatValue(Number number) {
        if (number instanceof Long) {
            return (Long) number;
        } else if (number instanceof Integer) {
            return (Integer) number;
        } else if (number instanceof Double) {
            return ((Double) number).floatValue();
        } else {
            return number.floatValue();
        }
    }

    /**
     * A null number returns defaultValue. Narrowing follows Java casts: 4294967297L becomes 1 and
     * 3.9 becomes 3.
     */
    public static int intValue(Number number, int defaultValue) {
        if (number == null) {
            return defaultValue;
        }
        if (number instanceof Long) {
            return ((Long) number).intValue();
        } else if (number instanceof Float) {
            return ((Float) number).intValue();
        } else if (number instanceof Double) {
            return ((Double) number).intValue();
        } else {
            return number.intValue();
        }
    }

    /**
     * The difference must be strictly below 1e-7, so values exactly that far apart count as
     * different.
     */
    public static boolean isFloatNumberEquals(float a, float b) {
        double exactness = 0.0000001;
        return Math.abs(a - b) < exactness;
    }

    public static long longValue(Number number) {
        if (number instanceof Integer) {
            return (Integer) number;
        } else if (number instanceof Float) {
            return ((Float) number).longValue();
        } else if (number instanceof Double) {
            return ((Double) number).longValue();
        } else {
            return number.longValue();
        }
    }
}
