/*
 * Collects static display helpers: reading the system status bar height by reflection, making the
 * status bar translucent, converting dp to pixels and detecting a large font scale.
 */
package com.huawei.hiskytone.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.reflect.Reflect;

import java.lang.reflect.Field;

public class DisplayUtils {
    private final static String TAG = "DisplayUtils";

    /**
     * 获取通知栏的高度
     */
    public static int getStatusBarHeight(Context context) {
        Class c = null;
        Object obj = null;
        Field field = null;
        int temp = 0;
        int statusBarHeight = 0;
        // The resource ID is read reflectively from the internal dimen class. If the class or
        // field cannot be found, field stays null and the method returns 0.
        c = Reflect.loadClass("com.android.internal.R$dimen");
        if (c != null) {
            obj = Reflect.newInstance(c);
            field = Reflect.findField(c, "status_bar_height");
        }
        if (field != null) {
            try {
                // If the lookup or parse fails, temp stays 0 and the height is reported as 0.
                temp = Integer.parseInt(String.valueOf(Reflect.getFieldValue(obj, field)));
            } catch (NumberFormatException e) {
                Logger.error(TAG, "err: " + e.getMessage());
            }
        }
        // A null context also yields 0, and the ID is resolved to pixels only when the reflective
        // lookup produced a non-zero value.
        if (context != null && temp != 0) {
            statusBarHeight = context.getResources()
                    .getDimensionPixelSize(temp);
        }
        return statusBarHeight;
    }

    /**
     * 设置状态栏半透明
     *
     * @param activity activity
     */
    public static void setTranslucentStatus(Activity activity) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        // The translucent flag is ORed into the existing flags, so other window flags already set
        // are kept.
        localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        window.setAttributes(localLayoutParams);
    }


    /**
     * 将dp转换成px.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
        // 0.5 = 5.0, so 5 px; 24 dp at density 2.75 gives 66.5, truncated to 66 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * "大字体"模式判断标志
     */
    public static boolean isLargeFont(@NonNull Context context) {
        Configuration config = context.getResources().getConfiguration();
        Logger.warn(TAG, "getFontSize(), Font size is " + config.fontScale);
        final float largeFontScale = 1.3f;
        // The threshold is inclusive: a font scale of exactly 1.3 counts as large, while 1.15 does
        // not.
        return config.fontScale >= largeFontScale;
    }
}
