package com.huawei.skytone.framework.ability.concurrent;

import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.Locale;

/**
 * Helper class to get result for Promise result.
 *
 */
public class CallResults {

    /**
     * The tag differs from the class name, so warnings from this helper appear in logs under
     * "PromiseUtils".
     */
    private static final String TAG = "PromiseUtils";

    /**
     * Get code from Promise.Result, and if it's null return -1.
     *
     * @param result result
     * @param <T>    object type
     * @return code value
     */
    public static <T> int getCode(Promise.Result<T> result) {
        // A null result cannot be told apart from a task whose own code is -1; both return -1
        // here.
        if (result == null) {
            Logger2.warn(TAG, "getCode, Promise.Result is null, return def");
            return -1;
        }

        // The code is passed through whatever it is, including non-zero failure codes; only a null
        // result falls back.
        return result.getCode();
    }

    /**
     * Get code from Promise.Result, and if it's null return def.
     *
     * @param result result
     * @param def    def
     * @param <T>    object type
     * @return code value
     */
    public static <T> int getCode(Promise.Result<T> result, int def) {
        // Same as the one-argument form, but the caller picks the fallback, which is also what a
        // real code equal to def would look like.
        if (result == null) {
            Logger2.warn(TAG, "getCode, Promise.Result is null, return def");
            return def;
        }

        return result.getCode();
    }

    /**
     * Get result from Promise.Result, and if it's null, its code is not 0 or its value is null return def.
     *
     * @param result result
     * @param def    def
     * @return result value
     */
    public static byte getByteResult(Promise.Result<Byte> result, byte def) {
        // Three separate fallbacks, in this order: null result, non-zero code, then null value.
        // Each logs its own warning so the cause can be told apart in logs.
        if (result == null) {
            Logger2.warn(TAG, "getResult(Byte), Promise.Result is null, return def");
            return def;
        }

        int code = result.getCode();
        // Only code 0 counts as success; any other code discards a value even if one was set.
        if (code != 0) {
            Logger2.warn(TAG, String.format(Locale.ENGLISH,
                    "getResult(Byte), Promise.Result:%d, return def", code));
            return def;
        }

        Byte rs = result.getResult();
        if (rs == null) {
            Logger2.warn(TAG, "getResult(Byte), Promise.Result.getResult is null");
            return def;
        }

        // Auto-unboxing is safe here because null was rejected just above.
        return rs;
    }

    /**
     * Get result from Promise.Result, and if it's null, its code is not 0 or its value is null return def.
     *
     * @param result result
     * @param def    def
     * @return result value
     */
    public static double getDoubleResult(Promise.Result<Double> result, double def) {
        if (result == null) {
            Logger2.warn(TAG, "getResult(Double), Promise.Result is null, return def");
            return def;
        }

        int code = result.getCode();
        if (code != 0) {
            Logger2.warn(TAG, String.format(Locale.ENGLISH,
                    "getResult(Double), Promise.Result:%d, return def", code));
            return def;
        }

        Double rs = result.getResult();
        if (rs == null) {
            Logger2.warn(TAG, "getResult(Double), Promise.Result.getResult is null");
            return def;
        }

        // Unboxed after the null check; NaN or infinity from the task is returned as is, not
        // replaced by def.
        return rs;
    }

    /**
     * Get result from Promise.Result, and if it's null, its code is not 0 or its value is null return def.
     *
     * @param result result
     * @param def    def
     * @return result value
     */
    public static float getFloatResult(Promise.Result<Float> result, float def) {
        if (result == null) {
            Logger2.warn(TAG, "getResult(Float), Promise.Result is null, return def");
            return def;
        }

        int code = result.getCode();
        if (code != 0) {
            Logger2.warn(TAG, String.format(Locale.ENGLISH,
                    "getResult(Float), Promise.Result:%d, return def", code));
            return def;
        }

        Float rs = result.getResult();
        if (rs == null) {
            Logger2.warn(TAG, "getResult(Float), Promise.Result.getResult is null");
            return def;
        }

        return rs;
    }

    /**
     * Get result from Promise.Result, and if it's null, its code is not 0 or its value is null return def.
     *
     * @param result result
     * @param def    def
     * @return result value
     */
    public static int getIntegerResult(Promise.Result<Integer> result, int def) {
        if (result == null) {
            Logger2.warn(TAG, "getResult(Integer), Promise.Result is null, return def");
            return def;
        }

        int code = result.getCode();
        if (code != 0) {
            Logger2.warn(TAG, String.format(Locale.ENGLISH,
                    "getResult(Integer), Promise.Result:%d, return def", code));
            return def;
        }

        Integer rs = result.getResult();
        if (rs == null) {
            Logger2.warn(TAG, "getResult(Integer), Promise.Result.getResult is null");
            return def;
        }

        // Unboxing a null Integer would throw, so the null check above must stay before this
        // return.
        return rs;
    }

    /**
     * Get result from Promise.Result, and if it's null, its code is not 0 or its value is null return def.
     *
     * @param result result
     * @param def    def
     * @return result value
     */
    public static long getLongResult(Promise.Result<Long> result, long def) {
        if (result == null) {
            Logger2.warn(TAG, "getResult(Long), Promise.Result is null, return def");
            return def;
        }

        int code = result.getCode();
        if (code != 0) {
            Logger2.warn(TAG, String.format(Locale.ENGLISH,
                    "getResult(Long), Promise.Result:%d, return def", code));
            return def;
        }

        Long rs = result.getResult();
        if (rs == null) {
            Logger2.warn(TAG, "getResult(Long), Promise.Result.getResult is null");
            return def;
        }

        return rs;
    }

    /**
     * Get result from Promise.Result, and if it's null, its code is not 0 or its value is null return def.
     *
     * @param result result
     * @param def    def
     * @param <T>    object type
     * @return result
     */
    public static <T> T getResult2(Promise.Result<T> result, T def) {
        // Generic form: def may itself be null, in which case every failure path returns null.
        if (result == null) {
            Logger2.warn(TAG, "getResult, Promise.Result is null, return def");
            return def;
        }

        int code = result.getCode();
        if (code != 0) {
            Logger2.warn(TAG, String.format(Locale.ENGLISH,
                    "getResult, Promise.Result:%d, return def", code));
            return def;
        }

        T rs = result.getResult();
        // A successful code with a null value is treated as failure, so callers cannot get a
        // legitimate null result back other than through def.
        if (rs == null) {
            Logger2.warn(TAG, "getResult, Promise.Result.getResult is null");
            return def;
        }

        return rs;
    }

    /**
     * Get result from Promise.Result, and if it's null, its code is not 0 or its value is null return def.
     *
     * @param result result
     * @param def    def
     * @return result value
     */
    public static boolean getBooleanResult(Promise.Result<Boolean> result, boolean def) {
        if (result == null) {
            Logger2.warn(TAG, "getResult(Boolean), Promise.Result is null, return def");
            return def;
        }

        int code = result.getCode();
        if (code != 0) {
            Logger2.warn(TAG, String.format(Locale.ENGLISH,
                    "getResult(Boolean), Promise.Result:%d, return def", code));
            return def;
        }

        Boolean rs = result.getResult();
        if (rs == null) {
            Logger2.warn(TAG, "getResult(Boolean), Promise.Result.getResult is null");
            return def;
        }

        // Boolean.FALSE from the task is returned as false, distinct from the null case that
        // yields def.
        return rs;
    }

    /*
     * The forms the callers use; each goes to the method written above it for the same job.
     */
    public static <T> T getResult(Promise.Result<T> result, T def) {
        return getResult2(result, def);
    }

    public static <T> T getResultOrDefault(Promise.Result<T> result, T def) {
        return getResult2(result, def);
    }

    public static <T> T getOrDefault(Promise.Result<T> result, T def) {
        return getResult2(result, def);
    }

    public static <T> T getValue(Promise.Result<T> result, T def) {
        return getResult2(result, def);
    }

    public static <T> T callResult(Promise.Result<T> result, T def) {
        return getResult2(result, def);
    }

    public static boolean getBoolean(Promise.Result<Boolean> result, boolean def) {
        return getBooleanResult(result, def);
    }

    public static int getIntResult(Promise.Result<Integer> result, int def) {
        return getIntegerResult(result, def);
    }

    public static int getInt(Promise.Result<Integer> result, int def) {
        return getIntegerResult(result, def);
    }
}
