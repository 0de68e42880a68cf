/*
 * Prepares the splash activity's window and inflates its layout. It locks the orientation, colors
 * the navigation bar outside night mode, clears the translucent status and navigation flags, and
 * returns the inflated splash view.
 */
package com.huawei.hms.network.networkkit.api;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.hiskytone.ui.R;
import com.huawei.skytone.framework.utils.SysUtils;

/**
 * 闪屏页视图创建类
 */
public class SplashActivityViewFactory {
    /**
     * 闪屏页面布局初始化创建
     *
     * @param splashActivity 页面Activity
     * @return 初始化布局
     */
    public View inflateSplashLayout(Activity splashActivity) {
        splashActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        Window window = splashActivity.getWindow();
        boolean darkMode = SysUtils.isNightMode();
        // In night mode, the navigation bar keeps whatever color it already had.
        if (!darkMode) {
            window.setNavigationBarColor(ResourceUtils.getColor(R.color.splash_bg_end));
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // With a null parent, the root's layout parameters are not applied until the caller
        // attaches the view.
        return LayoutInflater.from(splashActivity).inflate(R.layout.splash_activity_layout, null);
    }
}
