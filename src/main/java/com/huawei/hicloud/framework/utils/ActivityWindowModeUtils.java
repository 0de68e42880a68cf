/*
 * Resolves an ActivityManagerEx class and its getActivityWindowMode(Activity) method once, at
 * class load, through the project's reflection helpers. Each call then invokes that method and
 * parses the result as an int. A failed lookup, a null result or a non-numeric result all yield
 * HW_MULTI_WINDOWING_MODE_NULL (-1). Other values pass through unchecked, so they may fall outside
 * the three named modes.
 */
package com.huawei.hicloud.framework.utils;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.reflect.Reflect;
import com.huawei.hicloud.base.reflect.ReflectSdkClass;
import com.huawei.hicloud.log.Logger;

import java.lang.reflect.Method;

/**
 * 通过反射调用ActivityManagerEx，查询当前Activity的多窗口模式
 */
public class ActivityWindowModeUtils {
    /**
     * 获取模式出现问题
     */
    public static final int HW_MULTI_WINDOWING_MODE_NULL = -1;

    public static final int HW_MULTI_WINDOWING_MODE_PRIMARY = 100;

    public static final int HW_MULTI_WINDOWING_MODE_SECONDARY = 101;

    public static final int HW_MULTI_WINDOWING_MODE_FREEFORM = 102;

    private static final String TAG = "ActivityWindowModeUtils";

    @Nullable
    private static final Class<?> CLASS_ACTIVITY_MANAGER_EX;

    @Nullable
    private static final Method METHOD_GET_ACTIVITY_WINDOW_MODE;

    static {
        // Both fields may end up null. Because they are static final and set only here, a failed
        // lookup holds for the life of the class.
        CLASS_ACTIVITY_MANAGER_EX = ReflectSdkClass.getInterface().getActivityManagerEx();
        METHOD_GET_ACTIVITY_WINDOW_MODE = Reflect
                .getMethod(CLASS_ACTIVITY_MANAGER_EX,
                        "getActivityWindowMode",
                        Activity.class);
    }

    /**
     * 通过反射获取Activity的窗口模式
     *
     * @param activity Activity
     * @return int
     */
    public static int getActivityWindowMode(@NonNull Activity activity) {
        // Lookup failure is checked on each call, before any invocation is attempted.
        if (CLASS_ACTIVITY_MANAGER_EX == null || METHOD_GET_ACTIVITY_WINDOW_MODE == null) {
            Logger.d(TAG, "the method getActivityWindowMode acquire fail");
            return HW_MULTI_WINDOWING_MODE_NULL;
        }
        Object mode = Reflect.invoke(CLASS_ACTIVITY_MANAGER_EX, METHOD_GET_ACTIVITY_WINDOW_MODE, activity);
        if (mode == null) {
            Logger.i(TAG, "getActivityWindowMode return is empty");
            return HW_MULTI_WINDOWING_MODE_NULL;
        }
        int windowMode;
        try {
            // Parses the result's string form, so any object whose toString is a decimal integer
            // works; for example, an Integer 101 becomes "101" and then 101.
            windowMode = Integer.parseInt(String.valueOf(mode));
        } catch (NumberFormatException e) {
            Logger.e(TAG, "HW_MULTI_WINDOWING_MODE is not normal");
            return HW_MULTI_WINDOWING_MODE_NULL;
        }
        Logger.d(TAG, "getActivityWindowMode :" + windowMode);
        return windowMode;
    }
}
