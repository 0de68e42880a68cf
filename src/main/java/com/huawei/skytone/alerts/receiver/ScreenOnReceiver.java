/*
 * Handles screen-on broadcasts. Each one records a SCREEN_ON trigger with the alert manager and,
 * when the VSim service is available, runs an alert check immediately.
 */
package com.huawei.skytone.alerts.receiver;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.huawei.android.vsim.VsimManager;
import com.huawei.cloudwifi.component.broadcast.BroadCastReceiverWrapper;
import com.huawei.skytone.alerts.AlertManager;
import com.huawei.skytone.alerts.AlertTrigger;
import com.huawei.skytone.alerts.log.AlertLog;

/**
 * 功能描述
 * 亮屏之后，触发提醒检查
 */
public class ScreenOnReceiver extends BroadCastReceiverWrapper {

    @Override
    protected String getLogTag() {
        return "ScreenOnReceiver";
    }

    @Override
    protected void handleAction(Context paramContext, @NonNull Intent paramIntent, @NonNull String action) {
        if ("android.intent.action.SCREEN_ON".equals(action)) {
            AlertLog.info(getLogTag(), "ACTION_SCREEN_ON . ");
            // The trigger is added before the service check, so it is recorded whether or not the
            // check runs now.
            AlertManager.getInstance().addTrigger(1, AlertTrigger.SCREEN_ON);
            if (VsimManager.getInstance().getVsimService() != null) {
                AlertManager.getInstance().checkAlert();
            }
        }
    }
}
