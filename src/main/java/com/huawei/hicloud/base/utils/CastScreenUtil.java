/*
 * Tracks in static state whether the app runs on a non-default display, treating any display id
 * other than 0 as cast screen, and also offers a stateless per-activity check. One
 * setCastScreenStatus overload should run before isCastScreen() is read, because until then the
 * getter returns the initial false and only logs a debug note. DeviceUtils.getDeviceType reads
 * this flag, so it must be set first.
 */
package com.huawei.hicloud.base.utils;

import android.app.Activity;
import android.view.Display;
import android.view.WindowManager;

import com.huawei.hicloud.base.log.Logger;

public class CastScreenUtil {
    private static String TAG = "CastScreenUtil";

    private static boolean isCastScreen = false;

    private static boolean isInit;

    public static boolean isCastScreen() {
        if (!isInit) {
            Logger.d(TAG, "setCastScreenStatus not call");
        }
        return isCastScreen;
    }

    /**
     * If the window manager or its default display is missing, the previous flag is kept but
     * isInit is still set to true.
     */
    public static void setCastScreenStatus(Activity activity) {
        if (activity == null) {
            Logger.e(TAG, "activity is null");
            return;
        }
        Display display = null;
        WindowManager windowManager = activity.getWindowManager();
        if (windowManager != null) {
            display = windowManager.getDefaultDisplay();
        }
        if (display != null) {
            if (display.getDisplayId() != 0) {
                isCastScreen = true;
            } else {
                isCastScreen = false;
            }
        }
        isInit = true;
        Logger.i(TAG, "isCastScreen is :" + isCastScreen);
    }

    public static void setCastScreenStatus(boolean isCastScreen) {
        isInit = true;
        CastScreenUtil.isCastScreen = isCastScreen;
        Logger.i(TAG, "isCastScreen is :" + CastScreenUtil.isCastScreen);
    }

    /**
     * Reads the activity's display directly and leaves the cached flag and isInit untouched.
     */
    public static boolean isCastScreen(Activity activity) {
        if (activity == null) {
            Logger.e(TAG, "activity is null");
            return false;
        }
        Display display = null;
        WindowManager windowManager = activity.getWindowManager();
        if (windowManager != null) {
            display = windowManager.getDefaultDisplay();
        }
        if (display != null) {
            if (display.getDisplayId() != 0) {
                Logger.d(TAG, "Current status is castscreen");
                return true;
            }
        }
        Logger.d(TAG, "Current status is not castscreen");
        return false;
    }
}
