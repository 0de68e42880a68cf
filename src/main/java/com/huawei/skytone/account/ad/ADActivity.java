/*
 * Splash ad screen: with privacy consent, onCreate shows an ad in the rl_ad container and queues a
 * ten-second timeout message, otherwise it finishes at once with result 1003. Its private helpers
 * do not override the parent's private methods of the same names, so UiBaseActivity.onCreate still
 * adds its version tip fragment and the parent's vsim dialog check still skips this screen. The ad
 * callbacks and onRestart end the screen through one finishing helper, each with its own result
 * code.
 */
package com.huawei.skytone.account.ad;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.huawei.cloudwifi.util.log.HwLogger;
import com.huawei.hiskytone.R;
import com.huawei.openalliance.ad.inter.HiAdSplash;
import com.huawei.openalliance.ad.inter.listener.SplashListener;
import com.huawei.skytone.UiBaseActivity;
import com.huawei.skytone.notify.manager.NotifyManager;
import com.huawei.skytone.utils.ActivityStack;

/**
 * 开屏广告
 */
public class ADActivity extends UiBaseActivity implements SplashListener {

    /**
     * Message 33 arms the ten-second ad timeout handled by AdTimeoutCallback; the finishing helper
     * removes it before ending the screen.
     */
    private Handler timeoutHandler = new Handler(new AdTimeoutCallback(this));

    /**
     * Empty body, so back does nothing and the screen ends only through the finishing helper.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽后退键
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, ahead of the parent's stack and receiver setup.
        NotifyManager.notifyCreate();

        super.onCreate(savedInstanceState);

        // 设置状态栏和导航栏样式
        disposeLoggingOut();

        HwLogger.debug("ADActivity", "onCreate");

        AdManager.INSTANCE.init();

        // Without consent no layout is set and the screen finishes with 1003 before any ad loads.
        boolean allowPrivacy = ActivityStack.isPrivacyAllowed();
        if (allowPrivacy) {
            setContentView(R.layout.activity_ad);
            showVersionTip();

            // 广告页超时计时
            timeoutHandler.removeMessages(33);
            // Any pending timeout is removed first so only one is queued; 10000 ms later message
            // 33 reaches AdTimeoutCallback.
            timeoutHandler.sendEmptyMessageDelayed(33, 10000L);
        } else {
            HwLogger.error("ADActivity", "ADActivity oncreate:allowPrivacy:" + allowPrivacy);
            showVSimInitExceptionDialog(1003);
        }
    }

    /**
     * 显示开屏广告
     *
     */
    private void showVersionTip() {
        RelativeLayout adContainer = (RelativeLayout)this.findViewById(R.id.rl_ad);
        // The instance is not kept; this activity is passed as the SplashListener, so ad events
        // arrive in the callbacks below.
        new HiAdSplash(this, adContainer, this, "YOUR_AD_SLOT_ID", false);
    }

    /**
     * 结束广告页并返回结果码
     *
     */
    private void showVSimInitExceptionDialog(int code) {
        // The timeout is cancelled first so it cannot fire after the screen ends; a later end
        // event, such as onAdDismissed after onRestart has already finished the screen, is only
        // logged.
        timeoutHandler.removeMessages(33);
        if (!isFinishing()  && !isDestroyed()) {
            HwLogger.debug("ADActivity", "onAdEnd:" + code);
            setResult(code);
            finish();
        } else {
            HwLogger.error("ADActivity", "onAdEnd:finish");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 设置状态栏和导航栏样式
     *
     */
    private void disposeLoggingOut() {
        // Same version gates as applyStatusBarStyle, but the navigation bar is made translucent
        // here instead of the status bar.
        if (Build.VERSION.SDK_INT > 18) {
            Window window = getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            window.setAttributes(winParams);
        }

        if (Build.VERSION.SDK_INT > 20) {
            Window window = getWindow();
            window.addFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int color = getStatusBarColor();
            window.setStatusBarColor(color);
            window.setNavigationBarColor(color);
        }
    }


    @Override
    public void onAdDismissed() {
        // Ad closed normally: the screen finishes with result 1000.
        showVSimInitExceptionDialog(1000);
    }

    @Override
    public void onNoSupport() {
        // Ad not supported: the screen finishes with result 1001.
        showVSimInitExceptionDialog(1001);
    }

    @Override
    public void onAdFailed(int errorCode) {
        // Only logged; no result is set and the screen is not finished here.
        HwLogger.error("ADActivity", "onAdFailed:" + errorCode);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        // Notified before super.onPause.
        NotifyManager.notifyPause();

        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Returning after being stopped ends the screen with result 1004 instead of showing the ad
        // again.
        showVSimInitExceptionDialog(1004);
    }
}
