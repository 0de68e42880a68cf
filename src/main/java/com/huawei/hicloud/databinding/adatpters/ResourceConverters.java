/*
 * Turns resource ids into colors, color lists and drawables for the binding adapters; convertColor
 * also accepts a raw color value, while the other two let NotFoundException reach the caller.
 */
package com.huawei.hicloud.databinding.adatpters;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.adapters.Converters;

import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.Locale;

/**
 * 资源id到颜色和Drawable的转换
 *
 */
class ResourceConverters {
    private static final String TAG = "ResourceConverters";

    static int convertColor(View view, int colorId) throws Resources.NotFoundException {
        try {
            return ContextCompat.getColor(view.getContext(), colorId);
        } catch (Resources.NotFoundException exception) {
            // 这个情况兼容非color类型，即此时，传值的color值
            Logger2.warn(TAG,
                String.format(Locale.ENGLISH, "convertColor: no found color, colorId[%d] == color value", colorId));
            // For example 0xFF000000, which is no color resource, comes back unchanged and is used
            // as the color itself.
            return colorId;
        }
    }

    static ColorStateList convertColorStateList(View view, int colorId) throws Resources.NotFoundException {
        return ContextCompat.getColorStateList(view.getContext(), colorId);
    }

    static Drawable convertDrawable(View view, int colorId) throws Resources.NotFoundException {
        // getResourceTypeName throws NotFoundException for an unknown id, so a raw color value
        // fails here, before convertColor's fallback is reached.
        if ("color".equals(view.getResources().getResourceTypeName(colorId))) {
            return Converters.convertColorToDrawable(convertColor(view, colorId));
        }
        return ContextCompat.getDrawable(view.getContext(), colorId);
    }
}
