/*
 * Static shortcuts for display-cutout queries. Each method forwards to the shared instance from
 * ApInterface.getInterf, so the first call here creates that instance and every later call reuses
 * it.
 */
package com.huawei.hicloud.system;

import android.view.Window;
import android.view.WindowInsets;

import androidx.annotation.Nullable;

/**
 * 外部系统调用接口门面类
 *
 */
public class ApInterfaceFacade {
    /**
     * 是否有刘海屏
     */
    public static boolean hasNotchInScreen() {
        return ApInterface.getInterf().hasNotchInScreen();
    }

    /**
     * 刘海宽度
     */
    public static int getNotchWidth() {
        return ApInterface.getInterf().getNotchWidth();
    }

    /**
     * 获取对象
     */
    @Nullable
    public static Object getDisplayCount(WindowInsets windowInsets) {
        // Returns whatever getDisplayCutout yields, typed as Object; BaseInterface and its
        // KitKat-to-N subclasses return null.
        return ApInterface.getInterf().getDisplayCutout(windowInsets);
    }

    /**
     * 顶部安全区距离
     */
    public static int getCountTopSize(WindowInsets windowInsets) {
        return ApInterface.getInterf().getSafeInsetTop(windowInsets);
    }

    /**
     * 底部安全区距离
     */
    public static int getCountBottomSize(WindowInsets windowInsets) {
        return ApInterface.getInterf().getSafeInsetBottom(windowInsets);
    }

    /**
     * 左侧安全区距离
     */
    public static int getCountLeftSize(WindowInsets windowInsets) {
        return ApInterface.getInterf().getSafeInsetLeft(windowInsets);
    }

    /**
     * 右侧安全区距离
     */
    public static int getCountRightSize(WindowInsets windowInsets) {
        return ApInterface.getInterf().getSafeInsetRight(windowInsets);
    }

    /**
     * BaseInterface implements this as a no-op, so on those versions the window is left unchanged.
     */
    public static void setLayoutInDisplayCutoutMode(Window window) {
        ApInterface.getInterf().setLayoutInDisplayCutoutMode(window);
    }

}
