/*
 * Tracks side-screen safe insets in one shared instance and adjusts view padding from them.
 * applyRingScreen sets the side display mode on each call. Until insets have been found, it also
 * installs a window insets listener on the decor view. That listener records the left inset, and a
 * padding of the default plus that inset, when both sides report a non-zero safe inset.
 * setHorizontalPadding applies padding only after such insets were found.
 */
package com.huawei.hiskytone.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import com.huawei.android.view.DisplaySideRegionEx;
import com.huawei.android.view.WindowManagerEx;
import com.huawei.hiskytone.base.ui.util.EmuiBuildVersion;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 太接屏处理工具类
 */
public class RingScreenUtils {
    /**
     * Computed once at class load from the application context, so that context must already exist
     * when the class is first used; 24 dp at density 3.0 gives 72.5, truncated to 72 px.
     */
    private final static int defaultPadding = DisplayUtils.dp2px(ContextUtils.getContext(), 24);

    private final static RingScreenUtils INSTANCE = new RingScreenUtils();
    /**
     * 检测到左右都有太接屏信息
     */
    private boolean safeInsetsFound = false;
    /**
     * 左侧太接屏安全区宽度
     */
    private int safeInsetLeft = 0;

    /**
     * 太接屏左右两边预留距离
     */
    private int safePadding = defaultPadding;

    public static RingScreenUtils getInstance() {
        return INSTANCE;
    }

    public boolean hasSafeInsets() {
        return safeInsetsFound;
    }

    public int getSafeInsetLeft() {
        return safeInsetLeft;
    }

    public int getSafePadding() {
        return safePadding;
    }

    /**
     * Padding公共设置方法
     *
     * @param view      需要设置太接屏左右间距的控件(view)
     * @param paddingLR 该控件的预留左右间距
     */
    public void setHorizontalPadding(View view, int paddingLR) {
        // Does nothing until an insets pass has found both side insets; top and bottom padding are
        // kept.
        if (view != null && safeInsetsFound) {
            view.setPadding(paddingLR, view.getPaddingTop(), paddingLR, view.getPaddingBottom());
        }
    }

    private void applyDisplaySideMode(Activity activity) {
        Window window = activity.getWindow();
        if (window == null) {
            Logger.debug("RingScreenUtils", "window is null");
            return;
        }
        WindowManager.LayoutParams layoutParam = window.getAttributes();
        WindowManagerEx.LayoutParamsEx layoutParamsEx = new WindowManagerEx.LayoutParamsEx(layoutParam);
        layoutParamsEx.setDisplaySideMode(1);
    }

    @RequiresApi(api = 20)
    public void applyRingScreen(Activity activity) {
        if (activity == null) {
            Logger.debug("RingScreenUtils", "activity is null");
            return;
        }
        if (!EmuiBuildVersion.isGreaterThanEmui10()) {
            Logger.debug("RingScreenUtils", "emui version is lower than 10.0");
            return;
        }
        //将延展、使用侧边显示区域模式放在该方法中
        applyDisplaySideMode(activity);
        // safeInsetsFound is set only inside the listener, so calls made before the first insets
        // pass install the listener again, replacing the earlier one on the decor view.
        if (safeInsetsFound) {
            //已适配，不再反复添加
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            Logger.debug("RingScreenUtils", "window is null");
            return;
        }
        window.getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
                DisplaySideRegionEx displaySideRegionEx = WindowManagerEx.LayoutParamsEx.getDisplaySideRegion(insets);
                // The flag is reset on every insets pass, so a pass without both side insets
                // clears it, while safeInsetLeft and safePadding keep their last values.
                safeInsetsFound = false;
                if (displaySideRegionEx != null) {
                    Rect rect = displaySideRegionEx.getSafeInsets();
                    if (rect == null) {
                        Logger.debug("RingScreenUtils", "rect is null ");
                        return view.onApplyWindowInsets(insets);
                    }

                    Logger.debug("RingScreenUtils", "setOnApplyWindowInsetsListener = " + rect.left + "---" + rect.right);
                    if (rect.left != 0 && rect.right != 0) {
                        //左右都有侧边区域，标识太接屏检测有效，两侧间距=默认间距+左侧安全区宽度
                        safeInsetsFound = true;
                        safeInsetLeft = rect.left;
                        // For example, a 72 px default and a 110 px left inset give a padding of
                        // 182 px; the right inset is checked for non-zero but its width is not
                        // used.
                        safePadding = defaultPadding + safeInsetLeft;
                    }
                }
                // Passing the insets on to the view's own onApplyWindowInsets keeps the decor
                // view's default inset handling, which setting a listener otherwise replaces.
                return view.onApplyWindowInsets(insets);
            }
        });
    }
}
