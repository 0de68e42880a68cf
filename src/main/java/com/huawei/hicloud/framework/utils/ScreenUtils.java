/*
 * Static helpers that read the default display's size, the screen's physical diagonal, and the
 * keyguard and power state, each through a system service taken from the given context.
 */
package com.huawei.hicloud.framework.utils;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Point;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.log.Logger;

public abstract class ScreenUtils {
    private static final String TAG = "ScreenUtils";

    public static double calcScreenSize(Context context) {
        Point point = new Point();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealSize(point);

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float xdpi = displayMetrics.xdpi;
        float ydpi = displayMetrics.ydpi;

        // Gives the diagonal in inches from the real pixel size over the x and y densities. For
        // example, 1080 by 2340 pixels at 400 dpi gives 2.7 and 5.85 inches, and the square root
        // of 7.29 + 34.2225 is about 6.44.
        return Math.sqrt(Math.pow(point.x / xdpi, 2) + Math.pow(point.y / ydpi, 2));
    }

    /**
     * Returns null for a null, destroyed or finishing activity, or when its window manager or
     * default display is missing, so callers must check the result.
     */
    @Nullable
    public static Display getActivityDisplay(Activity baseActivity) {
        if (baseActivity == null || baseActivity.isDestroyed() || baseActivity.isFinishing()) {
            Logger.w(TAG, "recalcVSimCircleLayout baseActivity is invaild");
            return null;
        }

        final WindowManager wm = baseActivity.getWindowManager();
        if (wm == null) {
            Logger.w(TAG, "getDisplayWidth wm is null");
            return null;
        }
        final Display display = wm.getDefaultDisplay();
        if (display == null) {
            Logger.w(TAG, "display is null");
            return null;
        }

        return display;
    }

    /**
     * Full physical size including system decorations; stays 0 by 0 when no window manager is
     * available.
     */
    public static Point getDisplayRealSize(@NonNull Context context) {
        final Point point = new Point();
        final WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getRealSize(point);
        }
        return point;
    }

    /**
     * Size available to the app, which can be smaller than the real size because some system
     * decorations are left out; stays 0 by 0 without a window manager.
     */
    public static Point getDisplaySize(@NonNull Context context) {
        final Point point = new Point();
        final WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getSize(point);
        }
        return point;
    }

    public static String getDisplaySizeString(@NonNull Context context) {
        Point pt = getDisplayRealSize(context);
        // Height comes first, so a 1080 by 2340 portrait screen gives "2340x1080".
        return pt.y + "x" + pt.x;
    }

    /**
     * Reports the keyguard's restricted-input state, and false when the service is missing or is
     * not a KeyguardManager.
     */
    public static boolean isScreenLock(@NonNull Context context) {
        KeyguardManager keyguardManager = ClassCastUtils.cast(
                context.getSystemService(Context.KEYGUARD_SERVICE), KeyguardManager.class);
        boolean isKeyguardLocked = false;
        if (keyguardManager != null) {
            isKeyguardLocked = keyguardManager.inKeyguardRestrictedInputMode();
        }

        return isKeyguardLocked;
    }

    public static boolean isScreenOn(@NonNull Context context) {
        PowerManager powerManager = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isScreenOn();
    }
}
