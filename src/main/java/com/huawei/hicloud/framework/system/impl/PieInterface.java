/*
 * Adds display-cutout support on top of OreoInterface: reading the cutout and its safe insets from
 * WindowInsets, and setting a window's cutout layout mode. Each inset getter checks SDK_INT
 * against 28 before touching the cutout API and returns 0 when no cutout is reported. The mode
 * setter finds the layoutInDisplayCutoutMode field by name and writes
 * LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS into the window's attributes.
 */
package com.huawei.hicloud.framework.system.impl;

import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.reflect.Reflect;

import java.lang.reflect.Field;

public class PieInterface extends OreoInterface {
    private static final String TAG = "PieInterface";
    private static final String WINDOWMANAGER_API = "android.view.WindowManager";
    public static final int LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS = 1;

    @Override
    public Object getDisplayCutout(WindowInsets windowInsets) {
        // Below API 28 the cutout API is not called at all, so null is returned.
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            return windowInsets.getDisplayCutout();
        }
        return null;
    }

    @Override
    public int getSafeInsetBottom(WindowInsets windowInsets) {
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            DisplayCutout displayCutout = windowInsets.getDisplayCutout();
            // A null cutout means the window reports none, so the inset is 0; the other three
            // inset getters follow the same pattern.
            if (displayCutout != null) {
                return displayCutout.getSafeInsetBottom();
            }
        }
        return 0;
    }

    @Override
    public int getSafeInsetLeft(WindowInsets windowInsets) {
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            DisplayCutout displayCutout = windowInsets.getDisplayCutout();
            if (displayCutout != null) {
                return displayCutout.getSafeInsetLeft();
            }
        }
        return 0;
    }

    @Override
    public int getSafeInsetRight(WindowInsets windowInsets) {
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            DisplayCutout displayCutout = windowInsets.getDisplayCutout();
            if (displayCutout != null) {
                return displayCutout.getSafeInsetRight();
            }
        }
        return 0;
    }

    @Override
    public int getSafeInsetTop(WindowInsets windowInsets) {
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            DisplayCutout displayCutout = windowInsets.getDisplayCutout();
            if (displayCutout != null) {
                return displayCutout.getSafeInsetTop();
            }
        }
        return 0;
    }

    @Override
    public void setLayoutInDisplayCutoutMode(Window window) {
        // The window must be non-null; with no attributes there is nothing to change.
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (attributes == null) {
            return;
        }
        // Searches every nested class of WindowManager for a declared field with this name and
        // writes the value into the attributes object through reflection.
        Class<?> layoutParamsClass = Reflect.getClass(WINDOWMANAGER_API);
        if (layoutParamsClass == null) {
            Logger.e(TAG, "the class LayoutParams acquire fail");
            return;
        }
        Class<?>[] layoutParamsInnerClasses = layoutParamsClass.getDeclaredClasses();
        for (Class<?> inner: layoutParamsInnerClasses) {
            Field[] innerClassFields = inner.getDeclaredFields();
            for (Field item : innerClassFields) {
                if ("layoutInDisplayCutoutMode".equals(item.getName())) {
                    try {
                        item.setInt(attributes, LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS);
                        // The changed attributes are applied back to the window so it uses the new
                        // value.
                        window.setAttributes(attributes);
                        // Leaves only the field loop; the outer loop still goes on through the
                        // remaining nested classes.
                        break;
                    } catch (IllegalAccessException e) {
                        // The failure is only logged, and the search continues with the next field
                        // or class.
                        Logger.e(TAG, "layoutInDisplayCutoutMode failed to be setInt");
                    }
                }
            }
        }

    }
}
