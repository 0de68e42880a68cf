/*
 * Static helpers for the widgets: a checked cast, a bounds-checked array read, the display size
 * and a float comparison.
 */
package com.huawei.skytone.widget.emui;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.WindowManager;

/**
 * 控件工具类
 */
class WidgetUtils {
    private static final String LOG_TAG = "SkyTone-Utils";

    /**
     * Null input returns null silently; an object of another type logs an error and returns null.
     */
    static <T> T castOrNull(Object object, Class<T> clazz) {
        if (object == null) {
            return null;
        }
        if (clazz.isInstance(object)) {
            return (T) object;
        }
        Log.e(LOG_TAG, "class is not cast " + clazz.getName());
        return null;
    }

    /**
     * For example index -1 or index == length gives null instead of throwing.
     */
    static <T> T getOrNull(T[] list, int index) {
        return (index < list.length && index >= 0) ? list[index] : null;
    }

    /**
     * 获取屏幕尺寸（可用高宽）
     *
     * @param context 上下文
     * @return 屏幕尺寸
     */
    static Point getScreenSize(Context context) {
        // If no window manager is available the point stays at (0, 0).
        Point point = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // 获取屏幕尺寸
        if (wm != null) {
            wm.getDefaultDisplay().getSize(point);
        }
        return point;
    }

    /**
     * Absolute tolerance, so 1.0f and 1.0000001f may count as equal while 1.0f and 1.001f do not.
     */
    static boolean floatEquals(float f1, float f2) {
        double delta = 1e-07;
        return Math.abs(f1 - f2) < delta;
    }
}
