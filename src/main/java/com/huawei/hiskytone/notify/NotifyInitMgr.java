/*
 * Acts as the notification engine's adapter. initNotify registers this object with the
 * NotifyEngine singleton and starts it, and the engine then calls back for the controllers, icon
 * and layout resources, the activity stack and policy flags. Switch changes are forwarded to
 * ServerNotification, which relays them to the vSIM service and returns its promises. Incoming
 * intents are matched against two launcher actions that bring the user back into the app. The
 * adapter keeps no state of its own, and each answer is computed or read when it is asked for.
 */
package com.huawei.hiskytone.notify;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.privacy.PrivacyAgreedChecker;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.base.service.notify.BaseNotifyCtrl;
import com.huawei.hiskytone.base.service.notify.NotifyEngine;
import com.huawei.hiskytone.base.service.notify.interfaces.NotifyAdpater;
import com.huawei.hiskytone.base.service.notify.utils.NotifyLog;
import com.huawei.hiskytone.base.service.notify.utils.NotifyUtils;
import com.huawei.hiskytone.notify.ctrl.HardCardFailNotifyCtrl;
import com.huawei.skytone.account.welcome.SplashActivity;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.EmuiBuildVersion;

import java.util.ArrayList;
import java.util.List;

/**
 * NotifyInitMgr
 *
 */
public class NotifyInitMgr implements NotifyAdpater {

    /**
     * 注册适配器并启动通知引擎
     */
    public void initNotify() {
        // The adapter is set before startEngine, so the engine already has it when it starts.
        NotifyEngine.getInstance().setAdapter(this);
        NotifyEngine.getInstance().startEngine();
    }

    @Override
    public List<BaseNotifyCtrl> getCtrls() {
        // A new list and a new HardCardFailNotifyCtrl are built on every call, so separate calls
        // never share controller instances.
        final List<BaseNotifyCtrl> ctrls = new ArrayList<>(13);
        ctrls.add(new HardCardFailNotifyCtrl());
        return ctrls;
    }

    /**
     * 三方传入的intent去拦截处理
     *
     * @param activity
     * @param intent
     * @return boolean
     */
    @Override
    public boolean matchesIntent(Activity activity, Intent intent) {
        // Returns true only when checkLauncherAction recognised and handled the action; any other
        // intent, including null, is left to the caller.
        if (checkLauncherAction(activity, intent)) {
            NotifyLog.logDebug("NotifyInitMgr", "handleIntent doVsimLauncherAction success.");
            return true;
        }
        return false;
    }

    @Override
    public Class<? extends Activity> getSplashActivityClass() {
        return SplashActivity.class;
    }

    @Override
    public int getCtrlId() {
        // Picks the status bar icon: img_notification_logo when isEmui5OrLater() holds,
        // logo_statusbar otherwise.
        if (EmuiBuildVersion.isEmui5OrLater()) {
            return R.drawable.img_notification_logo;
        } else {
            return R.drawable.logo_statusbar;
        }
    }

    @Override
    public List<Activity> getActivities() {
        return BaseActivity.getActivityList();
    }


    private boolean checkLauncherAction(Activity activity, final Intent intent) {
        if (intent == null) {
            return false;
        }
        final String action = intent.getAction();
        NotifyLog.logDebug("NotifyInitMgr", "checkLauncherAction action:" + action);
        // LAUNCHER_ACTION returns to the app through NotifyUtils, passing this adapter;
        // WLANFIND_ACTION opens SplashActivity; any other action returns false without starting
        // anything.
        if ("com.huawei.vsim.action.LAUNCHER_ACTION".equals(action)) {
            NotifyUtils.startBackToApp(activity, this);
            return true;
        } else if ("com.huawei.vsim.action.WLANFIND_ACTION".equals(action)) {
            NotifyUtils.startToActivity(activity, SplashActivity.class, -1, null, null);
            NotifyLog.logDebug("NotifyInitMgr", "doVsimLauncherAction vsimserver wlanfind");
            return true;
        } else {
            NotifyLog.logDebug("NotifyInitMgr", "doVsimLauncherAction e action:" + action);
            return false;
        }
    }

    @Override
    public boolean isJumpEnabled() {
        // The preference is read on every call, so a changed setting takes effect at the next
        // check.
        return SkytoneSpManager.isAllowBackgroundService();
    }

    @Override
    public boolean isCancelable() {
        return PrivacyAgreedChecker.isPrivacyAgreed();
    }

    @Override
    public Promise<Boolean> enableCtrl(boolean isSwitch) {
        // The three switch setters map to the vSIM, WLAN and server-remind switches in
        // ServerNotification and return its promise unchanged.
        return ServerNotification.setSimNotify(isSwitch);
    }

    @Override
    public Promise<Boolean> setSubEnable(boolean isSwitch) {
        return ServerNotification.setWlanNotify(isSwitch);
    }

    @Override
    public Promise<Boolean> setRemindEnable(boolean isSwitch) {
        return ServerNotification.setServerNotify(isSwitch);
    }

    @Override
    public int getTickerRes() {
        return R.id.notify_btn;
    }

    @Override
    public int getContentRes() {
        return R.id.notify_title;
    }

    @Override
    public int getSubId() {
        return R.layout.notify_layout;
    }

    @Override
    public int getNotifyType() {
        return R.id.notify_content;
    }
}
