/*
 * Small stateless helpers: mapping over lists or arrays with optional null filtering, defaults for
 * null or empty values, boolean folds, integer ranges, min and max, and arrays of one repeated
 * value. None of them checks its list or array argument for null.
 */
package com.huawei.hicloud.base.utils;

import com.huawei.hicloud.concurrent.Function;

import java.util.ArrayList;
import java.util.List;

public class FuncUtil {
    /**
     * Drops null results by default.
     */
    public static <T, U> List<U> map(List<T> list, Function<T, U> fnc) {
        return map(list, fnc, true);
    }

    /**
     * Applies fnc to each item in order; with filterNull set, null results are skipped, so the
     * result can be shorter than the input even though its capacity is sized to the input.
     */
    public static <T, U> List<U> map(List<T> list, Function<T, U> fnc, boolean filterNull) {
        List<U> result = new ArrayList<>(list.size());
        for (T item : list) {
            U u = fnc.apply(item);
            if (u == null && filterNull) {
                continue;
            }
            result.add(u);
        }
        return result;
    }

    public static <T, U> List<U> map(T[] array, Function<T, U> fnc) {
        return map(array, fnc, true);
    }

    public static <T, U> List<U> map(T[] array, Function<T, U> fnc, boolean filterNull) {
        List<U> result = new ArrayList<>(array.length);
        for (T item : array) {
            U u = fnc.apply(item);
            if (u == null && filterNull) {
                continue;
            }
            result.add(u);
        }
        return result;
    }

    /**
     * Null and empty strings both fall back to defaultVal; a blank string such as " " is returned
     * unchanged.
     */
    public static String or(String str, String defaultVal) {
        if (str == null || str.isEmpty()) {
            return defaultVal;
        }
        return str;
    }

    public static <T> T or(T val, T defaultVal) {
        if (val == null) {
            return defaultVal;
        }
        return val;
    }

    /**
     * Two booleans would otherwise box into or(T, T) and give back the first one.
     */
    public static boolean or(boolean first, boolean second) {
        return first || second;
    }

    /**
     * Returns true at the first true argument; with no arguments it returns true, not false.
     */
    public static boolean or(boolean ... args) {
        if (args.length > 0) {
            for (boolean arg : args) {
                if (arg) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns false at the first false argument; with no arguments it returns true.
     */
    public static boolean and(boolean ... args) {
        if (args.length > 0) {
            for (boolean arg : args) {
                if (!arg) {
                    return false;
                }
            }
            return true;
        } else {
            return true;
        }
    }

    public static int[] range(int end) {
        return range(0, end, 1);
    }

    public static int[] range(int start, int end) {
        return range(start, end, 1);
    }

    /**
     * The count is the ceiling of (end - start) / step, so end is excluded: range(0, 5, 2) gives
     * 2.5, rounded up to 3, and [0, 2, 4]; range(5, 0, -2) gives [5, 3, 1]. A step pointing away
     * from end gives a count of 0 or less and an empty array.
     */
    public static int[] range(int start, int end, int step) {
        int nsteps = (int)(Math.ceil((double)(end - start) / (double)step));
        if (nsteps <= 0) {
            return new int[0];
        }
        int[] result = new int[nsteps];
        result[0] = start;
        for (int i = 1; i < nsteps; i++) {
            result[i] = result[i - 1] + step;
        }
        return result;
    }

    /**
     * With no arguments the result is Integer.MIN_VALUE.
     */
    public static int max(int ... args) {
        int max = Integer.MIN_VALUE;
        for (int item : args) {
            if (max < item) {
                max = item;
            }
        }
        return max;
    }

    /**
     * With no arguments the result is Integer.MAX_VALUE.
     */
    public static int min(int ... args) {
        int min = Integer.MAX_VALUE;
        for (int item : args) {
            if (min > item) {
                min = item;
            }
        }
        return min;
    }

    /**
     * Zero times gives an empty array; a negative value makes the allocation throw
     * NegativeArraySizeException.
     */
    public static int[] repeat(int num, int times) {
        int[] result = new int[times];
        for (int i = 0; i < times; i++) {
            result[i] = num;
        }
        return result;
    }

    public static long[] repeat(long num, int times) {
        long[] result = new long[times];
        for (int i = 0; i < times; i++) {
            result[i] = num;
        }
        return result;
    }

    public static float[] repeat(float num, int times) {
        float[] result = new float[times];
        for (int i = 0; i < times; i++) {
            result[i] = num;
        }
        return result;
    }

    public static String[] repeat(String num, int times) {
        String[] result = new String[times];
        for (int i = 0; i < times; i++) {
            result[i] = num;
        }
        return result;
    }
}
