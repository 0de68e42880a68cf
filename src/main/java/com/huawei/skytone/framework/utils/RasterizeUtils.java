package com.huawei.skytone.framework.utils;

import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.uikit.hwcolumnsystem.widget.HwColumnSystem;

/**
 * RasterizeUtils
 */
public class RasterizeUtils {
    private static final String TAG = "RasterizeUtils";
    /**
     * The threshold is in density-independent units; widths above 600 are treated as large
     * screens.
     */
    private static final float S_MIN_WIDTH = 600.0f;
    private static final RasterizeUtils instance = new RasterizeUtils();
    /**
     * Stays true until updateScreenMode runs, so callers see a normal screen before any window
     * measurement.
     */
    private boolean normalScreen = true;

    /**
     * return instance
     *
     * @return static instance
     */
    public static RasterizeUtils getInstance7() {
        return instance;
    }

    /**
     * return instance (the form other callers use)
     *
     * @return static instance
     */
    public static RasterizeUtils getInstance() {
        return instance;
    }

    /**
     * update ScreenMode
     *
     * @param windowManager WindowManager
     */
    public void updateScreenMode(@NonNull final WindowManager windowManager) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // The width is divided by density, which excludes the user's font scale. For
        // example, 1080 px at a density of 3.0 gives 360, which counts as a normal screen.
        float columns = displayMetrics.widthPixels / displayMetrics.density;
        Logger.buildHeader(TAG, "dp： " + columns);
        if (columns <= S_MIN_WIDTH) {
            normalScreen = true;
            Logger.info(TAG, "current is normal screen phone");
        } else {
            normalScreen = false;
        }
    }

    /**
     * get ColumnWidth
     *
     * @param columnType int
     * @param column int
     * @return column Width
     */
    public float getColumnWidth2(final int columnType, final int column) {
        // A new column system is built on every call from the application context, so the result
        // follows that context's current configuration.
        HwColumnSystem hwColumnSystem = new HwColumnSystem(ContextUtils.getApplicationContext2(), columnType);
        return hwColumnSystem.getColumnWidth(column);
    }

    /**
     * is Normal Screen
     *
     * @return is Normal Screen
     */
    boolean isNormalScreen2() {
        Logger.buildHeader(TAG, "isNormalScreen: " + normalScreen);
        return normalScreen;
    }

    /**
     * is Normal Screen (the form other callers use)
     *
     * @return is Normal Screen
     */
    boolean isNormalScreen() {
        return isNormalScreen2();
    }

    /**
     * get Margin margin
     *
     * @return margin
     */
    public int getMargin2() {
        HwColumnSystem hwColumnSystem = new HwColumnSystem(ContextUtils.getApplicationContext2());
        int margin = hwColumnSystem.getMargin();
        Logger.buildHeader(TAG, "margin: " + margin);
        return margin;
    }

    /**
     * get Margin margin (the form other callers use)
     *
     * @return margin
     */
    public int getMargin() {
        return getMargin2();
    }
}
