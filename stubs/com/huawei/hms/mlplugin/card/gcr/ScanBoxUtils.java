/*
 * Stand-in for ScanBoxUtils of the HMS ML Kit general card recognition plugin
 * (com.huawei.hms.mlplugin.card.gcr), outside code that no Maven registry serves: only the members this
 * app calls, written from its callers.
 */
package com.huawei.hms.mlplugin.card.gcr;

import android.content.Context;
import android.view.Surface;
import android.view.WindowManager;

/**
 * Checks of the screen before the scan box is placed.
 */
public final class ScanBoxUtils {
    private ScanBoxUtils() {
    }

    /**
     * The display rotation (Surface.ROTATION_0 .. ROTATION_270).
     */
    public static int getScreenRotation(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm == null ? Surface.ROTATION_0 : wm.getDefaultDisplay().getRotation();
    }

    /**
     * Whether the screen size agrees with the orientation (portrait taller than wide, landscape
     * wider than tall) and is not empty, so a box can be placed on it.
     */
    public static boolean isScanBoxValid(boolean isPortrait, int screenWidth, int screenHeight, Context context) {
        if (screenWidth <= 0 || screenHeight <= 0 || context == null) {
            return false;
        }
        return isPortrait ? screenHeight >= screenWidth : screenWidth >= screenHeight;
    }
}
