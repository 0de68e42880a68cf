/*
 * Unwraps Promise.Result values into plain values, with a default chosen by the caller. Each
 * getter returns the default when the result is null, when its code is not 0, or when the value it
 * carries is null, and logs which case happened. Only code 0 with a non-null value passes through.
 * getResult, getResultOrDefault and getValueOrDefault all forward to getResult2.
 */
package com.huawei.skytone.framework.utils;

import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.Locale;

/**
 * PromiseUtils
 */
public class PromiseUtils {
    private static final String TAG = "PromiseUtils";

    /**
     * get Boolean result
     *
     * @param result Promise.Result
     * @param def boolean
     * @return  temp
     */
    public static boolean getBooleanResult(Promise.Result<Boolean> result, boolean def) {
        if (null == result) {
            Logger.warn(TAG, "getResult(Boolean), Promise.Result is null, return def");
            return def;
        }

        int code = result.getCode();
        // Any non-zero code counts as failure even when a value is present, so the value is not
        // read in that case.
        if (0 != code) {
            Logger.warn(TAG, String.format(Locale.ENGLISH, "getResult(Boolean), Promise.Result:%d, return def", code));
            return def;
        }

        Boolean temp = result.getResult();
        if (null == temp) {
            Logger.warn(TAG, "getResult(Boolean), Promise.Result.getResult is null");
            return def;
        }

        // Unboxing happens only after the null check. Code 0 with a null value gives def instead
        // of a NullPointerException.
        return temp.booleanValue();
    }

    /**
     * get Integer result
     *
     * @param result Promise.Result
     * @param def int
     * @return  temp
     */
    public static int getIntResult(Promise.Result<Integer> result, int def) {
        if (null == result) {
            Logger.warn(TAG, "getResult(Integer), Promise.Result is null, return def");
            return def;
        }

        int code = result.getCode();
        if (0 != code) {
            Logger.warn(TAG, String.format(Locale.ENGLISH, "getResult(Integer), Promise.Result:%d, return def", code));
            return def;
        }

        Integer temp = result.getResult();
        if (null == temp) {
            Logger.warn(TAG, "getResult(Integer), Promise.Result.getResult is null");
            return def;
        }

        // Same three checks as getBooleanResult: code 0 with value 7 gives 7, and code 3 with
        // value 7 gives def.
        return temp.intValue();
    }

    /**
     * get result
     *
     * @param result Promise.Result
     * @param def T
     * @return  value
     */
    public static <T> T getResult2(Promise.Result<T> result, T def) {
        if (null == result) {
            Logger.warn(TAG, "getResult, Promise.Result is null, return def");
            return def;
        }

        int code = result.getCode();
        if (0 != code) {
            Logger.warn(TAG, String.format(Locale.ENGLISH, "getResult, Promise.Result:%d, return def", code));
            return def;
        }

        T value = result.getResult();
        if (null == value) {
            Logger.warn(TAG, "getResult, Promise.Result.getResult is null");
            return def;
        }

        // Returns the object held in the result. def is returned exactly as passed and may itself
        // be null.
        return value;
    }

    /**
     * get result getCode
     *
     * @param result Result
     * @return  code, or -1 if result is null
     */
    public static <T> int getResultCode(Promise.Result<T> result) {
        if (null == result) {
            Logger.warn(TAG, "getCode, Promise.Result is null, return def");
            // -1 marks a null result. A real result's code, including 0 for success, is returned
            // unchanged.
            return -1;
        }

        return result.getCode();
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

    public static <T> T getValueOrDefault(Promise.Result<T> result, T def) {
        return getResult2(result, def);
    }
}
