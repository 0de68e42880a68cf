/*
 * Reads fold state by looking up methods on a class supplied by ReflectSdkClass and calling them
 * through Reflect. Each call passes a fallback value of the expected boxed type. The code then
 * treats a null result as "not foldable" or "not unfolded", so a device where the lookup fails
 * gives false instead of an error.
 */
package com.huawei.hicloud.base.utils;

import android.content.Context;

import com.huawei.hicloud.base.reflect.Reflect;
import com.huawei.hicloud.base.reflect.ReflectSdkClass;

import java.lang.reflect.Method;

/**
 * Fold-screen state, read by reflection from the ROM's fold screen manager. Devices without the
 * manager count as not foldable.
 */
public class FoldScreenUtil {
    /**
     * Display mode of the fold screen manager: the whole (unfolded) screen in use.
     */
    private static final int DISPLAY_MODE_FULL = 1;

    private FoldScreenUtil() {
    }

    /**
     * Whether the device has a foldable screen.
     *
     * @return true: foldable, false: not foldable or unknown
     */
    public static boolean isFoldable() {
        Class<?> manager = ReflectSdkClass.getInterface().getHwFoldScreenManagerEx();
        Method method = Reflect.getMethod(manager, "isFoldable");
        // A null result from the reflective call becomes false instead of causing an unboxing
        // error.
        Boolean foldable = Reflect.invokeStaticMethod(Boolean.FALSE, Boolean.class, method);
        return foldable != null && foldable;
    }

    /**
     * Whether the foldable screen is unfolded.
     *
     * @param context context
     * @return true: the full screen is shown
     */
    public static boolean isFoldableScreenExpand(Context context) {
        if (context == null) {
            // A null context returns false before any reflective call is made.
            return false;
        }
        Class<?> manager = ReflectSdkClass.getInterface().getHwFoldScreenManagerEx();
        Method method = Reflect.getMethod(manager, "getDisplayMode");
        Integer mode = Reflect.invokeStaticMethod(-1, Integer.class, method);
        // Only display mode 1 counts as unfolded; the -1 fallback, a null result and every other
        // mode give false.
        return mode != null && mode == DISPLAY_MODE_FULL;
    }
}
