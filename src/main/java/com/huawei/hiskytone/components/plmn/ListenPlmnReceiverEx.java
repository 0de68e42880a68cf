/*
 * Clears or rechecks PLMN state when airplane mode or a SIM state changes. A broadcast is dropped
 * unless privacy has been agreed; otherwise the action is examined on a GlobalExecutor thread.
 * Airplane mode turning on sends a null PLMN change, and every airplane change then calls
 * checkScanNetwork. Every SIM state change sends a null PLMN change. dynamicRegisterAndReturn
 * registers both actions.
 */
package com.huawei.hiskytone.components.plmn;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.base.common.privacy.PrivacyAgreedChecker;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.vsim.sysinterface.ApInterface;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;

public class ListenPlmnReceiverEx extends SuperSafeBroadcastReceiver {
    private static final String TAG = "PLMN-ListenPlmnReceiverEx";

    @Override
    public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
        Logger.debug(TAG, "action:" + action);
        // Without privacy agreement the broadcast is ignored, not queued for later.
        if (PrivacyAgreedChecker.isPrivacyAgreed()) {
            handleBroadcastInThread(intent, action);
        }
    }

    private static void handleBroadcastInThread(Intent intent, final String action) {
        GlobalExecutor.getInstance4().execute(new Runnable() {
            @Override
            public void run() {
                ListenPlmnMgr listenPlmnMgr = ListenPlmnMgr.getInstance();
                if (Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(action)) {
                    // A missing "state" extra reads as false, which skips the null notice but
                    // still runs checkScanNetwork.
                    boolean airPlaneOn = intent.getBooleanExtra("state", false);
                    Logger.debug(TAG, "airplane mode state:" + airPlaneOn);
                    if (airPlaneOn) {
                        listenPlmnMgr.sendPlmnChanged(null);
                    }
                    listenPlmnMgr.checkScanNetwork();
                } else if ("android.intent.action.SIM_STATE_CHANGED".equals(action)) {
                    // The "ss" state and slot are only logged; any SIM state value leads to the
                    // same null notice.
                    String simState = intent.getStringExtra("ss");
                    Logger.debug(TAG, "sim state change slotId:"
                            + intent.getIntExtra(ApInterface.simSlotKey, -1) + ", state:" + simState);
                    listenPlmnMgr.sendPlmnChanged(null);
                }
            }
        });
    }

    public SuperSafeBroadcastReceiver dynamicRegisterAndReturn() {
        // Registers exactly the two actions handled above and returns this receiver.
        BroadcastUtils.registerReceiver2(this, Intent.ACTION_AIRPLANE_MODE_CHANGED,
                "android.intent.action.SIM_STATE_CHANGED");
        return this;
    }

    /**
     * 获取TAG
     *
     * @return TAG
     */
    @Override
    public String getTag() {
        return TAG;
    }
}
