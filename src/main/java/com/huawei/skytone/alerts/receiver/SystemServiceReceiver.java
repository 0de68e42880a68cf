/*
 * Turns network and telephony service-state broadcasts into alert checks. handleAction first
 * requires a supported server APK. A connectivity change with a connected network leads to
 * doConnectivityAction, and an in-service state leads to doServicesStateAction. Both act only
 * while the app is in the background and idle. They add a trigger (4 with NET_CHANGED or 3 with
 * MCC_CHANGED) and run a check if the VSim service is available.
 */
package com.huawei.skytone.alerts.receiver;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.telephony.ServiceState;

import com.huawei.android.vsim.network.util.NetworkUtil;
import com.huawei.cloudwifi.component.broadcast.BroadCastReceiverWrapper;
import com.huawei.cloudwifi.util.AppContext;
import com.huawei.android.vsim.VsimManager;
import com.huawei.skytone.alerts.AlertManager;
import com.huawei.skytone.alerts.AlertTrigger;
import com.huawei.skytone.alerts.log.AlertLog;
import com.huawei.skytone.utils.ActivityStack;

/**
 * 功能描述
 * 网络或服务状态发生变化之后，触发提醒检查
 */
public class SystemServiceReceiver extends BroadCastReceiverWrapper {

    @Override
    protected String getLogTag() {
        return "SystemServiceReceiver";
    }

    @Override
    protected void handleAction(Context paramContext, @NonNull Intent paramIntent, @NonNull String action) {
        // Returns before the action is examined, so neither broadcast does anything when the
        // server APK is unsupported.
        if (!VsimManager.getInstance().isServerApkSupported(AppContext.getContext())) {
            AlertLog.info(getLogTag(), "server apk is not 2.6.X. ");
            return;
        }

        // A connectivity change that leaves the device disconnected is ignored.
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
            if (NetworkUtil.isNetworkConnected()) {
                doConnectivityAction();
            }
        }
        if ("android.intent.action.SERVICE_STATE".equals(action)) {
            // Any exception from reading the extras or parsing the state is logged here rather
            // than propagated out of the receiver.
            try{
                if (paramIntent.getExtras() == null) {
                    AlertLog.error(getLogTag(), "SERVICE_STATE, intent getextras is null");
                } else {
                    ServiceState serviceState = ServiceState.newFromBundle(paramIntent.getExtras());
                    // State 0 is ServiceState.STATE_IN_SERVICE; every other state is ignored.
                    if (serviceState != null && serviceState.getState() == 0) {
                        doServicesStateAction();
                    }
                }
            } catch (Exception e) {
                AlertLog.error(getLogTag(), " e: " + e.getMessage());
            }
        }
    }

    private void doConnectivityAction() {
        AlertLog.info(getLogTag(), "Enter doConnectivityAction");
        // Both stack conditions must hold; otherwise the change is dropped without recording any
        // trigger.
        if (ActivityStack.isInBackground() && ActivityStack.isIdle()) {
            AlertManager.getInstance().addTrigger(4, AlertTrigger.NET_CHANGED);
            if (VsimManager.getInstance().getVsimService() != null) {
                AlertManager.getInstance().checkAlert();
            }
        }
    }

    private void doServicesStateAction() {
        AlertLog.info(getLogTag(), "Enter doServicesStateAction");
        // Same gating as doConnectivityAction, but records trigger 3 with MCC_CHANGED for the
        // service-state change.
        if (ActivityStack.isInBackground() && ActivityStack.isIdle()) {
            AlertManager.getInstance().addTrigger(3, AlertTrigger.MCC_CHANGED);
            if (VsimManager.getInstance().getVsimService() != null) {
                AlertManager.getInstance().checkAlert();
            }
        }
    }
}
