/*
 * Reads display cutout safe insets from WindowInsets and forces a window's cutout layout mode,
 * adding these to what OreoInterface provides. Each inset getter and getDisplayCutout checks for
 * API 28 first. Below that level, or when the insets carry no cutout, they return 0 or null.
 * setLayoutInDisplayCutoutMode edits the window's current LayoutParams in place through reflection
 * and then hands them back to the window. QInterface extends this class.
 */
package com.huawei.hicloud.system.impl;

import android.os.Build;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.reflect.Reflect;
import com.huawei.hicloud.log.Logger;

import java.lang.reflect.Field;

public class PieInterface extends OreoInterface {
    private static final String TAG = "PieInterface";
    private static final String WINDOWMANAGER_API = "android.view.WindowManager";
    /**
     * The int written into the layoutInDisplayCutoutMode field by setLayoutInDisplayCutoutMode.
     */
    public static final int LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS = 1;

    @Override
    public int getSafeInsetBottom(WindowInsets windowInsets) {
        // WindowInsets.getDisplayCutout exists only from API 28 (P). Below that, the result is
        // always 0, and the same check guards the other three inset getters.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DisplayCutout displayCutout = windowInsets.getDisplayCutout();
            // getDisplayCutout returns null when the window has no cutout, and that case also
            // gives 0.
            return (null != displayCutout) ? displayCutout.getSafeInsetBottom() : 0;
        } else {
            return 0;
        }

    }

    @Override
    public int getSafeInsetLeft(WindowInsets windowInsets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DisplayCutout displayCutout = windowInsets.getDisplayCutout();
            return (null != displayCutout) ? displayCutout.getSafeInsetLeft() : 0;
        } else {
            return 0;
        }
    }

    @Override
    public int getSafeInsetRight(WindowInsets windowInsets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DisplayCutout displayCutout = windowInsets.getDisplayCutout();
            return (null != displayCutout) ? displayCutout.getSafeInsetRight() : 0;
        } else {
            return 0;
        }
    }

    @Override
    public int getSafeInsetTop(WindowInsets windowInsets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DisplayCutout displayCutout = windowInsets.getDisplayCutout();
            return (null != displayCutout) ? displayCutout.getSafeInsetTop() : 0;
        } else {
            return 0;
        }
    }

    /**
     * Searches every nested class of WindowManager for a declared field named
     * layoutInDisplayCutoutMode. It writes the mode constant into the window's LayoutParams
     * through that field. If the attributes are null or WindowManager cannot be loaded, nothing
     * changes.
     */
    @Override
    public void setLayoutInDisplayCutoutMode(Window mWindow) {
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        if (lp == null) {
            return;
        }
        Class<?> wmClz = Reflect.getClass(WINDOWMANAGER_API);
        if (wmClz == null) {
            Logger.e(TAG, "the class LayoutParams acquire fail");
            return;
        }
        // Nested classes of WindowManager are scanned instead of naming LayoutParams directly.
        Class<?>[] clazzs = wmClz.getDeclaredClasses();
        for (Class<?> clazz : clazzs) {
            Field[] data = clazz.getDeclaredFields();
            for (Field field : data) {
                if ("layoutInDisplayCutoutMode".equals(field.getName())) {
                    try {
                        field.setInt(lp, LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS);
                        // The window applies edited params only when they are set back, so the
                        // field write alone has no effect.
                        mWindow.setAttributes(lp);
                        // Leaves only the inner field loop; the outer loop still visits the
                        // remaining nested classes.
                        break;
                    } catch (IllegalAccessException e) {
                        // The failure is only logged, and the search continues with the next
                        // field.
                        Logger.e(TAG, "layoutInDisplayCutoutMode failed to be setInt");
                    }
                }
            }
        }
    }

    /**
     * Returns the cutout as a plain Object. The result is null below API 28, or when the insets
     * carry no cutout.
     */
    @Override
    @Nullable
    public Object getDisplayCutout(WindowInsets windowInsets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return windowInsets.getDisplayCutout();
        }
        return null;
    }
}
