/*
 * Finds out through a vendor notch utility, loaded by reflection, whether the screen has a notch,
 * and lets an Activity's window lay out into the cutout area. setNotchFlag calls hasNotchInScreen
 * first and only then sets layoutInDisplayCutoutMode on the window's attributes by reflection.
 * Both return quietly and log the reason when the platform is below Android P, an argument or
 * window is missing, or a reflective step fails.
 */
package com.huawei.skytone.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.reflect.Reflect;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Notch屏辅助工具
 */
public class NotchSizeUtil {
    private static final String TAG = "NotchSizeUtil";

    /**
     * Loaded by name at runtime; when the class is absent, the ClassNotFoundException path leaves
     * the answer false.
     */
    private static final String CLASS_HW_NOTCHSIZEUTIL =
        "com.huawei.android.util.HwNotchSizeUtil";

    /**
     * 判断Activity适配时是否异形屏(Android P系统及以上)
     *
     * @param context Activity.context
     * @return boolean，true-异型，false-非异型
     */
    public static boolean hasNotchInScreen(Context context) {
        if (!SysUtils.isAtLeastPie()) {
            Logger.error(TAG, "hasNotchInScreen() false  No Android P:" + Build.VERSION.SDK_INT);
            return false;
        }

        if (null == context) {
            Logger.error(TAG, "hasNotchInScreen() context is null");
            return false;
        }
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            // Loaded through the caller's class loader, so the answer depends on what that loader
            // can see.
            Class hwNotchSizeUtil = cl.loadClass(CLASS_HW_NOTCHSIZEUTIL);
            Method get = hwNotchSizeUtil.getMethod("hasNotchInScreen");
            // The method is static, so the receiver passed to invoke is ignored.
            ret = (Boolean) get.invoke(hwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Logger.error(TAG, "ClassNotFoundException, " + e.getMessage());
        } catch (NoSuchMethodException e) {
            Logger.error(TAG, "NoSuchMethodException, " + e.getMessage());
        } catch (IllegalAccessException e) {
            Logger.error(TAG, "IllegalAccessException, " + e.getMessage());
        } catch (InvocationTargetException e) {
            Logger.error(TAG, "InvocationTargetException, " + e.getMessage());
        }
        // False unless the reflective call itself returned true.
        return ret;
    }

    /**
     * 设置Activity适配时是否异型(Android P系统及以上)
     *
     * @param activity Activity
     */
    public static void setNotchFlag(Activity activity) {
        if (null == activity) {
            Logger.error(TAG, "setModeAndNotchFlag() Activity is null");
            return;
        }

        // A destroyed or finishing Activity is left alone.
        if (activity.isDestroyed() || activity.isFinishing()) {
            Logger.error(TAG, "setModeAndNotchFlag() Activity invalid");
            return;
        }

        // Checks the Android version and the notch together; the flag is only set on a notched
        // screen.
        if (!hasNotchInScreen(activity)) {
            Logger.error(TAG, "setModeAndNotchFlag() No NotchInScreen");
            return;
        }

        Window w = activity.getWindow();
        if (null == w) {
            Logger.error(TAG, "setModeAndNotchFlag() Window null");
            return;
        }

        // The value is written into this attributes object in place.
        WindowManager.LayoutParams lp = w.getAttributes();
        if (null == lp) {
            Logger.error(TAG, "setModeAndNotchFlag() Attributes null");
            return;
        }

        try {
            // The field is looked up by name on the runtime class of the layout params; if it is
            // not found, nothing changes.
            Field declaredField = Reflect.findDeclaredField(lp.getClass(), "layoutInDisplayCutoutMode");
            if (declaredField == null) {
                Logger.error(TAG, "setModeAndNotchFlag() layoutInDisplayCutoutMode null");
                return;
            }
            // 0：默认布局，不使用刘海区
            // 1：页面内容将延伸到耳朵区
            // 2：全屏模式，页面内容不允许显示在耳朵区
            declaredField.set(lp, 1);

        } catch (IllegalAccessException e) {
            // A failed reflective write is only logged, and the window keeps its earlier mode.
            Logger.error(TAG, "setModeAndNotchFlag IllegalAccessException, " + e.getMessage());
        }
    }
}
