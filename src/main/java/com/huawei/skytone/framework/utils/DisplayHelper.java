/*
 * Keeps one shared set of page side margins and, on EMUI 10 or later, widens them when the window
 * reports display side regions on both the left and the right. The constructor seeds bigPadding
 * from ScreenInfo.getMargin when the PACKAGE_NAME package is installed, and otherwise from the
 * HwColumnSystem margin. applyRingScreenPadding, also reached through adaptScreen, sets the side
 * mode and installs an insets listener. Once both safe insets are non-zero, that listener sets
 * ringScreen, stores the left inset as padding, adds it to bigPadding and removes itself. Margin
 * getters read before that dispatch return the unwidened values, and applyPadding acts only after
 * ringScreen is set.
 */
package com.huawei.skytone.framework.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import com.huawei.android.view.DisplaySideRegionEx;
import com.huawei.android.view.WindowManagerEx;
import com.huawei.hms.network.networkkit.api.PackageUtils2;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.uikit.hwcolumnsystem.widget.HwColumnSystem;

/**
 * 提供圆角屏的通用能力
 */
public class DisplayHelper {

    private static final String TAG = "RingScreenUtils";
    public static final String PACKAGE_NAME = "com.huawei.skytone";

    /**
     * Built when the class is first used, so the constructor's margin lookup uses whatever context
     * ApplicationContextHolder holds at that moment.
     */
    private static final DisplayHelper INSTANCE = new DisplayHelper();

    /**
     * Set only by the insets listener; once it is true, applyRingScreenPadding returns early, so
     * no further listener is installed.
     */
    private boolean ringScreen = false;
    /**
     * Left safe inset of the side region, used for both sides; it stays 0 until a ring screen is
     * detected.
     */
    private int padding = 0;
    /**
     * Page margin; after detection it is the base margin plus padding, e.g. a base of 48 px and a
     * left inset of 100 px give 148.
     */
    private int bigPadding;

    public static DisplayHelper getInstance() {
        return INSTANCE;
    }

    public DisplayHelper() {
        // Both branches give a margin in pixels; only the source differs, depending on whether
        // PACKAGE_NAME is found on the device.
        if (PackageUtils2.isPackageInstalled(ApplicationContextHolder.getContext(), PACKAGE_NAME)) {
            bigPadding = ScreenInfo.getInstance().getMargin();
        } else {
            Logger.debug(TAG, "server apk is not exist");
            bigPadding = new HwColumnSystem(ApplicationContextHolder.getContext()).getMargin();
            Logger.debug(TAG, "bigPadding: " + bigPadding);
        }
    }

    /**
     * 设置圆角屏的HwExtDisplaySideRegion标志位
     * @param activity Acitivity对象
     */
    private void setDisplaySideMode(Activity activity) {
        Window window = activity.getWindow();
        // Returns quietly when the activity has no window yet, leaving the side mode unset.
        if (window == null) {
            Logger.debug(TAG, "window is null");
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // The side mode is set through the vendor wrapper built around the window's current
        // LayoutParams.
        WindowManagerEx.LayoutParamsEx layoutParamsEx = new WindowManagerEx.LayoutParamsEx(params);
        layoutParamsEx.setDisplaySideMode(1);
    }

    /**
     * 获得边距，圆角屏时包含侧边区域占用的宽度
     * @return 边距
     */
    public int getBigPadding() {
        return bigPadding;
    }

    /**
     * 获得侧边区域占用的宽度
     * @return 侧边区域占用的宽度
     */

    public int getPadding() {
        return padding;
    }

    /**
     * 页面左右边距，同 {@link #getBigPadding()}
     * @return 边距
     */
    public int getPagePadding() {
        return getBigPadding();
    }

    /**
     * 页面左右边距，同 {@link #getBigPadding()}
     * @return 边距
     */
    public int getPageMargin() {
        return getBigPadding();
    }

    /**
     * 页面左右边距，同 {@link #getBigPadding()}
     * @return 边距
     */
    public int getHorizontalMargin() {
        return getBigPadding();
    }

    /**
     * 页面左右边距，同 {@link #getBigPadding()}
     * @return 边距
     */
    public int getSideMargin() {
        return getBigPadding();
    }

    /**
     * 页面左右边距，同 {@link #getBigPadding()}
     * @return 边距
     */
    public int getMargin() {
        return getBigPadding();
    }

    /**
     * 侧边区域占用的宽度，同 {@link #getPadding()}
     * @return 侧边区域占用的宽度
     */
    public int getHorizontalPadding() {
        return getPadding();
    }

    /**
     * 侧边区域占用的宽度，同 {@link #getPadding()}
     * @return 侧边区域占用的宽度
     */
    public int getEdgeMargin() {
        return getPadding();
    }

    /**
     * 屏幕栅格信息
     * @return ScreenInfo实例
     */
    public ScreenInfo getScreenInfo() {
        return ScreenInfo.getInstance();
    }

    /**
     * 是否是大屏（宽度超过600dp，见ScreenInfo）
     * @return 是否是大屏
     */
    public boolean isLargeScreen() {
        // Reads the flag ScreenInfo sets in updateScreenType; before any update, normalScreen is
        // true, so this returns false.
        return !ScreenInfo.getInstance().isNormalScreen();
    }

    /**
     * 是否启用栅格布局（大屏时页面按栅格排布）
     * @return 是否启用栅格布局
     */
    public boolean isColumnEnabled() {
        return isLargeScreen();
    }

    /**
     * 是否是圆角屏幕
     * @return 是否是圆角屏幕
     */
    public boolean isRingScreen() {
        return ringScreen;
    }

    /**
     * 计算预留空间。
     * @param activity Activity
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT_WATCH)
    public void applyRingScreenPadding(Activity activity) {
        if (activity == null) {
            Logger.debug(TAG, "activity is null");
            return;
        }
        // 仅EMUI 10.0及以上处理圆角屏
        if (!EmuiBuildVersion2.isEmui10OrLater()) {
            Logger.debug(TAG, "emui version is lower than 10.0");
            return;
        }
        // The side mode is set on every call, even after a ring screen was found, so each new
        // activity's window gets it; the listener is added only while ringScreen is false.
        setDisplaySideMode(activity);
        if (ringScreen) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            Logger.debug(TAG, "window is null");
            return;
        }

        // Replaces any insets listener already on the decor view and runs on each insets dispatch
        // until it detects a ring screen.
        window.getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                DisplaySideRegionEx displaySideRegionEx = WindowManagerEx.LayoutParamsEx.getDisplaySideRegion(insets);
                // Reset before each check, so a dispatch without a region on both sides leaves
                // ringScreen false.
                ringScreen = false;
                if (displaySideRegionEx != null) {
                    Rect rect = displaySideRegionEx.getSafeInsets();
                    if (rect == null) {
                        Logger.debug(TAG, "rect is null ");
                        return v.onApplyWindowInsets(insets);
                    } else {
                        Logger.debug(TAG, "setOnApplyWindowInsetsListener = " + rect.left + "---" + rect.right);
                    }
                    // 左右两侧均被占用时才判定为圆角屏幕
                    if (rect.left != 0 && rect.right != 0) {
                        // Removing the listener here stops later dispatches from adding the inset
                        // to bigPadding a second time.
                        window.getDecorView().setOnApplyWindowInsetsListener(null);
                        ringScreen = true;
                        // Only the left inset is kept, on the assumption that the side regions are
                        // symmetric.
                        padding = rect.left;
                        bigPadding = padding + bigPadding;
                    }
                    Logger.debug(TAG,
                        "padding : " + padding + "     " + "bigPadding: " + bigPadding);
                }

                // The insets always go on to the view's default handling, so the listener never
                // consumes them.
                return v.onApplyWindowInsets(insets);
            }
        });

    }

    /**
     * 设置长宽适配: the page takes the ring screen's side regions into its padding.
     * @param activity Activity
     */
    public void adaptScreen(Activity activity) {
        applyRingScreenPadding(activity);
    }

    /**
     * 设置padding，仅圆角屏时生效。
     * @param target 被设置的view，为空不处理
     * @param padding 左右两侧的padding
     */
    public void applyPadding(View target, int padding) {
        // Does nothing until the listener has found a ring screen, so calls made before the first
        // insets dispatch are lost.
        if (target == null || !ringScreen) {
            return;
        }
        // Top and bottom padding are kept; the given value replaces both left and right.
        target.setPadding(padding, target.getPaddingTop(), padding, target.getPaddingBottom());
    }
}
