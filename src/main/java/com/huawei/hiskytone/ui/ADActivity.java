/*
 * Shows a full-screen splash page while the ad manager is set up, then closes itself and reports
 * how it ended through its activity result. onCreate marks a notification jump as entered,
 * prepares the window, initializes ADMgr and tells VsimDialogFlow to block new dialogs for this
 * class; onPause leaves the jump state again. With privacy agreed, the page shows the splash
 * layout and queues two delayed handler messages; without it, the page finishes at once. Every
 * exit goes through finishAd, which sets the result code and closes with no animation; finishAd
 * also runs when the activity is restarted.
 */
package com.huawei.hiskytone.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.privacy.PrivacyAgreedChecker;
import com.huawei.hiskytone.base.service.notify.cache.NotifyJumpSwitch;
import com.huawei.hiskytone.logic.ADMgr;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.hicloud.framework.extend.handler.IHandler;
import com.huawei.hicloud.framework.extend.handler.WeakReferenceHandler;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.NotchSizeUtil;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * AD页
*/
public class ADActivity extends UiBaseActivity {
    /**
     * 引导页面显示的延迟时间
     */
    private static final int DELAY_MILLS = 1000;
    /**
     * Upper bound on how long the page stays up. Its message is removed whenever finishAd runs.
     */
    private static final int DELAY_END_MILLS = 10000;

    private static final int MSG_AD_DELAY_START = 1;
    private static final int MSG_AD_DELAY_END = 33;

    /**
     * Back is swallowed, so the page closes only through finishAd.
     */
    @Override
    public void onBackPressed() {
        //AD页禁止点击back键
    }

    /**
     * The handler ignores msg.what, so whichever queued message arrives first ends the page with
     * result 1002. With the delays used in onCreate, that is the start message after DELAY_MILLS.
     */
    private WeakReferenceHandler delayHandler = new WeakReferenceHandler(new IHandler() {
        @Override
        public void handleMessage(Message msg) {
            // 延时结束广告页
            finishAd(1002);
        }
    });

    /**
     * 是否存在广告页面
     * @return 存在ADActivity时为true
     */
    public static boolean isAdShowing() {
        // Walks the activities tracked by BaseActivity and returns true at the first ADActivity
        // instance it finds.
        for (Activity act : BaseActivity.getActivities()) {
            if (act instanceof ADActivity) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NotifyJumpSwitch.enterJump();
        super.onCreate(savedInstanceState);
        setFullScreen(true);
        // Notch adaptation is applied only when the device is neither a tablet nor foldable.
        if (!SysUtils.isTablet() && !SysUtils.isFoldable()) {
            NotchSizeUtil.adaptNotch(this);
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Logger.i("ADActivity", "onCreate");
        //触发ADMgr初始化
        ADMgr.INSTANCE.init();
        ADMgr.INSTANCE.setActivityClass(getClass());

        //通知VSIM禁止新起Dialog
        VsimDialogFlow.getInstance().forbidActivityDialogs(getClass());
        // Without the privacy agreement, no layout is set and the page finishes with result 1003
        // inside this same onCreate call, so no delayed message is ever queued.
        final boolean allowPrivacy = PrivacyAgreedChecker.isPrivacyAgreed();
        if (allowPrivacy) {
            View root = View.inflate(this, R.layout.activity_splash, null);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);//启动时与启动动画方向保持一致

            setContentView(root);
            TextView copyRight = ViewUtils.findViewOfType(root, R.id.copy_right, TextView.class);
            ViewUtils.setTextValue(copyRight, StringUtils.formatSafely(
                "", ResUtils.getString(R.string.copyright_info), 2014, 2021));
            WeakReferenceHandler tempHandler = delayHandler;
            tempHandler.sendMessageDelayed(tempHandler.obtainMessage(MSG_AD_DELAY_START), DELAY_MILLS);
            // Any end message left from an earlier schedule is removed first, so only one
            // ten-second timeout is pending.
            delayHandler.removeMessages(MSG_AD_DELAY_END);
            delayHandler.sendEmptyMessageDelayed(MSG_AD_DELAY_END, DELAY_END_MILLS);
        } else {
            Logger.w("ADActivity", "ADActivity oncreate:allowPrivacy:" + allowPrivacy);
            finishAd(1003);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Pairs with enterJump at the start of onCreate. It runs on every pause, not only when the
        // page is finishing.
        NotifyJumpSwitch.exitJump();
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this page after it was stopped ends it with result 1004 instead of showing
        // the splash again.
        finishAd(1004);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void finishAd(int resultCode) {
        // 结束时移除超时消息
        delayHandler.removeMessages(MSG_AD_DELAY_END);
        // A repeated call, for example from a late handler message after another exit path, only
        // logs and returns.
        if (isFinishing() || isDestroyed()) {
            Logger.w("ADActivity", "onAdEnd:finish");
            return;
        }
        Logger.i("ADActivity", "onAdEnd:" + resultCode);
        setResult(resultCode);
        ADActivity.this.finish();
        // Passing 0 for both animations closes the page with no exit transition.
        ADActivity.this.overridePendingTransition(0, 0);
    }
}
