/*
 * Sets an action bar's background color through a static method on an ActionBarEx class found by
 * reflection. The class and the method are resolved lazily on first use and kept in volatile
 * fields. Once either lookup fails, a flag is set and every later call returns at once, with no
 * retry for the life of the process.
 */
package com.huawei.hicloud.framework.utils;

import android.app.ActionBar;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.reflect.Reflect;
import com.huawei.hicloud.base.reflect.ReflectSdkClass;
import com.huawei.hicloud.log.Logger;

import java.lang.reflect.Method;

/**
 * Huawei ActionBarEx helper utils
 *
 */
public class HwActionBarExUtil {
    private static final String TAG = "HwActionBarExUtil";

    private static final String SET_BACKGROUND_METHOD_NAME = "setAppbarBackground";

    @Nullable
    private static volatile Class actionbarExClass;

    @Nullable
    private static volatile Method setBackgroundMethod;

    private static volatile boolean isActionBarExClassNotFound;

    private static volatile boolean isSetBackgroundMethodNotFound;

    private static void initActionbarExClass() {
        if (actionbarExClass == null) {
            actionbarExClass = ReflectSdkClass.getInterface().getActionBarEx();
        }
    }

    private static void initSetBackgroundMethod() {
        if (setBackgroundMethod == null) {
            // Searches on actionbarExClass, so initActionbarExClass must run first and must have
            // found the class.
            setBackgroundMethod = Reflect.getMethod(actionbarExClass, SET_BACKGROUND_METHOD_NAME,
                ActionBar.class, Drawable.class);
        }
    }

    /**
     * Set action bar background color
     */
    public static void setActionbarBackground(ActionBar actionBar, @ColorInt int color) {
        // A null action bar returns before any reflection, so it never triggers the lookups or
        // sets the failure flags.
        if (actionBar == null) {
            return;
        }

        if (isActionBarExClassNotFound || isSetBackgroundMethodNotFound) {
            return;
        }

        initActionbarExClass();
        if (actionbarExClass == null) {
            Logger.i(TAG, "ActionBarEx class not found");
            isActionBarExClassNotFound = true;
            return;
        }

        initSetBackgroundMethod();
        if (setBackgroundMethod == null) {
            Logger.i(TAG, "SetBackground method not found");
            isSetBackgroundMethodNotFound = true;
            return;
        }

        // The color is wrapped in a new ColorDrawable on every call, which matches the (ActionBar,
        // Drawable) signature looked up above.
        Reflect.invokeStaticMethod(setBackgroundMethod, actionBar, new ColorDrawable(color));
    }
}
