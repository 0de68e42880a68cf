/*
 * Static helpers for screen and window size, fold state, keyguard and screen-on checks, and Huawei
 * window flags, mostly reading system services from the application context. Size queries branch
 * on the platform level: on Android R and above they read the current window metrics, below it
 * they read display metrics or sizes. The containsSystemUi flag selects whether system bar space
 * is counted, and isNearlySquare and isFoldableOrSquare build on those sizes and on a fold display
 * mode read by reflection.
 */
package com.huawei.hms.network.networkkit.api;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Insets;
import android.graphics.Point;
import android.os.Build;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.huawei.android.view.LayoutParamsEx;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.SysUtils;

import java.lang.reflect.InvocationTargetException;

/**
 *  屏幕和窗口工具类
 */
public abstract class ScreenUtils {

    private static final String TAG = "ScreenUtils";

    /**
     * Fold display mode value that isHalfFolded compares against the result of the reflective
     * getDisplayMode call.
     */
    private static final int HALF_FOLDED_MODE = 7;

    /**
     * getDisplay
     *
     * @param activity Activity
     * @return Display
     */
    public static Display getDisplay(Activity activity) {
        // Returns null for a missing, destroyed or finishing activity, a missing window manager or
        // a missing default display; callers must null-check.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            Logger2.warn(TAG, "recalcVSimCircleLayout baseActivity is invaild");
            return null;
        }
        WindowManager wm = activity.getWindowManager();
        if (wm == null) {
            Logger2.warn(TAG, "getDisplayWidth wm is null");
            return null;
        }
        Display display = wm.getDefaultDisplay();
        if (display == null) {
            Logger2.warn(TAG, "display is null");
            return null;
        }
        return display;
    }

    private static DisplayMetrics getDisplayMetrics(boolean containsSystemUi) {
        WindowManager windowManager = (WindowManager) ApplicationContextHolder.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // Without a window manager the metrics keep their defaults, so width and height read as 0.
        if (windowManager != null) {
            // Real metrics cover the whole display including system decorations; plain metrics may
            // exclude them.
            if (containsSystemUi) {
                windowManager.getDefaultDisplay().getRealMetrics(metrics);
            } else {
                windowManager.getDefaultDisplay().getMetrics(metrics);
            }
        }
        return metrics;
    }

    /**
     * 获取屏幕高度
     *
     * @param containsSystemUi boolean
     * @return height Pixels
     */
    public static int getScreenHeight(boolean containsSystemUi) {
        return SysUtils.isAtLeastR() ? getWindowHeight(containsSystemUi) : getDisplayMetrics(containsSystemUi).heightPixels;
    }

    /**
     * 获取屏幕宽度
     *
     * @param containsSystemUi boolean
     * @return width Pixels
     */
    public static int getScreenWidth(boolean containsSystemUi) {
        return SysUtils.isAtLeastR() ? getWindowWidth(containsSystemUi) : getDisplayMetrics(containsSystemUi).widthPixels;
    }

    private static int getFoldDisplayMode() {
        // -1 stays the result when the class or method is missing, the call fails or it returns
        // null, so isHalfFolded is false then.
        int currentDisplayMode = -1;
        try {
            Class<?> hwFoldScreenManagerEx = ApplicationContextHolder.getContext().getClassLoader()
                  .loadClass("com.huawei.android.fsm.HwFoldScreenManagerEx");
            // The Class object is passed as the receiver; Method.invoke ignores the receiver when
            // the method is static.
            Object value = hwFoldScreenManagerEx.getMethod("getDisplayMode").invoke(hwFoldScreenManagerEx);
            if (value != null) {
                currentDisplayMode = (int) value;
            }
            Logger2.debug(TAG,"hwFoldScreenManagerEx getDisplayMode: " + currentDisplayMode);
        } catch (ClassNotFoundException e) {
            Logger2.error(TAG,"ClassNotFoundException, " + e.getMessage());
        } catch (NoSuchMethodException e) {
            Logger2.error(TAG,"NoSuchMethodException, " + e.getMessage());
        } catch (IllegalAccessException e) {
            Logger2.error(TAG,"IllegalAccessException, " + e.getMessage());
        } catch (InvocationTargetException e) {
            Logger2.error(TAG,"InvocationTargetException, " + e.getMessage());
        }
        return currentDisplayMode;
    }

    /**
     * getRealSize
     *
     * @param context Context
     * @return Point
     */
    public static Point getRealSize(@NonNull Context context) {
        // Without a window manager the point stays at 0,0.
        Point point = new Point();
        WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getRealSize(point);
        }
        return point;
    }

    /**
     * 获取屏幕尺寸
     *
     * @return Point
     */
    public static Point getScreenSize() {
        Point point = new Point();
        // On R and above both sides come from window bounds including system bars; below R
        // Display.getSize is used, which can report less than the real size.
        if (SysUtils.isAtLeastR()) {
            point.x = getWindowWidth(true);
            point.y = getWindowHeight(true);
        } else {
            WindowManager windowManager = (WindowManager) ApplicationContextHolder.getContext().getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getSize(point);
            }
        }
        return point;
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    private static int getWindowHeight(boolean containsSystemUi) {
        WindowManager windowManager = (WindowManager) ApplicationContextHolder.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return 0;
        }
        // Current window metrics describe this app's window, which can be smaller than the display
        // in multi-window mode.
        final WindowMetrics metrics = windowManager.getCurrentWindowMetrics();
        int height;
        if (containsSystemUi) {
            height = metrics.getBounds().height();
        } else {
            // Insets are taken ignoring visibility, so hidden system bars are still subtracted:
            // bounds 2400 tall with a top inset of 80 and a bottom inset of 120 give 2200.
            final Insets insets = metrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            height = metrics.getBounds().height() - insets.bottom - insets.top;
        }
        return height;
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    private static int getWindowWidth(boolean containsSystemUi) {
        WindowManager windowManager = (WindowManager) ApplicationContextHolder.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return 0;
        }
        final WindowMetrics metrics = windowManager.getCurrentWindowMetrics();
        int width;
        if (containsSystemUi) {
            width = metrics.getBounds().width();
        } else {
            // Same as the height case but across: bounds 1080 wide with left and right insets of 0
            // stay 1080.
            final Insets insets = metrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            width = metrics.getBounds().width() - insets.left - insets.right;
        }
        return width;
    }

    /**
     * getSafeWidth
     *
     * @param screenMaxWidth int
     * @param margin int
     * @return int
     */
    public static int getSafeWidth(int screenMaxWidth, int margin) {
        // Screen width including system UI, capped at screenMaxWidth, minus a margin on each side:
        // width 1080, cap 720 and margin 24 give 720 - 48 = 672. The result is not clamped, so a
        // large margin makes it negative.
        int screenWidth = getScreenWidth(true);
        if (screenWidth > screenMaxWidth) {
            screenWidth = screenMaxWidth;
        }
        return screenWidth - margin * 2;
    }

    /**
     * isNearlySquare
     *
     * @return boolean
     */
    public static boolean isNearlySquare() {
        // Height over width as a float; a 2200 by 2480 screen gives about 0.887, inside the 7/8 to
        // 8/7 band, so it counts as nearly square. A zero width yields Infinity or NaN, and both
        // fail the range test.
        float squareRatio = (float) getScreenHeight(true) / getScreenWidth(true);
        return squareRatio >= 0.875F && squareRatio <= 1.1428572F;
    }

    /**
     * isKeyguardLocked
     *
     * @return boolean
     */
    public static boolean isKeyguardLocked() {
        KeyguardManager km = BundleParser
            .cast(ApplicationContextHolder.getContext().getSystemService(Context.KEYGUARD_SERVICE), KeyguardManager.class);
        // Without a keyguard manager the device is reported as not locked.
        if (km != null) {
            return km.inKeyguardRestrictedInputMode();
        }
        return false;
    }

    /**
     * isScreenOn
     *
     * @return boolean
     */
    public static boolean isScreenOn() {
        PowerManager powerManager = BundleParser
            .cast(ApplicationContextHolder.getContext().getSystemService(Context.POWER_SERVICE), PowerManager.class);
        return powerManager != null && powerManager.isScreenOn();
    }

    /**
     * isFoldableOrSquare
     *
     * @return boolean
     */
    public static boolean isFoldableOrSquare() {
        // The square test runs first; the reflective fold lookup runs only when the screen is not
        // nearly square.
        return ScreenUtils.isNearlySquare() || ScreenUtils.isHalfFolded();
    }

    /**
     * isHalfFolded
     *
     * @return boolean
     */
    public static boolean isHalfFolded() {
        return getFoldDisplayMode() == HALF_FOLDED_MODE;
    }

    /**
     * setHwFlags
     *
     * @param alertDialog Window
     * @param isClear boolean
     */
    public static void setHwFlags(Window alertDialog, boolean isClear) {
        if (alertDialog == null) {
            return;
        }
        // Hw flags are changed through a LayoutParamsEx built on the window's current attributes:
        // both flags are added when isClear is false and cleared when it is true, and a null
        // window does nothing.
        WindowManager.LayoutParams layoutParams = alertDialog.getAttributes();
        LayoutParamsEx layoutParamsEx = new LayoutParamsEx(layoutParams);
        if (!isClear) {
            layoutParamsEx.addHwFlags(4096);
            layoutParamsEx.addHwFlags(8192);
        } else {
            layoutParamsEx.clearHwFlags(4096);
            layoutParamsEx.clearHwFlags(8192);
        }
        alertDialog.clearFlags(0);
    }
}
