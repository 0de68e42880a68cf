/*
 * Keeps, in one shared instance, whether the screen has display side regions and the horizontal
 * padding they need. The constructor seeds bigPadding and basePadding from a page margin.
 * applyRingScreenInsets then puts a listener on an activity's decor view that runs on each insets
 * dispatch: it resets ringScreen and, when both safe-inset sides are nonzero, stores the left
 * inset as padding and sets bigPadding to basePadding plus that inset. The getters and
 * setHorizontalPadding only read this state, so before such a pass ringScreen is false and padding
 * is 0.
 */
package com.huawei.skytone.framework.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import com.huawei.android.view.DisplaySideRegionEx;
import com.huawei.android.view.WindowManagerEx;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.uikit.hwcolumnsystem.widget.HwColumnSystem;

/**
 * 异形屏幕工具类
 */
public class RingScreenUtils {
    /**
     * Created during class initialization, so the constructor's package and margin lookups run on
     * the first use of this class.
     */
    private static final RingScreenUtils instance = new RingScreenUtils();

    private boolean ringScreen = false; // 异形屏幕标志
    private int padding = 0; // 异形屏幕左右边距
    private int bigPadding; // 异性屏左右边距加页面左右边距
    /**
     * Set only in the constructor, so each insets pass adds padding to the same starting margin.
     */
    private int basePadding; // 页面左右边距

    public RingScreenUtils() {
        // With that package installed, RasterizeUtils supplies the margin; otherwise a new
        // HwColumnSystem on the application context does.
        if (PackageUtils.isPackageInstalled(ContextUtils.getApplicationContext(), "com.huawei.skytone")) {
            bigPadding = RasterizeUtils.getInstance().getMargin();
        } else {
            Logger.debug("RingScreenUtils", "server apk is not exist");
            HwColumnSystem hwColumnSystem = new HwColumnSystem(ContextUtils.getApplicationContext());
            bigPadding = hwColumnSystem.getMargin();
            Logger.debug("RingScreenUtils", "bigPadding: " + bigPadding);
        }
        basePadding = bigPadding;
    }

    /**
     * 获取实例
     *
     * @return RingScreenUtils实例
     */
    public static RingScreenUtils getInstance() {
        return instance;
    }

    /**
     * 是否为异形屏
     *
     * @return true or false
     */
    public boolean isRingScreen() {
        return ringScreen;
    }

    /**
     * 左右padding
     *
     * @return 间距
     */
    public int getPadding() {
        return padding;
    }

    /**
     * 异形屏左右边距加页面左右边距
     *
     * @return 间距
     */
    public int getBigPadding() {
        return bigPadding;
    }

    /**
     * 是否为异形屏 (the form the view models use)
     *
     * @return true or false
     */
    public boolean isRingScreen2() {
        // Delegates to isRingScreen; the two getters below likewise return exactly what their
        // originals return.
        return isRingScreen();
    }

    /**
     * 左右padding (the form the view models use)
     *
     * @return 间距
     */
    public int getPadding2() {
        return getPadding();
    }

    /**
     * 异形屏左右边距加页面左右边距 (the form the view models use)
     *
     * @return 间距
     */
    public int getBigPadding2() {
        return getBigPadding();
    }

    /**
     * 如果是异形屏幕，把左右padding设为给定值
     *
     * @param view  控件
     * @param value 填充值
     */
    public void setHorizontalPadding(View view, int value) {
        if (view == null) {
            return;
        }
        // Nothing changes until an insets pass sets ringScreen, and the view's top and bottom
        // padding are kept as they are.
        if (this.isRingScreen()) {
            view.setPadding(value, view.getPaddingTop(), value, view.getPaddingBottom());
        }
    }

    /**
     * 设置窗口的侧边显示模式
     *
     * @param activity Activity
     */
    private void applyDisplaySideMode(Activity activity) {
        Window win = activity.getWindow();
        if (win == null) {
            Logger.debug("RingScreenUtils", "window is null");
            return;
        }
        WindowManager.LayoutParams params = win.getAttributes();
        WindowManagerEx.LayoutParamsEx ex = new WindowManagerEx.LayoutParamsEx(params);
        ex.setDisplaySideMode(1);
    }

    /**
     * 应用异形屏的inset属性，在状态栏部分留有间隔。
     *
     * @param activity Activity
     */
    @RequiresApi(api = 20)
    public void applyRingScreenInsets(final Activity activity) {
        if (activity == null) {
            Logger.debug("RingScreenUtils", "activity is null");
            return;
        }
        if (!EmuiBuildVersion.isEmui10OrLater()) {
            // 非emui10系统，直接返回
            Logger.debug("RingScreenUtils", "emui version is lower than 10.0");
            return;
        }
        // Runs on each call that passes the version check, even when side regions were already
        // detected.
        applyDisplaySideMode(activity);
        // After detection, no listener is attached to later activities, and the padding values
        // keep their last results.
        if (ringScreen) {
            // 如果已经设置过，则直接返回
            return;
        }
        Window win = activity.getWindow();
        if (win == null) {
            Logger.debug("RingScreenUtils", "window is null");
            return;
        }
        View mContentView = win.getDecorView();
        // Replaces any insets listener already on the decor view; the body runs on later
        // dispatches, not during this call.
        mContentView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
                // 判断异形屏
                DisplaySideRegionEx displaySideRegionEx = WindowManagerEx.LayoutParamsEx
                    .getDisplaySideRegion(insets);
                // Reset first, so a pass without side region info or with a null rect leaves
                // ringScreen false.
                ringScreen = false;
                if (displaySideRegionEx != null) {
                    Rect rect = displaySideRegionEx.getSafeInsets();
                    if (rect == null) {
                        Logger.debug("RingScreenUtils", "rect is null ");
                        // The view's default inset handling still runs for this dispatch.
                        return view.onApplyWindowInsets(insets);
                    }
                    Logger.debug("RingScreenUtils", "setOnApplyWindowInsetsListener = " + rect.left + "---" + rect.right);
                    // Only the left inset is stored: left 40 and right 40 give padding 40, while
                    // left 40 and right 0 leave both padding fields unchanged.
                    if (rect.left != 0 && rect.right != 0) { // 如果是异形屏
                        ringScreen = true;
                        padding = rect.left;
                        // The padding is added to the starting margin, so a margin of 24 and an
                        // inset of 40 give 64 on every pass.
                        bigPadding = basePadding + padding;
                    }
                    Logger.debug("RingScreenUtils",
                        "padding : " + padding + "     bigPadding: " + bigPadding);
                }
                // Keeps the decor view's default inset handling in place after the check.
                return view.onApplyWindowInsets(insets);
            }
        });
    }
}
