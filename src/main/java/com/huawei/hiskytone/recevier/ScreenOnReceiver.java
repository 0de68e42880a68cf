/*
 * On screen-on it posts event 1 to the Dispatcher. It then decides whether to auto-cancel the
 * WLAN-find notification: if clearing is enabled and at least one day has passed since the
 * notification was shown, sendWlanIgnore is called.
 */
package com.huawei.hiskytone.recevier;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.base.common.sharedpreference.WlanSpManager;
import com.huawei.hiskytone.base.service.notify.SendNotifyCtrlMsgMgr;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;

/**
 * 监听亮屏广播并分发对应事件，必要时发送自动取消通知
 *
 */
public class ScreenOnReceiver extends SuperSafeBroadcastReceiver {
    static {
        // Links this tag with IntelligentAlerts in the logger once, when the class loads.
        Logger.addTag("ScreenOnReceiver", "IntelligentAlerts");
    }

    @Override
    public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String header) {
        if (Intent.ACTION_SCREEN_ON.equals(header)) {
            Dispatcher.getInstance().notifyEvent(1, null);
        }

        // This check sits outside the header test, so it runs for every header that reaches the
        // handler.
        if (WlanSpManager.getInstance().isClearWlanFindNotify()) {
            Logger.buildHeader(getTag(), "ACTION_SCREEN_ON and do whether send auoto cancle notify.");
            // 24*60*60*1000 = 86,400,000 ms. If the notification was shown at T, a screen-on at
            // T+86,400,000 sends the ignore message, and one at T+86,399,999 does not.
            final long DAY = 1L * 24 * 60 * 60 * 1000;
            long showtime = WlanSpManager.getInstance().getWlanFindNotifyShowTime();
            if (System.currentTimeMillis() - showtime >= DAY) {
                Logger.info(getTag(), "send auoto cancle notify.");
                SendNotifyCtrlMsgMgr.sendWlanIgnore();
            }
        }

    }

    @Override
    public String getTag() {
        return "ScreenOnReceiver";
    }
}
