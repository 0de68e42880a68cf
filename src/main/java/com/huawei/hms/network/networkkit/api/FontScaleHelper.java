/*
 * Reads the font scale and density DPI from a context's current configuration and compares the
 * font scale against FontScale thresholds. Every lookup tolerates a null context by falling back
 * to defaults: font scale 1.0 and density DPI DENSITY_DEVICE_STABLE. Callers therefore need not
 * check the context first.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.Nullable;

import com.huawei.skytone.widget.emui.FontScale;

import java.util.Optional;

public class FontScaleHelper {
    private static final String TAG = "SkyTone-FontScaleHelper";

    /**
     * Returns false for a null threshold without reading the context. Otherwise it returns true
     * when the current scale is at least the threshold's scale, so landing exactly on the
     * threshold counts as reached.
     */
    public static boolean isFontScaleReached(@Nullable FontScale fontScale, @Nullable Context context) {
        boolean fontLimit = false;
        if (fontScale == null) {
            return false;
        }
        float currentFontScale = getFontScale(context);
        if (currentFontScale >= fontScale.getScale()) {
            fontLimit = true;
        }
        Log.d(TAG, "CurrentFontScale=" + currentFontScale + " wrapFontScale=" + fontScale + ",fontLimit=" + fontLimit);
        return fontLimit;
    }

    /**
     * The four isHuge variants differ only in the FontScale constant they pass on.
     */
    public static boolean isHuge1(@Nullable Context context) {
        return isFontScaleReached(FontScale.HUGE1, context);
    }

    public static boolean isHuge2(@Nullable Context context) {
        return isFontScaleReached(FontScale.HUGE2, context);
    }

    public static boolean isHuge3(@Nullable Context context) {
        return isFontScaleReached(FontScale.HUGE3, context);
    }

    public static boolean isHuge(@Nullable Context context) {
        return isFontScaleReached(FontScale.HUGE, context);
    }

    public static float getDensity(@Nullable Context context) {
        // The float cast keeps the fraction. A configuration density of 480 against a stable
        // density of 320 gives 1.5. A null context yields the stable value itself, so the ratio is
        // 1.0.
        return ((float) getDensityDpi(context)) / DisplayMetrics.DENSITY_DEVICE_STABLE;
    }

    public static int getDensityDpi(@Nullable Context context) {
        // Optional.map turns a null resources or configuration into an empty Optional as well, so
        // any missing link falls back to the stable density.
        return Optional.ofNullable(context).map(Context::getResources).map(Resources::getConfiguration)
                .map(configuration -> getDensityDpiValue(configuration))
                .orElse(DisplayMetrics.DENSITY_DEVICE_STABLE).intValue();
    }

    public static float getFontScale(@Nullable Context context) {
        // The same chain applies here, with 1.0 as the fallback font scale.
        return Optional.ofNullable(context).map(Context::getResources).map(Resources::getConfiguration)
                .map(configuration -> getFontScaleValue(configuration))
                .orElse(Float.valueOf(1.0f)).floatValue();
    }

    private static Integer getDensityDpiValue(Configuration configuration) {
        return Integer.valueOf(configuration.densityDpi);
    }

    private static Float getFontScaleValue(Configuration configuration) {
        return Float.valueOf(configuration.fontScale);
    }
}
