/*
 * Static helpers that show, hide, color and tint the status and navigation bars of an activity's
 * window by setting window flags and the decor view's system UI visibility bits. Bar heights, and
 * whether the device supports light bar tinting, are worked out on first use and cached in static
 * fields shared by all callers. Where tinting is not supported, the status bar gets an opaque
 * color from resources instead of light-mode flags. Decor views are fetched with disk reads
 * allowed through StrictModeContext.
 */
package com.huawei.hicloud.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

import com.huawei.hicloud.base.R;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

public class StatusBarUtil {
    private static final String TAG = "StatusBarUtil";

    /**
     * Fallback status bar height in dp, used when the system dimension is not found.
     */
    private static final int STATUS_BAR_HEIGHT_DP = 24;

    private static final int STATUS_BAR_SETTING_TINT_SUPPORT = 1;

    private static final int STATUS_BAR_SETTING_TINT_NOT_SUPPORT = 0;

    /**
     * Value of the navigationbar_is_min global setting that means the bar is shown; it is also the
     * default when the setting is absent.
     */
    private static final int NAVIGATION_BAR_IS_MIN_DEFAULT = 0;

    /**
     * Default for an absent secure_gesture_navigation setting, which isGestureNavigation treats as
     * not gesture mode.
     */
    private static final int SECURE_GESTURE_NAVIGATION_DEFAULT = -1;

    private static final int SECURE_GESTURE_NAVIGATION_HAND = 1;

    private static final String NAVIGATION_BAR_IS_MIN = "navigationbar_is_min";

    private static final String SECURE_GESTURE_NAVIGATION = "secure_gesture_navigation";

    /**
     * Cached pixel heights, where -1 means not yet read. Each is set on the first call with a
     * non-null context and is never recomputed afterward.
     */
    private static int sNavigationBarHeight = -1;

    private static int sStatusBarHeight = -1;

    /**
     * Tri-state cache for tint support: -1 while unknown, then 1 or 0 once
     * isStatusBarSettingTintSupport has decided.
     */
    private static int sStatusBarSettingTint = -1;

    private static View getDecorView(Window window) {
        // The try-with-resources block allows disk reads only while the decor view is fetched and
        // closes the context when the block exits.
        try (StrictModeContext unused = StrictModeContext.allowDiskReads()) {
            return window.getDecorView();
        }
    }

    @ColorInt
    public static int getNavigationBarColor(Activity activity) {
        if (activity == null) {
            return 0;
        }

        // Returns 0 below Lollipop or for a null activity or window; 0 is also fully transparent
        // black, so callers cannot tell these cases from a real color.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return 0;
        }

        Window window = activity.getWindow();
        if (window == null) {
            return 0;
        }

        return window.getNavigationBarColor();
    }

    public static int getNavigationBarHeightPx(final Context context) {
        // A null context before the first successful read returns -1. Once the value is cached,
        // later calls return it whatever context they pass.
        if (sNavigationBarHeight < 0 && context != null) {
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            // getIdentifier returns 0 for a missing resource, and the height is then cached as 0.
            if (resourceId > 0) {
                sNavigationBarHeight = resources.getDimensionPixelSize(resourceId);
            } else {
                sNavigationBarHeight = 0;
            }
        }

        return sNavigationBarHeight;
    }

    public static int getStatusBarHeightPx(final Context context) {
        if (sStatusBarHeight < 0 && context != null) {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                sStatusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            } else {
                // Falls back to 24 dp scaled by density, e.g. 24 × 3.0 = 72 px, with any fraction
                // truncated.
                sStatusBarHeight = (int) (STATUS_BAR_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
            }
            Logger.i(TAG, "getStatusBarHeightPx: " + sStatusBarHeight);
        }

        return sStatusBarHeight;
    }

    public static void hideNavigationBar(Activity activity) {
        Window window = activity.getWindow();
        if (window == null) {
            Logger.e(TAG, "hideNavigationBar window is null!");
            return;
        }
        final View decor = getDecorView(window);
        // Immersive sticky lets a swipe show the hidden navigation bar briefly without clearing
        // the hide flag.
        final int uiOptions = decor.getSystemUiVisibility()
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decor.setSystemUiVisibility(uiOptions);
        Logger.i(TAG , "hideNavigationBar");
    }

    public static void hideStatusBar(Activity activity) {
        if (activity == null) {
            Logger.e(TAG, "showStatusBar activity is null!");
            return;
        }

        Window window = activity.getWindow();
        if (window == null) {
            Logger.e(TAG, "hideStatusBar window is null!");
            return;
        }

        // Hides the bar both through the window flag and through the decor's
        // SYSTEM_UI_FLAG_FULLSCREEN bit; showStatusBar clears both.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideStatusBar(window.getDecorView());
    }

    public static boolean isGestureNavigation(Context context) {
        int functionNavigation = Settings.Secure.getInt(
            context.getContentResolver(), SECURE_GESTURE_NAVIGATION, SECURE_GESTURE_NAVIGATION_DEFAULT);
        // An absent setting reads as -1, so only an explicit 1 counts as gesture navigation.
        return functionNavigation == SECURE_GESTURE_NAVIGATION_HAND;
    }

    public static boolean isInFullScreen(Activity activity) {
        if (activity == null) {
            return false;
        }

        Window window = activity.getWindow();
        if (window == null) {
            return false;
        }
        final View decor = getDecorView(window);
        final int uiOptionState = decor.getSystemUiVisibility() & WindowManager.LayoutParams.FLAG_FULLSCREEN;
        return uiOptionState == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    public static boolean isNavigationBarShow(Context context) {
        int min = Settings.Global.getInt(context.getContentResolver(), NAVIGATION_BAR_IS_MIN, NAVIGATION_BAR_IS_MIN_DEFAULT);
        // True when navigationbar_is_min is 0 or absent; any other stored value makes this false.
        return min == NAVIGATION_BAR_IS_MIN_DEFAULT;
    }

    private static boolean isStatusBarSettingTintSupport() {
        if (sStatusBarSettingTint == StatusBarUtil.STATUS_BAR_SETTING_TINT_SUPPORT) {
            return true;
        }

        if (sStatusBarSettingTint == StatusBarUtil.STATUS_BAR_SETTING_TINT_NOT_SUPPORT) {
            return false;
        }

        // Support is denied only when all three checks hold: no HW tint, SDK at or below P, and no
        // UI config. The answer is then cached in sStatusBarSettingTint, so later calls skip these
        // checks.
        if (!EmuiBuildVersion.getHwTint() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
            && !RomUtils.isUseUiConfig()) {
            sStatusBarSettingTint = StatusBarUtil.STATUS_BAR_SETTING_TINT_NOT_SUPPORT;
            return false;
        }

        sStatusBarSettingTint = StatusBarUtil.STATUS_BAR_SETTING_TINT_SUPPORT;
        return true;
    }

    public static void setNavigationBarColor(Activity activity, int navigationBarColor) {
        if (activity == null) {
            return ;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return ;
        }

        Window window = activity.getWindow();
        if (window == null) {
            return ;
        }

        window.setNavigationBarColor(navigationBarColor);
    }

    public static void setNavigationBarLight(Activity activity, boolean lightModel) {
        if (!isStatusBarSettingTintSupport()) {
            return;
        }
        if (activity == null) {
            return;
        }

        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        final View decor = getDecorView(window);
        int visibility = decor.getSystemUiVisibility();
        // Light mode is applied only when lightModel is true and the dark theme property is empty;
        // in every other case the light flag is cleared.
        if (lightModel && StringUtils.isEmpty(EmuiBuildVersion.getEmuiThemeDark())) {
            visibility |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        } else {
            visibility &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        decor.setSystemUiVisibility(visibility);
    }

    // LIGHT - 黑字浅色背景
    public static void setStatusBarTextBlack(Activity activity, boolean isBlack) {
        if (activity == null)  {
            return ;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return ;
        }

        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        Logger.i(TAG, "setStatusBarTextBlack: " + isBlack);
        // Needed for setStatusBarColor to take effect, since the window must draw the system bar
        // backgrounds itself.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Without tint support no visibility bits change; the status bar instead gets an opaque
        // status_bar_white color when isBlack is true and status_bar_black otherwise.
        if (!isStatusBarSettingTintSupport()) {
            if (isBlack) {
                window.setStatusBarColor(activity.getColor(R.color.status_bar_white));
            } else {
                window.setStatusBarColor(activity.getColor(R.color.status_bar_black));
            }
            return ;
        }

        window.setStatusBarColor(Color.TRANSPARENT);
        int visibility = getDecorView(window).getSystemUiVisibility();
        // As with the navigation bar, dark status text is requested only when the dark theme
        // property is empty.
        if (isBlack && StringUtils.isEmpty(EmuiBuildVersion.getEmuiThemeDark())) {
            visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            visibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        getDecorView(window).setSystemUiVisibility(visibility);
    }

    public static void setStatusBarTranslucent(Activity activity)  {
        if (activity == null)  {
            return;
        }

        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        // Only devices without tint support get the translucent status flag, and translucent
        // navigation is cleared there so the navigation bar is not made translucent.
        if (!isStatusBarSettingTintSupport()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // SYSTEM_UI_FLAG_LAYOUT_STABLE保证状态栏显示隐藏是布局内容不重新布局，而是覆盖
        // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN保证能够全屏布局
        int visibility = getDecorView(window).getSystemUiVisibility()
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        getDecorView(window).setSystemUiVisibility(visibility);
    }

    /**
     * Each step checks its own preconditions. On a device without tint support, the status bar
     * still gets an opaque color and the navigation color is still set, while the light navigation
     * flag is skipped.
     */
    public static void setSystemUiDisplayMode(Activity activity,
                                              boolean statusTextBlack,
                                              int navigationBarColor,
                                              boolean navigationBarLightMode) {
        // staus_bar文字设置黑色
        setStatusBarTextBlack(activity, statusTextBlack);
        setNavigationBarColor(activity, navigationBarColor);
        // navigation_bar设置黑色
        setNavigationBarLight(activity, navigationBarLightMode);
    }

    public static void showNavigationBar(Activity activity) {
        if (activity == null) {
            Logger.e(TAG, "showNavigationBar activity is null!");
            return;
        }

        Window window = activity.getWindow();
        if (window == null) {
            Logger.e(TAG, "showNavigationBar window is null!");
            return;
        }
        final View decor = getDecorView(window);
        // Clears only the two bits that hideNavigationBar sets and leaves the other visibility
        // flags as they were.
        final int uiOptions = decor.getSystemUiVisibility()
            & ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            & ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decor.setSystemUiVisibility(uiOptions);
        Logger.i(TAG , "showNavigationBar");
    }

    public static void showStatusBar(Activity activity) {
        if (activity == null) {
            Logger.e(TAG, "showStatusBar activity is null!");
            return;
        }

        Window window = activity.getWindow();
        if (window == null) {
            Logger.e(TAG, "showStatusBar window is null!");
            return;
        }

        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        showStatusBar(getDecorView(window));
    }

    /**
     * 隐藏状态栏
     * @param view decorView
     */
    public static void hideStatusBar(View view) {
        if (view == null) {
            Logger.e(TAG, "hideStatusBar view is null!");
            return;
        }

        view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_FULLSCREEN);
        Logger.i(TAG , "hideStatusBar");
    }

    /**
     * 显示状态栏
     * @param view decorView
     */
    public static void showStatusBar(View view) {
        if (view == null) {
            Logger.e(TAG, "showStatusBar view is null!");
            return;
        }

        view.setSystemUiVisibility(view.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_FULLSCREEN);
        Logger.i(TAG , "showStatusBar");
    }
}
