/*
 * Small helpers for boolean folds, mapping, extremes, integer ranges and filled arrays. With no
 * arguments, and() and or(boolean...) both return true, max returns Integer.MIN_VALUE and min
 * returns Integer.MAX_VALUE, so callers must handle empty input themselves.
 */
package com.huawei.hicloud.concurrent.utils;

import com.huawei.hicloud.concurrent.Function;

import java.util.ArrayList;
import java.util.List;

public class FuncUtil {

    public static boolean and(boolean... values) {
        if (values.length > 0) {
            for (boolean value : values) {
                if (!value) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Drops null results by default, so the output can be shorter than the input and its indexes
     * need not match.
     */
    public static <T, U> List<U> map(List<T> objects, Function<T, U> func) {
        return map(objects, func, true);
    }

    /**
     * objects must be non-null, since its size is read before the loop.
     */
    public static <T, U> List<U> map(final List<T> objects, final Function<T, U> func, boolean ignoreNull) {
        ArrayList<U> ans = new ArrayList<>(objects.size());
        for (T t : objects) {
            U u = func.apply(t);
            if (u != null || !ignoreNull) {
                ans.add(u);
            }
        }
        return ans;
    }

    public static int max(int... values) {
        int ans = Integer.MIN_VALUE;
        for (int value : values) {
            if (ans < value) {
                ans = value;
            }
        }
        return ans;
    }

    public static int min(int... values) {
        int ans = Integer.MAX_VALUE;
        for (int value : values) {
            if (ans > value) {
                ans = value;
            }
        }
        return ans;
    }

    // 空参数时返回true
    public static boolean or(boolean... values) {
        if (values.length <= 0) {
            return true;
        }
        for (boolean value : values) {
            if (value) {
                return true;
            }
        }
        return false;
    }

    /**
     * An empty string counts as missing, like null, so s is returned.
     */
    public static String or(String f, String s) {
        return f != null && !f.isEmpty() ? f : s;
    }

    public static <T> T or(T f, T s) {
        return f != null ? f : s;
    }

    /**
     * Two booleans would otherwise box into or(T, T) and give back the first one.
     */
    public static boolean or(boolean f, boolean s) {
        return f || s;
    }

    public static int[] range(int len) {
        return range(0, len);
    }

    public static int[] range(int start, int end) {
        return range(start, end, 1);
    }

    public static int[] range(int start, int end, int step) {
        // 步长为0时仅在计算长度时按1处理
        int len = (int)Math.ceil((double)(end - start) / (step == 0 ? 1 : step));
        if (len <= 0) {
            return new int[0];
        }
        int[] ans = new int [len];
        ans[0] = start;
        for (int i = 1; i < len; i++) {
            // With step 0 every value equals start: range(2, 5, 0) gives [2,2,2].
            ans[i] = ans[i - 1] + step;
        }
        return ans;
    }

    public static int[] repeat(int val, int len) {
        // A negative len throws NegativeArraySizeException; 0 gives an empty array.
        int[] ans = new int[len];
        for (int i = 0; i < len; i++) {
            ans[i] = val;
        }
        return ans;
    }

    public static long[] repeat(long val, int len) {
        long[] ans = new long[len];
        for (int i = 0; i < len; i++) {
            ans[i] = val;
        }
        return ans;
    }

    public static float[] repeat(float val, int len) {
        float[] ans = new float[len];
        for (int i = 0; i < len; i++) {
            ans[i] = val;
        }
        return ans;
    }

    public static <T, U> List<U> map(T[] objects, Function<T, U> func) {
        return map(objects, func, true);
    }

    public static <T, U> List<U> map(final T[] objects, final Function<T, U> func, boolean ignoreNull) {
        ArrayList<U> ans = new ArrayList<>(objects.length);
        for (T t : objects) {
            U u = func.apply(t);
            if (u != null || !ignoreNull) {
                ans.add(u);
            }
        }
        return ans;
    }

    public static String[] repeat(String val, int len) {
        // Every slot holds the same String reference.
        String[] ans = new String[len];
        for (int i = 0; i < len; i++) {
            ans[i] = val;
        }
        return ans;
    }

}
