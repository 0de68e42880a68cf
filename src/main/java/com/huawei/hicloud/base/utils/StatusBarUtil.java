/*
 * Shows, hides and styles the status and navigation bars of an activity window by setting window
 * flags and the decor view's system UI visibility bits, and reads bar heights and system
 * navigation settings. Bar heights and the answer to whether tinting through system UI flags is
 * supported are computed once and cached in static fields that hold -1 until first use.
 * isStatusBarSettingTintSupport picks between two styling paths: fixed status bar colors with
 * translucent flags, or a transparent bar whose icon darkness is set through the light-bar flags.
 * Most decor view lookups go through getDecorView.
 */
package com.huawei.hicloud.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.hicloud.base.R;
import com.huawei.hicloud.base.log.Logger;

/**
 * StatusBar Util
 *
 */
public class StatusBarUtil {
    /**
     * Settings.Secure key read by isGestureNavigation.
     */
    private static final String SECURE_GESTURE_NAVIGATION = "secure_gesture_navigation";

    /**
     * Settings.Global key read by isNavigationBarShow.
     */
    private static final String NAVIGATION_BAR_IS_MIN = "navigationbar_is_min";

    /**
     * Returned when the secure key is absent, so an unset value never counts as gesture
     * navigation.
     */
    private static final int SECURE_GESTURE_NAVIGATION_DEFAULT = -1;

    private static final int NAVIGATION_BAR_IS_MIN_DEFAULT = 0;

    private static final int SECURE_GESTURE_NAVIGATION_HAND = 1;

    private static final int STATUS_BAR_HEIGHT_DP = 24;

    /**
     * Stored in sStatusBarSettingTint once tint support has been ruled out.
     */
    private static int STATUS_BAR_SETTING_TINT_NOT_SUPPORT = 0;

    /**
     * Stored in sStatusBarSettingTint once tint support has been confirmed.
     */
    private static int STATUS_BAR_SETTING_TINT_SUPPORT = 1;

    /**
     * Three-state cache: -1 means not yet evaluated, otherwise one of the two constants above.
     */
    private static int sStatusBarSettingTint = -1;

    private static String TAG = "StatusBarUtil";

    /**
     * Cached pixel height; -1 means not yet read, and once set it is reused for every later
     * context.
     */
    private static int sStatusBarHeight = -1;

    /**
     * Same -1 caching rule as sStatusBarHeight, but a missing resource caches 0.
     */
    private static int sNavigationBarHeight = -1;

    /**
     * 状态栏
     *
     * @param activity activity
     */
    public static void showStatusBar(Activity activity) {
        if (activity == null) {
            Logger.e(TAG, "showStatusBar activity is null!");
            return;
        }
        Window ww = activity.getWindow();
        if (ww == null) {
            Logger.e(TAG, "showStatusBar window is null!");
            return;
        }
        // Both the window flag and the view flag can hide the bar, so both are cleared.
        ww.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        showStatusBar(getDecorView(ww));
    }

    /**
     * 状态栏
     *
     * @param decorView decorView
     */
    public static void showStatusBar(View decorView) {
        if (decorView == null) {
            Logger.e(TAG, "showStatusBar view is null!");
            return;
        }
        // Clears only the fullscreen bit and keeps every other visibility bit as it was.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_FULLSCREEN);
        Logger.i(TAG, "showStatusBar");
    }

    /**
     * 状态栏
     *
     * @param activity activity
     */
    public static void hideStatusBar(Activity activity) {
        if (activity == null) {
            Logger.e(TAG, "showStatusBar activity is null!");
            return;
        }
        Window ww = activity.getWindow();
        if (ww == null) {
            Logger.e(TAG, "hideStatusBar window is null!");
            return;
        }
        // Sets the window flag as well as the view flag, mirroring showStatusBar(Activity).
        ww.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideStatusBar(ww.getDecorView());
    }

    /**
     * 状态栏
     *
     * @param decorView decorView
     */
    public static void hideStatusBar(View decorView) {
        if (decorView == null) {
            Logger.e(TAG, "hideStatusBar view is null!");
            return;
        }
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_FULLSCREEN);
        Logger.i(TAG, "hideStatusBar");
    }

    /**
     * 底部导航栏
     *
     * @param activity activity
     */
    public static void showNavigationBar(Activity activity) {
        if (activity == null) {
            Logger.e(TAG, "showNavigationBar activity is null!");
            return;
        }
        Window ww = activity.getWindow();
        if (ww == null) {
            Logger.e(TAG, "showNavigationBar window is null!");
            return;
        }
        View decorView = getDecorView(ww);
        // Hide-navigation and immersive-sticky are cleared together so the bar stays visible
        // rather than returning to sticky auto-hide.
        decorView.setSystemUiVisibility(
            decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                & ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        Logger.i(TAG, "showNavigationBar");
    }

    /**
     * 隐藏底部导航栏
     *
     * @param activity activity
     */
    public static void hideNavigationBar(Activity activity) {
        Window ww = activity.getWindow();
        if (ww == null) {
            Logger.e(TAG, "hideNavigationBar window is null!");
            return;
        }
        View decorView = getDecorView(ww);
        // With immersive sticky, a swipe shows the bar only briefly and it hides again without
        // clearing the hide flag.
        decorView.setSystemUiVisibility(
            decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        Logger.i(TAG, "hideNavigationBar");
    }

    private static View getDecorView(Window ww) {
        // The lookup runs inside StrictModeContext.allowDiskReads(), and try-with-resources closes
        // that context on return or on exception.
        try (StrictModeContext ignore = StrictModeContext.allowDiskReads()) {
            return ww.getDecorView();
        }
    }

    /**
     * 获取状态栏高度
     *
     * @param context context
     * @return int
     */
    public static int getStatusBarHeightPx(Context context) {
        // Resources are only read while the cache is negative. A null context at that point
        // returns -1 and leaves the cache unset, so a later call can still fill it.
        if (sStatusBarHeight < 0 && context != null) {
            // getIdentifier returns 0 when the platform has no such dimen, which sends control to
            // the else branch.
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                sStatusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            } else {
                sStatusBarHeight = context.getResources().getDimensionPixelSize(STATUS_BAR_HEIGHT_DP);
            }
            Logger.i(TAG, "getStatusBarHeightPx: " + sStatusBarHeight);
        }

        return sStatusBarHeight;
    }

    /**
     * 获取navigation bar高度，系统无对应资源时返回0。
     *
     * @param context context
     * @return 高度
     */
    public static int getNavigationBarHeightPx(Context context) {
        // A null context before the first fill returns -1. A missing platform resource caches 0,
        // so the lookup is not retried.
        if (sNavigationBarHeight < 0 && context != null) {
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                sNavigationBarHeight = resources.getDimensionPixelSize(resourceId);
            } else {
                sNavigationBarHeight = 0;
            }
        }
        return sNavigationBarHeight;
    }

    /**
     * 判断底部导航栏是否显示（未最小化）
     *
     * @param context context
     * @return 设置值为[NAVIGATION_BAR_IS_MIN_DEFAULT]或未设置时返回true
     */
    public static boolean isNavigationBarShow(Context context) {
        // An absent key reads as 0. Only 0 counts as shown; any other stored value, such as 1,
        // returns false.
        int gestureNavigation = Settings.Global.getInt(context.getContentResolver(), NAVIGATION_BAR_IS_MIN,
            NAVIGATION_BAR_IS_MIN_DEFAULT);
        return gestureNavigation == NAVIGATION_BAR_IS_MIN_DEFAULT;
    }

    /**
     * 判断是否开启手势导航
     *
     * @param context context
     * @return 开启true/关闭false
     */
    public static boolean isGestureNavigation(Context context) {
        // Only the value 1 means gesture navigation. An absent key reads as -1 and any other value
        // also gives false.
        int gestureNavigation = Settings.Secure.getInt(context.getContentResolver(), SECURE_GESTURE_NAVIGATION,
            SECURE_GESTURE_NAVIGATION_DEFAULT);
        return gestureNavigation == SECURE_GESTURE_NAVIGATION_HAND;
    }

    /**
     * 状态栏透明
     *
     * @param activity activity
     */
    public static void setStatusBarTranslucent(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        // On the non-tint path, the status bar is made translucent and translucent navigation is
        // cleared.
        if (!isStatusBarSettingTintSupport()) {
            // Translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        }
        // setStatusBarColor only takes effect while the window draws system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        // set layout style
        View decorView = getDecorView(window);
        // Assigns the whole value rather than OR-ing it in, so earlier bits such as fullscreen or
        // light-status-bar are dropped. Layout-stable plus layout-fullscreen lets content extend
        // under the status bar.
        int newUiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

        decorView.setSystemUiVisibility(newUiOptions);
    }

    /**
     * 是否全屏
     *
     * @param activity activity
     * @return 是否全屏
     */
    public static boolean isInFullScreen(Activity activity) {
        if (activity == null) {
            return false;
        }

        Window window = activity.getWindow();
        if (window == null) {
            return false;
        }
        // True after setStatusBarTranslucent, which sets this layout bit; the other visibility
        // bits do not affect the result.
        int systemUiVisibility = getDecorView(window).getSystemUiVisibility();

        // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN 0x00000400 表示全屏
        return (systemUiVisibility & 0x00000400) == 0x00000400;
    }

    /**
     * 状态栏 透明 文本 黑色
     *
     * @param activity       activity
     * @param isStatusBarDark isStatusBarDark
     * @param remoteBarColor remoteBarColor
     * @param darkNavbar     darkNavbar
     */
    public static void setSystemUiDisplayMode(Activity activity, boolean isStatusBarDark, int remoteBarColor,
                                              boolean darkNavbar) {
        // The three calls are independent: each one checks the activity itself and returns early
        // on its own conditions.
        setStatusBarTextBlack(activity, isStatusBarDark);
        setNavigationBarColor(activity, remoteBarColor);
        setNavigationBarLight(activity, darkNavbar);
    }

    /**
     * StatusBarTextColor
     *
     * @param activity        activity
     * @param isStatusBarDark isStatusBarDark
     */
    public static void setStatusBarTextBlack(Activity activity, boolean isStatusBarDark) {
        if (activity == null) {
            return;
        }
        // Below API 23 nothing changes, because the light-status-bar flag and activity.getColor
        // are not available there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        Logger.i(TAG, "setStatusBarTextBlack: " + isStatusBarDark);

        // Let the window draw the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Without tint support, isStatusBarDark true selects the status_bar_white color resource
        // and false selects status_bar_black; no visibility bits change.
        if (!isStatusBarSettingTintSupport()) {
            if (isStatusBarDark) {
                window.setStatusBarColor(activity.getColor(R.color.status_bar_white));
            } else {
                window.setStatusBarColor(activity.getColor(R.color.status_bar_black));
            }
        } else {
            window.setStatusBarColor(Color.TRANSPARENT);
            int systemUiVisibility = getDecorView(window).getSystemUiVisibility();
            if (isStatusBarDark) {
                // For hw theme white
                if (StringUtils.isEmpty(EmuiBuildVersion.getEmuiThemeDark())) {
                    systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
            } else {
                // For hw theme black
                systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            // Writes back the modified copy, so all bits other than light-status-bar keep their
            // earlier values.
            getDecorView(window).setSystemUiVisibility(systemUiVisibility);
        }
    }

    /**
     * NavigationBarColor
     *
     * @param activity        activity
     * @param remoteBarColor     remoteBarColor
     */
    public static void setNavigationBarColor(Activity activity, int remoteBarColor) {
        if (activity == null) {
            return;
        }
        // Window.setNavigationBarColor exists from API 21.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        window.setNavigationBarColor(remoteBarColor);
    }

    /**
     * NavigationBarColor
     *
     * @param activity activity
     * @return color
     */
    public static int getNavigationBarColor(Activity activity) {
        if (activity == null) {
            // 0 for a null activity, an old API level or a missing window equals
            // Color.TRANSPARENT, so callers cannot tell these cases from a real transparent color.
            return 0;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return 0;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return 0;
        }
        return window.getNavigationBarColor();
    }

    /**
     * 底部导航栏文本
     *
     * @param activity     activity
     * @param darkNavbar   darkNavbar
     */
    public static void setNavigationBarLight(Activity activity, boolean darkNavbar) {

        // The tint check runs first; when it fails, nothing is read or changed.
        if(!isStatusBarSettingTintSupport()){
            return;
        }
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        View decorView = getDecorView(window);
        int systemUiVisibility = decorView.getSystemUiVisibility();
        // Same rule as the status bar: the light flag is set only for darkNavbar with an empty
        // getEmuiThemeDark result, and it is cleared in every other case.
        if (darkNavbar) {
            // For hw theme white
            if (StringUtils.isEmpty(EmuiBuildVersion.getEmuiThemeDark())) {
                systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else {
                // For hw theme black
                systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
        } else {
            // For hw theme black
            systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        decorView.setSystemUiVisibility(systemUiVisibility);
    }

    /**
     * Evaluated on the first call only, then answered from sStatusBarSettingTint. Support holds
     * when getHwTint is true, when the API level is above 28, or when RomUtils.isZhuoYi() is true.
     */
    private static boolean isStatusBarSettingTintSupport() {
        if (sStatusBarSettingTint == STATUS_BAR_SETTING_TINT_SUPPORT) {
            return true;
        } else if (sStatusBarSettingTint == STATUS_BAR_SETTING_TINT_NOT_SUPPORT) {
            return false;
        } else {
            if (EmuiBuildVersion.getHwTint()
                    || Build.VERSION.SDK_INT > Build.VERSION_CODES.P
                    || RomUtils.isZhuoYi()) {
                sStatusBarSettingTint = STATUS_BAR_SETTING_TINT_SUPPORT;
                return true;
            } else {
                sStatusBarSettingTint = STATUS_BAR_SETTING_TINT_NOT_SUPPORT;
                return false;
            }
        }
    }
}
