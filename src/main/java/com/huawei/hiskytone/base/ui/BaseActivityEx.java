/*
 * Sets the screen orientation for activities that extend this class. The rule is applied before
 * the base onCreate runs and again whenever onConfigurationChanged is delivered. On foldable or
 * square screens the orientation is left to the sensor, and an expanded screen in landscape also
 * gets the layout-fullscreen flag. Every other device is held in portrait.
 */
package com.huawei.hiskytone.base.ui;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.ExpandedScreenUtils;
import com.huawei.skytone.framework.ui.BaseActivity;

/**
 * Dm base activity for logic
 *
 */
public class BaseActivityEx extends BaseActivity {
    /**
     * A null configuration returns before any orientation is requested.
     */
    private void applyOrientation(Configuration newConfig) {
        if (newConfig == null) {
            return;
        }
        if (ScreenUtils.isFoldableOrSquare()) {
            // 设置屏幕方向为未指定，允许屏幕方向跟随物理传感器变化
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            // The fullscreen flag is OR-ed into the existing system UI flags, so other flags stay
            // set. It is never cleared here, so it remains after the device goes back to portrait.
            if (ExpandedScreenUtils.isExpandedScreen(this)
                && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                View decorView = getWindow().getDecorView();
                if (decorView == null) {
                    return;
                }
                decorView.setSystemUiVisibility(
                    decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        } else {
            //竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyOrientation(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The orientation is requested before super.onCreate, so the request is already in place
        // while the base class sets up.
        Resources resources = getResources();
        if (resources != null) {
            Configuration config = resources.getConfiguration();
            applyOrientation(config);
        }

        super.onCreate(savedInstanceState);
    }
}
