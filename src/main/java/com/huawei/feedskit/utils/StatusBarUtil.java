/*
 * Static helpers that show or hide the status and navigation bars, color them, and switch their
 * icons between light and dark. Show and hide set or clear FLAG_FULLSCREEN on the window and the
 * matching system UI visibility bit on the decor view. Each visibility change reads the decor
 * view's current flags and alters only its own bits, so flags set by other calls survive. Whether
 * the device supports icon tinting is decided once and cached in tintState, and the status bar
 * height is cached after the first lookup. setSystemUiDisplayMode applies the status bar,
 * navigation color and navigation icon settings in one call.
 */
package com.huawei.feedskit.utils;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.StrictModeContext;

/** 提供状态栏显示隐藏以及颜色处理能力 */
public class StatusBarUtil {
    /**
     * Global setting read by isNavigationBarShow; its value 0 means the navigation bar is fully
     * shown.
     */
    private static final String NAVIGATION_BAR_MIN_KEY = "navigationbar_is_min";

    // 0代表全显示模式
    private static final int NAVIGATION_BAR_MIN_DEFAULT = 0;

    /**
     * -1 means not yet looked up; getStatusBarHeightPx replaces it with the first height it
     * resolves and keeps it for the process.
     */
    private static int statusBarHeightPx = -1;

    /**
     * -1 means undecided; isTintEnabled sets it to TINT_STATE_ENABLED or TINT_STATE_DISABLED on
     * its first call and then reuses it.
     */
    private static int tintState = -1;
    private static int TINT_STATE_DISABLED = 0;
    private static int TINT_STATE_ENABLED = 1;

    private static String TAG = "StatusBarUtil";

    /**
     * 显示状态栏
     * @param activity 当前页面
     */
    public static void showStatusBar(Activity activity) {
        if (activity == null) {
            FeedsLogger.e(TAG, "showStatusBar activity is null!");
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            FeedsLogger.e(TAG, "showStatusBar window is null!");
            return;
        }
        // Both the window flag and the decor view flag are cleared, so neither one keeps the
        // status bar hidden.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        showStatusBar(window.getDecorView());
    }

    /**
     * 显示状态栏
     * @param decorView activity.getWindow().getDecorView()
     */
    public static void showStatusBar(View decorView) {
        if (decorView == null) {
            FeedsLogger.e(TAG, "showStatusBar view is null!");
            return;
        }
        // ANDing with the complement clears only the fullscreen bit and keeps every other
        // visibility flag.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                & ~View.SYSTEM_UI_FLAG_FULLSCREEN);
        FeedsLogger.i(TAG, "showStatusBar");
    }

    /**
     * 隐藏状态栏
     * @param activity 当前页面
     */
    public static void hideStatusBar(Activity activity) {
        if (activity == null) {
            FeedsLogger.e(TAG, "showStatusBar activity is null!");
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            FeedsLogger.e(TAG, "hideStatusBar window is null!");
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideStatusBar(window.getDecorView());
    }

    /**
     * 隐藏状态栏
     * @param view activity.getWindow().getDecorView()
     */
    public static void hideStatusBar(View view) {
        if (view == null) {
            FeedsLogger.e(TAG, "hideStatusBar view is null!");
            return;
        }
        // ORing adds the fullscreen bit without disturbing the other visibility flags.
        view.setSystemUiVisibility(view.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
        FeedsLogger.i(TAG, "hideStatusBar");
    }

    /**
     * set status bar text black
     *
     * @param activity activity
     * @param tintEnabled whether the status bar text should be black
     */
    public static void setStatusBarTextBlack(Activity activity, boolean tintEnabled) {
        // Nothing is changed below Android M, where the light status bar flag does not exist.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        FeedsLogger.i(TAG, "setStatusBarTextBlack: " + tintEnabled);
        // The window must draw system bar backgrounds itself, or setStatusBarColor has no visible
        // effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Without tint support the icon color cannot change, so dark text is approximated by a
        // white bar background and light text by a black one.
        if (!isTintEnabled()) {
            if (tintEnabled) {
                window.setStatusBarColor(activity.getColor(R.color.feedskit_status_bar_white));
            } else {
                window.setStatusBarColor(activity.getColor(R.color.feedskit_status_bar_black));
            }
        } else {
            // With tint support the bar is transparent, and the icon color comes from the
            // light-status-bar flag set below.
            window.setStatusBarColor(Color.TRANSPARENT);
            // 暗黑主题下不设置浅色状态栏标志
            int uiFlags;
            // The light flag is set only when dark icons are requested and getEmuiThemeDark
            // returns an empty string; in every other case it is cleared.
            if (tintEnabled && TextUtils.isEmpty(EmuiBuildVersion.getEmuiThemeDark())) {
                uiFlags = getDecorViewSafely(window).getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                uiFlags = getDecorViewSafely(window).getSystemUiVisibility()
                        & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            getDecorViewSafely(window).setSystemUiVisibility(uiFlags);
        }
    }

    /**
     * 页面顶部边缘显示区域颜色
     * @param window 被处理的页面
     * @param statusBarColor 显示颜色
     */
    public static void setStatusBarColor(Window window, int statusBarColor) {
        // Sets the color at once; the duration argument of 0 is unused because animation is off.
        setStatusBarColor(window, statusBarColor, false, 0);
    }

    /**
     * set status bar color
     *
     * @param window window
     * @param statusBarColor bar color
     * @param animate animate
     * @param durationMs durationMs
     */
    public static void setStatusBarColor(Window window, int statusBarColor, boolean animate, long durationMs) {
        // The window is not null-checked here, so callers must pass a non-null window.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) { // 5.0以下不生效
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (animate) {
            int curColor = window.getStatusBarColor();
            // The animation runs from the bar's current color to the target color, with
            // ArgbEvaluator blending the alpha, red, green and blue channels.
            ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), curColor, statusBarColor);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            // Each animation frame writes the interpolated color to the bar, so the bar fades
            // instead of jumping to the new color.
            valueAnimator.addUpdateListener(valueAnimator1 -> updateStatusBarColor(window, valueAnimator1));
            valueAnimator.setDuration(durationMs).setStartDelay(0);
            valueAnimator.start();
        } else {
            window.setStatusBarColor(statusBarColor); // 状态栏颜色
        }
    }

    private static void updateStatusBarColor(Window window, ValueAnimator valueAnimator) {
        // The cast is valid because ofObject was given Integer colors, so ArgbEvaluator produces
        // Integer values.
        window.setStatusBarColor((int) valueAnimator.getAnimatedValue());
    }

    /**
     * 设置导航条背景色为黑色
     * @param activity 操作的页面
     * @param blackBackground 是否设置为true 当为true时按照黑色，否则按navbar_bg
     */
    public static void setNavigationBarColorBlack(Activity activity, boolean blackBackground) {
        // true selects the constant black resource and false selects the regular navigation bar
        // background color.
        setNavigationBarColor(activity, blackBackground
                ? ResourcesUtil.getColor(activity, R.color.feedskit_const_black)
                : ResourcesUtil.getColor(activity, R.color.feedskit_navbar_bg));
    }

    /**
     * 设置虚拟导航条显示颜色
     * @param activity 关联要处理的页面
     * @param color 颜色控制
     */
    public static void setNavigationBarColor(Activity activity, int color) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) { // 5.0以下不生效
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        window.setNavigationBarColor(color);
    }

    /**
     * 从资源文件中获取状态条高度信息
     * @param context 运行环境的上下文关联
     * @return 状态条高度 单位像素
     */
    public static int getStatusBarHeightPx(Context context) {
        // The lookup runs only while the cache is negative and a context is given; a null context
        // before the first success returns -1.
        if (statusBarHeightPx < 0 && context != null) {
            // getIdentifier returns 0 when the platform has no such dimen, and the library's own
            // feedskit_status_bar_height is used instead.
            int identifier = context.getResources().getIdentifier(
                    "status_bar_height", "dimen", "android");
            if (identifier > 0) {
                statusBarHeightPx = context.getResources().getDimensionPixelSize(identifier);
            } else {
                statusBarHeightPx = context.getResources().getDimensionPixelSize(R.dimen.feedskit_status_bar_height);
            }
            FeedsLogger.i(TAG, "getStatusBarHeightPx: " + statusBarHeightPx);
        }
        return statusBarHeightPx;
    }

    /**
     * 判断虚拟导航条当前是否显示
     * @param context 上下文关联用于获取屏幕显示模式
     * @return true 当前处于有导航条状态，false 导航条已隐藏
     */
    public static boolean isNavigationBarShow(Context context) {
        // A missing setting reads as the default 0, so the bar is reported as shown; any nonzero
        // value is treated as hidden.
        if (Settings.Global.getInt(context.getContentResolver(), NAVIGATION_BAR_MIN_KEY,
                NAVIGATION_BAR_MIN_DEFAULT) == 0) {
            return true;
        }
        return false;
    }

    public static void hideNavigationBar(Activity activity) {
        Window window = activity.getWindow();
        if (window == null) {
            FeedsLogger.e(TAG, "hideNavigationBar window is null!");
            return;
        }
        View decorView = window.getDecorView();
        // IMMERSIVE_STICKY with HIDE_NAVIGATION lets a swipe reveal the bar only briefly before it
        // hides again, instead of clearing the hide flag.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        FeedsLogger.i(TAG, "hideNavigationBar");
    }

    public static void showNavigationBar(Activity activity) {
        if (activity == null) {
            FeedsLogger.e(TAG, "showNavigationBar activity is null!");
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            FeedsLogger.e(TAG, "showNavigationBar window is null!");
            return;
        }
        View decorView = window.getDecorView();
        // Both bits are cleared together, reversing exactly what hideNavigationBar added.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                & ~(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION));
        FeedsLogger.i(TAG, "showNavigationBar");
    }

    /**
     * 设置系统显示界面风格
     * @param activity 控制目标界面
     * @param statusBarTintEnabled 状态条字体黑色支持
     * @param navigationBarColor 虚拟导航条颜色支持
     * @param navigationBarTintEnabled 虚拟导航条字体黑色支持
     */
    public static void setSystemUiDisplayMode(Activity activity, boolean statusBarTintEnabled,
                                              int navigationBarColor, boolean navigationBarTintEnabled) {
        // Each of the three calls guards its own null activity and API level, so one skipped step
        // does not stop the others.
        setStatusBarTextBlack(activity, statusBarTintEnabled);
        setNavigationBarColor(activity, navigationBarColor);
        setNavigationBarLight(activity, navigationBarTintEnabled);
    }

    /**
     * 在允许磁盘读取的 StrictMode 上下文中获取 decorView
     * @param window 当前的页面 window
     * @return decorView
     */
    private static View getDecorViewSafely(Window window) {
        // try-with-resources closes the StrictModeContext as soon as getDecorView returns, so disk
        // reads are allowed only during that call.
        try (StrictModeContext ctx = StrictModeContext.allowDiskReads()) {
            return window.getDecorView();
        }
    }

    /**
     * 设置界面底部导航条文字风格
     * @param activity 当前界面
     * @param lightColor true 浅色导航条（黑色字体） false 白色字体
     */
    public static void setNavigationBarLight(Activity activity, boolean lightColor) {
        // Without tint support the navigation icons are left as they are, and no background color
        // is applied in their place.
        if (!isTintEnabled()) {
            return;
        }
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        View decor = getDecorViewSafely(window);
        int ui = decor.getSystemUiVisibility();
        // 暗黑主题下不设置浅色导航条标志
        if (lightColor && TextUtils.isEmpty(EmuiBuildVersion.getEmuiThemeDark())) {
            // As with the status bar, the light navigation flag is set only when requested and no
            // dark theme value is reported; otherwise it is cleared.
            ui |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        } else {
            ui &= (~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
        decor.setSystemUiVisibility(ui);
    }

    /**
     * 沉浸状态条适配 判断当前手机是否支持状态条色调变化
     * @return 判断结果
     */
    private static boolean isTintEnabled() {
        // The cached answer is returned on every call after the first.
        if (tintState == TINT_STATE_ENABLED) {
            return true;
        }
        if (tintState == TINT_STATE_DISABLED) {
            return false;
        }
        // Tint counts as supported when EmuiBuildVersion.getHwTint() is true or the SDK level is
        // above P (API 29 and later).
        if (EmuiBuildVersion.getHwTint() || Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            tintState = TINT_STATE_ENABLED;
            return true;
        }
        tintState = TINT_STATE_DISABLED;
        return false;
    }
}
