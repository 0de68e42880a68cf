/*
 * Answers device serial and screen notch queries by looking up classes and methods by name at
 * runtime, so nothing here links directly against the APIs it calls. Every step checks for a
 * missing class, method or usable result and falls back to a fixed value: "unknown" for the
 * serial, and 0 or false for the notch queries. When the reflected serial is empty or unknown,
 * getBuildSerial defers to the NInterface implementation. PieInterface extends this class.
 */
package com.huawei.hicloud.system.impl;

import android.text.TextUtils;

import com.huawei.hicloud.base.reflect.Reflect;
import com.huawei.hicloud.base.reflect.ReflectSdkClass;
import com.huawei.hicloud.log.Logger;

import java.lang.reflect.Method;

public class OreoInterface extends NInterface {
    private static final String TAG = "OreoInterface";
    /**
     * Returned when the Build class or its getSerial method cannot be found. It is also compared,
     * ignoring case, against the reflected result.
     */
    private static final String SN_UNKNOWN = "unknown";

    @Override
    public String getBuildSerial() {
        Class<?> clazz = Reflect.getClass("android.os.Build");
        if (clazz == null) {
            Logger.e(TAG, "getBuildSerial: Class not found");
            return SN_UNKNOWN;
        }
        Method method = Reflect.getDeclaredMethod(clazz, "getSerial");
        if (method == null) {
            Logger.e(TAG, "getBuildSerial: Method not found");
            return SN_UNKNOWN;
        }
        // Invokes Build.getSerial with the class as target and passes the "unknown" literal along
        // with the call, so the result is checked again below.
        String getSerial = Reflect.invoke(clazz, SN_UNKNOWN, String.class, method);
        // Both an empty result and any casing of "unknown" (for example "UNKNOWN") go to the
        // parent implementation instead of returning the placeholder.
        if (TextUtils.isEmpty(getSerial) || SN_UNKNOWN.equalsIgnoreCase(getSerial)) {
            return super.getBuildSerial();
        }
        return getSerial;
    }

    /**
     * Calls getNotchSize on the HwNotchSizeUtil class and returns the second element of the int
     * array it yields. For example, {100, 80} gives 80. A missing class, missing method or
     * non-int[] result gives 0.
     */
    @Override
    public int getNotchWidth() {
        // Default pair of zeros, so each early return below yields ret[0], which is 0.
        int[] ret = new int[]{0, 0};
        Class<?> hwNotchSizeUtilClass = ReflectSdkClass.getInterface().getHwNotchSizeUtil();
        if (hwNotchSizeUtilClass == null) {
            return ret[0];
        }
        Method method = Reflect.getMethod(hwNotchSizeUtilClass, "getNotchSize");
        if (method == null) {
            return ret[0];
        }
        Object object = Reflect.invoke(hwNotchSizeUtilClass, method);
        if (object instanceof int[]) {
            ret = (int[]) object;
        }

        // Guards against a returned array shorter than two: an array of length 0 or 1 gives 0
        // rather than throwing.
        return ret.length > 1 ? ret[1] : 0;
    }

    /**
     * Creates an HwNotchSizeUtil instance and invokes hasNotchInScreen on it. A missing class,
     * failed instance, missing method, or a null or non-Boolean result all give false.
     */
    @Override
    public boolean hasNotchInScreen() {
        Class<?> hwNotchSizeUtilClass = ReflectSdkClass.getInterface().getHwNotchSizeUtil();
        if (hwNotchSizeUtilClass == null) {
            Logger.e(TAG, "the class HwNotchSizeUtil acquire fail");
            return false;
        }
        Object instance = Reflect.newInstance(hwNotchSizeUtilClass);
        if (instance == null) {
            Logger.e(TAG, "hasNotchInScreen, instance is null");
            return false;
        }
        Method method = Reflect.getMethod(hwNotchSizeUtilClass, "hasNotchInScreen");
        if (method == null) {
            Logger.e(TAG, "the method hasNotchInScreen acquire fail");
            return false;
        }
        Object ret = Reflect.invoke(instance, method);
        if (!(ret instanceof Boolean)) {
            return false;
        }
        return (Boolean) ret;
    }
}
