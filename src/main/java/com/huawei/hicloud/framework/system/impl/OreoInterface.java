/*
 * Refines two device queries for Oreo-level devices, and PieInterface builds on it. The serial
 * number comes from a reflective call to Build.getSerial, and the inherited path is used when that
 * gives an empty string or "unknown". Notch presence and width come from a vendor utility class
 * looked up by name, giving false or 0 whenever the class, method or result shape is missing.
 */
package com.huawei.hicloud.framework.system.impl;

import android.text.TextUtils;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.reflect.Reflect;

import java.lang.reflect.Method;

public class OreoInterface extends NInterface {
    private static final String TAG = "OreoInterface";
    private static final String SN_UNKNOWN = "unknown";

    @Override
    public String getBuildSerial() {
        Class<?> clazz = Reflect.getClass("android.os.Build");
        if (clazz == null) {
            Logger.e(TAG, "getBuildSerial: Class not found");
            return SN_UNKNOWN;
        }
        // If the class or the method is missing, "unknown" is returned at once, without trying the
        // inherited path.
        Method method = Reflect.getDeclaredMethod(clazz, "getSerial");
        if (method == null) {
            Logger.e(TAG, "getBuildSerial: Method not found");
            return SN_UNKNOWN;
        }
        String sn = Reflect.invoke(clazz, SN_UNKNOWN, String.class, method);
        // Compared case-insensitively, so "Unknown" also falls back to the inherited
        // getBuildSerial.
        boolean notSuccess = TextUtils.isEmpty(sn) || SN_UNKNOWN.equalsIgnoreCase(sn);
        return notSuccess ? super.getBuildSerial() : sn;
    }

    @Override
    public boolean hasNotchInScreen() {
        Class<?> hwNotchSizeUtilClass = Reflect.getClass("com.huawei.android.util.HwNotchSizeUtil");
        if (hwNotchSizeUtilClass == null) {
            Logger.e(TAG, "the class HwNotchSizeUtil acquire fail");
            return false;
        }

        // An instance is made because hasNotchInScreen is invoked on an object; any non-Boolean
        // result, null included, counts as no notch.
        Object hwNotchSizeUtilClassInstance = Reflect.newInstance(hwNotchSizeUtilClass);
        Method hasNotchInScreenMethod = Reflect.getMethod(hwNotchSizeUtilClass, "hasNotchInScreen");
        if (hasNotchInScreenMethod == null) {
            Logger.e(TAG, "the method hasNotchInScreen acquire fail");
            return false;
        }

        Object resultTmp = Reflect.invoke(hwNotchSizeUtilClassInstance, hasNotchInScreenMethod);
        if (!(resultTmp instanceof Boolean)) {
            return false;
        }
        return (boolean) resultTmp;
    }

    @Override
    public int getNotchWidth() {
        // Starts as a one-element array, so if the call does not return an int array the length
        // check yields 0.
        int[] ret = new int[]{0};
        Class<?> hwNotchSizeUtilClass = Reflect.getClass("com.huawei.android.util.HwNotchSizeUtil");
        if (hwNotchSizeUtilClass == null) {
            return ret[0];
        }
        Method hasNotchWidthMethod = Reflect.getMethod(hwNotchSizeUtilClass, "getNotchSize");
        if (hasNotchWidthMethod == null) {
            return ret[0];
        }
        Object resultTmp = Reflect.invoke(hwNotchSizeUtilClass, hasNotchWidthMethod);
        if (resultTmp instanceof int[]) {
            ret = (int[]) resultTmp;
        }
        // Index 1 of the returned array is used. Example: {80, 40} gives 40, while a one-element
        // array gives 0.
        if (ret.length > 1) {
            return ret[1];
        }
        return 0;
    }
}
