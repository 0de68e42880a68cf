/*
 * Tracks whether the app is shown on a display other than the default one. setCastScreenStatus,
 * from an Activity or from a boolean, writes a process-wide static flag and marks it initialized,
 * and isCastScreen() reads that cached flag. isCastScreen(Activity) checks the activity's display
 * on each call and leaves the cache alone.
 */
package com.huawei.hicloud.framework.utils;

import android.app.Activity;
import android.view.Display;
import android.view.WindowManager;

import com.huawei.hicloud.log.Logger;

/**
 * Utility class for screen mirroring
 */
public class CastScreenUtil {
    private static final String TAG = "CastScreenUtil";

    /**
     * The cached result, false until a setter runs.
     */
    private static boolean isCastScreen;

    /**
     * Set by either setter, so that reads before any setter can be logged.
     */
    private static boolean isInit;

    /**
     * Determining the projection status
     *
     * @return true if projection
     */
    public static boolean isCastScreen() {
        // Before any setter has run, this logs and returns the default false.
        if (!isInit) {
            Logger.d(TAG, "setCastScreenStatus not call");
        }
        return isCastScreen;
    }

    /**
     * Set projection status
     *
     * @param activity context
     */
    public static void setCastScreenStatus(Activity activity) {
        if (activity == null) {
            Logger.e(TAG, "activity is null");
            return;
        }
        WindowManager windowManager = activity.getWindowManager();
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            if (display != null) {
                // Any display id other than DEFAULT_DISPLAY counts as casting.
                if (display.getDisplayId() != Display.DEFAULT_DISPLAY) {
                    isCastScreen = true;
                } else {
                    isCastScreen = false;
                }
            }
        }
        // Marks the flag initialized even when the window manager or display is null, which keeps
        // the previous value.
        isInit = true;
        Logger.i(TAG, "isCastScreen is :" + isCastScreen);
    }

    /**
     * Determining the projection status
     *
     * @param activity activity
     * @return true if projection
     */
    public static boolean isCastScreen(Activity activity) {
        if (activity == null) {
            Logger.e(TAG, "activity is null");
            return false;
        }
        WindowManager windowManager = activity.getWindowManager();
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            // A null display counts as not casting.
            if (display != null && display.getDisplayId() != Display.DEFAULT_DISPLAY) {
                Logger.d(TAG, "Current status is castscreen");
                return true;
            }
        }
        Logger.d(TAG, "Current status is not castscreen");
        return false;
    }

    /**
     * Set the projection status.
     *
     * @param cast : true if projection
     */

    public static void setCastScreenStatus(boolean cast) {
        isInit = true;
        isCastScreen = cast;
        Logger.i(TAG, "isCastScreen is :" + isCastScreen);
    }
}
