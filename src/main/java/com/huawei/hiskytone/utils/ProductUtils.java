/*
 * Gives pages other names for the status bar tint calls of SystemBarTintManager. Every method
 * forwards to one parent method, and the tint view is added to the window as soon as the
 * constructor runs.
 */
package com.huawei.hiskytone.utils;

import android.app.Activity;

/**
 * 页面状态栏着色助手，在{@link SystemBarTintManager}上提供页面使用的叫法
 */
public class ProductUtils extends SystemBarTintManager {
    public ProductUtils(Activity activity) {
        super(activity);
    }

    /**
     * 开启或关闭状态栏着色
     */
    public void setTranslucent(boolean enabled) {
        // Only toggles the tint view's visibility; no window translucency flags are touched.
        setStatusBarTintEnabled(enabled);
    }

    /**
     * 开启或关闭状态栏着色
     */
    public void setTintEnabled(boolean enabled) {
        setStatusBarTintEnabled(enabled);
    }

    /**
     * 以颜色值着色
     */
    public void setTintColor(int color) {
        setStatusBarTintColor(color);
    }

    /**
     * 以资源着色
     */
    public void setColor(int res) {
        setStatusBarTintResource(res);
    }

    /**
     * 以资源着色
     */
    public void setStatusBarColorRes(int res) {
        setStatusBarTintResource(res);
    }
}
