/*
 * Shows a privacy statement page in the web message activity, reached either through
 * startPrivacyActivity or as the launcher target for PrivacyPageBundle. onCreate records whether
 * the device is in OOBE and, if so, resets the app bar layout. Every onStart then applies a
 * transparent status bar. Under theme adaptation, the window draws under a transparent status bar;
 * during OOBE it also hides the navigation bar in sticky immersive mode. In a light theme it asks
 * for dark status and navigation bar icons. Without theme adaptation the status bar is set to
 * white instead.
 */
package com.huawei.hiskytone.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.controller.utils.OOBEUtils;
import com.huawei.hiskytone.utils.ProductUtils;
import com.huawei.hms.network.networkkit.api.PrivacyPageBundle;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.hiskytone.utils.StatusBarUtil;

/**
 * WebMessage隐私声明展示
 *
 */
@StatisticPage("com.huawei.hiskytone.ui.WebMessagePrivacyActivity")
@LauncherTarget(receiver = PrivacyPageBundle.class)
public class WebMessagePrivacyActivity extends WebMessageActivity {
    private static final String logTag8 = "WebMessagePrivacyActivity";
    /**
     * Created on first use in applyStatusBarColor and reused on later onStart calls.
     */
    private ProductUtils statusBarHelper;
    /**
     * Set in onCreate and read in applyStatusBarColor; onStart follows onCreate, so it is set
     * before it is read.
     */
    private boolean isOobe;

    /**
     * 申请启动网页活动
     *
     * @param activity 父界面
     * @param url 待跳转网页地址
     * @param title 界面标题
     * @return 跳转状态
     */
    public static boolean startPrivacyActivity(Activity activity, String url, String title) {
        // A finished or invalid parent activity makes this return false without trying to start
        // the page.
        if (!ActivityUtils2.isActivityAlive(activity)) {
            Logger2.error(logTag8, "startActivity,activity is invalid");
            return false;
        }
        Logger2.debug(logTag8, "startActivity");
        return WebBaseActivity.startWebActivity(activity, url, WebMessagePrivacyActivity.class, title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isOobe = OOBEUtils.isOobe(ApplicationContextHolder.getContext());
        if (isOobe) {
            // During OOBE the app bar layout is reset as soon as the base activity has been
            // created.
            resetAppbarLayout();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the transparent bar is applied again when the page comes back to
        // the foreground.
        applyStatusBarColor(R.color.transparent);
    }

    private void applyStatusBarColor(int colorId) {
        if (statusBarHelper == null) {
            statusBarHelper = new ProductUtils(this);
        }
        // Tinting is enabled before the tint colour is set, so the colour from colorId takes
        // effect.
        statusBarHelper.setStatusBarTintEnabled(true);
        statusBarHelper.setStatusBarTintColor(ResourceUtils.getColor(colorId));

        // 是否进行适配
        if (SysUtils.needsThemeAdapter()) {
            Window window = getWindow();
            if (null != window) {
                // Removing the translucent flag and enabling system bar background drawing are
                // both needed for the later setStatusBarColor call to take effect.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                View view = window.getDecorView();
                if (view != null) {
                    // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets the content draw under the status
                    // bar while keeping stable insets.
                    int visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    if (isOobe) {
                        // During OOBE the flags are replaced, not added to: navigation is hidden
                        // and IMMERSIVE_STICKY keeps it hidden after a swipe briefly reveals it.
                        visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                    }
                    // Only when neither dark theme nor night mode is on are light-bar flags added,
                    // giving dark icons on the light background.
                    if (!SysUtils.isDarkTheme() && !SysUtils.isNightMode()) {
                        visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                    }
                    view.setSystemUiVisibility(visibility);
                }
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        } else {
            // Without theme adaptation the bar is set to white through StatusBarUtil; the colorId
            // argument is used only for the tint above.
            StatusBarUtil.setStatusBarColor(ResourceUtils.getColor(R.color.white), this);
        }
    }
}
