/*
 * Reports the split-screen mode of an activity's window by calling
 * ActivityManagerEx.getActivityWindowMode through reflection. The class and method are looked up
 * once in the static initializer and shared by every call. getActivityWindowMode returns the
 * reported int, or HW_MULTI_WINDOWING_MODE_NULL when the lookup, the call or the conversion of its
 * result fails.
 */
package com.huawei.hicloud.base.utils;

import android.app.Activity;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.reflect.Reflect;

import java.lang.reflect.Method;

/**
 * 底层接口提供只读接口,用于查询任务栈的分屏类别
 */
public class ActivityWindowModeUtils {
    /**
     * Both reflective handles are set once at class load and checked for null before each use, so
     * a device without this class makes every query return HW_MULTI_WINDOWING_MODE_NULL instead of
     * throwing.
     */
    private static final Class<?> CLASS_ACTIVITY_MANAGER_EX;
    private static final Method METHOD_GET_ACTIVITY_WINDOW_MODE;
    //底层定义的分屏类型常量：位于主屏
    public static final int HW_MULTI_WINDOWING_MODE_PRIMARY = 100;
    //底层定义的分屏类型常量：位于副屏
    public static final int HW_MULTI_WINDOWING_MODE_SECONDARY = 101;
    //底层定义的分屏类型常量：位于悬浮窗模式
    public static final int HW_MULTI_WINDOWING_MODE_FREEFORM = 102;
    //底层未定义分屏类型:普通应用
    public static final int HW_MULTI_WINDOWING_MODE_NULL = -1;
    private static final String TAG = "ActivityWindowModeUtils";

    static {
        CLASS_ACTIVITY_MANAGER_EX = Reflect.getClass("com.huawei.android.app.ActivityManagerEx");
        METHOD_GET_ACTIVITY_WINDOW_MODE = Reflect.getMethod(CLASS_ACTIVITY_MANAGER_EX,
                "getActivityWindowMode", Activity.class);
    }

    /**
     * 获取activity所在窗口的类型
     *
     * @param activity 要查询的activity
     * @return 分屏类型，获取失败时返回HW_MULTI_WINDOWING_MODE_NULL
     */
    public static int getActivityWindowMode(Activity activity) {
        if (CLASS_ACTIVITY_MANAGER_EX == null || METHOD_GET_ACTIVITY_WINDOW_MODE == null) {
            Logger.d(TAG, "the method getActivityWindowMode acquire fail");
            return HW_MULTI_WINDOWING_MODE_NULL;
        }
        // The activity is the only argument passed to the reflective call; a null result is
        // treated the same as a failed lookup.
        Object windowMode = Reflect.invoke(CLASS_ACTIVITY_MANAGER_EX,
                METHOD_GET_ACTIVITY_WINDOW_MODE, activity);
        if (windowMode == null) {
            Logger.i(TAG, "getActivityWindowMode return is empty");
            return HW_MULTI_WINDOWING_MODE_NULL;
        }
        int windowModeInt;
        try {
            // The result arrives as an Object, so it is converted through its string form: a boxed
            // 101 becomes "101" and then 101, while anything non-numeric falls into the catch and
            // yields HW_MULTI_WINDOWING_MODE_NULL.
            windowModeInt = Integer.parseInt(String.valueOf(windowMode));
        } catch (NumberFormatException e) {
            Logger.e(TAG, "HW_MULTI_WINDOWING_MODE is not normal");
            return HW_MULTI_WINDOWING_MODE_NULL;
        }
        Logger.d(TAG, "getActivityWindowMode :" + windowModeInt);
        return windowModeInt;
    }
}
