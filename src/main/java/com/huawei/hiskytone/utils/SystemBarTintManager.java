/*
 * Tints the status bar by adding a plain View to the top of the window's decor view, as wide as
 * the window and as tall as the status bar height from UiUtils. Coloring, showing or fading that
 * view gives the tint. The view starts hidden, so a caller must enable it before any color shows.
 */
package com.huawei.hiskytone.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * 状态栏着色：在窗口顶层放一个与状态栏等高的视图，着色该视图
 */
public class SystemBarTintManager {
    private final View statusBarTintView;

    private boolean statusBarTintEnabled;

    public SystemBarTintManager(Activity activity) {
        Window window = activity.getWindow();
        // The cast assumes that the decor view is a ViewGroup. The FrameLayout params with TOP
        // gravity pin the tint view to the top edge.
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        statusBarTintView = new View(activity);
        // If UiUtils cannot read the height it returns 0, and the tint view then has no height.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            UiUtils.getStatusBarHeight());
        params.gravity = Gravity.TOP;
        statusBarTintView.setLayoutParams(params);
        statusBarTintView.setVisibility(View.GONE);
        decorView.addView(statusBarTintView);
    }

    /**
     * 是否显示状态栏着色
     *
     * @param enabled 是否显示
     */
    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintEnabled = enabled;
        // Uses GONE rather than INVISIBLE, so a disabled tint takes no space in the decor view.
        statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public boolean isStatusBarTintEnabled() {
        return statusBarTintEnabled;
    }

    /**
     * 状态栏着色颜色
     *
     * @param color 颜色值
     */
    public void setStatusBarTintColor(int color) {
        statusBarTintView.setBackgroundColor(color);
    }

    /**
     * 状态栏着色资源
     *
     * @param res 颜色或图片资源ID
     */
    public void setStatusBarTintResource(int res) {
        statusBarTintView.setBackgroundResource(res);
    }

    /**
     * 状态栏着色透明度
     *
     * @param alpha 0-1
     */
    public void setStatusBarAlpha(float alpha) {
        statusBarTintView.setAlpha(alpha);
    }
}
