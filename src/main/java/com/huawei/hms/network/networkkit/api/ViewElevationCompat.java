/*
 * Static helpers that read and set a view's Z and translationZ, but only on API 21 or later. Below
 * that level, or for a null view, the getters return 0.0f and the setters do nothing, so callers
 * need no version or null checks.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Build;
import android.view.View;

public class ViewElevationCompat {
    /**
     * The private constructor keeps the class to static use only.
     */
    private ViewElevationCompat() {
    }

    public static float getTranslationZ(View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || view == null) {
            return 0.0f;
        }
        return view.getTranslationZ();
    }

    public static float getZ(View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || view == null) {
            return 0.0f;
        }
        return view.getZ();
    }

    public static void setTranslationZ(View view, float v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && view != null) {
            view.setTranslationZ(v);
        }
    }

    public static void setZ(View view, float v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && view != null) {
            view.setZ(v);
        }
    }
}
