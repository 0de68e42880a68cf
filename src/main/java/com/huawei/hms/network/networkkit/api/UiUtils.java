/*
 * Static UI helpers that share no state between calls. They convert dp and sp to whole pixels,
 * read an int field by reflection with -1 on failure, size a view to the minimum column width of
 * an HwColumnSystem, and check whether a theme colour resource resolves to opaque black.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.huawei.phoneservice.faq.base.R;
import com.huawei.phoneservice.faq.base.util.FaqLogger;
import com.huawei.phoneservice.faq.base.util.FaqRefectUtils;
import com.huawei.phoneservice.faq.base.util.FaqUiUtils;
import com.huawei.uikit.hwcolumnsystem.widget.HwColumnSystem;

import java.lang.reflect.Field;

public class UiUtils {
    /**
     * Adding 0.5 before the int cast rounds non-negative results to the nearest pixel: 10dp at
     * density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px. Negative results truncate toward zero after
     * the shift instead.
     */
    public static int dipToPx(Context context, float dip) {
        return (int) ((dip * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static int getIntField(Object obj, Class<?> cls, String fieldName) {
        if (cls == null) {
            // -1 is the failure value, so a field that really holds -1 can't be told apart from a
            // failed read.
            return -1;
        }
        try {
            // getDeclaredField looks only at fields declared by cls itself, not inherited ones; a
            // missing name lands in the catch below.
            Field declaredField = cls.getDeclaredField(fieldName);
            FaqRefectUtils.setAccessible(declaredField, true);
            // For an instance field obj must be non-null, or getInt throws NullPointerException,
            // which is not caught here; an IllegalArgumentException for a wrong object type or a
            // non-int field also escapes. For a static field obj is ignored.
            return declaredField.getInt(obj);
        } catch (IllegalAccessException | NoSuchFieldException e) {
            FaqLogger.e("UiUtils", "getIntFiled failed because of " + e.getMessage());
            return -1;
        }
    }

    public static void applyColumnLayout(Context context, View view) {
        // Null input returns without doing anything.
        if (context == null || view == null) {
            return;
        }
        HwColumnSystem hwColumnSystem = new HwColumnSystem(context);
        hwColumnSystem.setColumnType(1);
        FaqUiUtils.setViewLayoutParams(view, hwColumnSystem.getMinColumnWidth());
    }

    public static boolean isOnlineTheme(Context context) {
        if (context == null) {
            return false;
        }
        // Color.parseColor yields opaque black here, so the result is true only when the resource
        // colour is exactly opaque black; any other alpha or shade gives false.
        return Color.parseColor("#000000") == context.getResources().getColor(R.color.faq_sdk_online_them);
    }

    public static int spToPx(Context context, float sp) {
        // Same rounding as dipToPx but with scaledDensity, which also reflects the user's
        // font-size setting.
        return (int) ((sp * context.getResources().getDisplayMetrics().scaledDensity) + 0.5f);
    }
}
