/*
 * Receives airplane-mode, SIM-state and SPN-update broadcasts, either as the static receiver or as
 * a runtime receiver registered through dynamicRegisterAndReturn, and passes them to
 * VSimReceiverHandler.handleBroadcastLogic. While VSimDynamicBroadcastReceiver is registered,
 * shouldHandle skips any action that receiver also listens for, so one broadcast is not handled
 * twice. If VSim is supported but VSimManager2 is not yet initialized, the broadcast is deferred:
 * a one-shot NotifyHelper listener replays it on the first nonzero status. pendingCount, guarded
 * by this receiver's monitor, caps how many broadcasts may wait at once.
 */
package com.huawei.hiskytone.vsim.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.huawei.hiskytone.api.service.NotifyHelper;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.common.util.BroadcastUtils2;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hms.network.networkkit.api.VSimService;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.utils.SysUtils;

/**
 * @describe 接收vsim card state广播
 */
public class VSimBroadcastReceiver extends SuperSafeBroadcastReceiver {

    private static final String TAG = "VSimBroadcastReceiver";
    private static final int MAX_QUEUE_SIZE = 10;

    /**
     * Number of broadcasts waiting for VSim initialization. It goes up when a deferred listener is
     * registered and down when that listener replays its broadcast, and it is only touched inside
     * synchronized blocks on this receiver.
     */
    private int pendingCount = 0;

    /**
     * 静态广播处理能力：
     * 1. 是否需要来处理
     * 2. 需要则进行统一的处理（动、静态都调用这里）
     */
    private void handleStaticBroadcast(
            Context context, Intent intent, String broadcastAction) {
        if (!shouldHandle(broadcastAction)) {
            Logger.info(TAG, "static Receiver does NOT need handle, ignore.");
            return;
        }

        // The action handed on is read again from the intent through getBroadcastAction, not taken
        // from broadcastAction, so a relay intent is unwrapped to its vsim_relay_action extra;
        // broadcastAction only decides the filter check above.
        VSimReceiverHandler.handleBroadcastLogic(context, intent,
                VSimReceiverHandler.BroadcastHelper.getBroadcastAction(intent));
    }

    private boolean shouldHandle(String action) {
        Logger.info(TAG, "needHandle, begin.");
        // With no dynamic receiver registered, nothing else will process the broadcast, so this
        // receiver must.
        if (!VSimDynamicBroadcastReceiver.receiverRegistered()) {
            Logger.info(TAG, "dynamic broadcast NOT registered, needHandle.");
            return true;
        }

        // An action in the dynamic or DSDS lists also reaches the registered dynamic receiver, so
        // handling it here as well would duplicate the work.
        if (!VSimDynamicBroadcastReceiver.isActionInDynamicFilter(action)) {
            Logger.info(TAG,
                    "specified action is NOT in dynamic broadcast filter, needHandle.");
            return true;
        }

        Logger.info(TAG, "no needHandle, ignore.");
        return false;
    }

    public SuperSafeBroadcastReceiver dynamicRegisterAndReturn() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        filter.addAction("android.intent.action.SIM_STATE_CHANGED");
        // Uses the same Oreo condition as the dynamic action list, so both receivers agree on
        // whether this action is expected.
        if (!SysUtils.isAtLeastOreo()) {
            filter.addAction("android.provider.Telephony.SPN_STRINGS_UPDATED_VSIM");
        }
        filter.addAction("com.huawei.vsim.action.SPN_STRINGS_UPDATED_VSIM");
        Logger.debug(TAG, "register VSimBroadcastReceiver");

        BroadcastUtils2.registerReceiverWithPermission(this ,
                filter, "com.huawei.skytone.permission.VSIM_BUSSINESS");
        return this;
    }

    @Override
    protected void handleBroadCastReceive(final Context context,
                                          final Intent intent,
                                          final String action) {
        Logger.info(TAG, "receive broadcast:" + action);

        VSimService.get();

        // Deferral happens only when VSim is both uninitialized and supported; an unsupported
        // device falls through to immediate handling, where handleBroadcastLogic drops the
        // broadcast.
        if (!(VSimManager2.getInstance().isInitialized())
                && (VSimContext.getInstance().isVSimSupported())) {
            synchronized (this) {
                Logger.info(TAG, "vsim not initialized: " + pendingCount);
                // With MAX_QUEUE_SIZE 10, ten broadcasts can wait, and an eleventh arriving before
                // initialization is logged and dropped without a listener.
                if (pendingCount < MAX_QUEUE_SIZE) {
                    pendingCount ++;
                } else {
                    Logger.error(TAG, "broadcast queue full: " + pendingCount);
                    return;
                }
            }
            NotifyHelper.getInstance().registerListener(new NotifyHelper.NotifyListener() {
                @Override
                public void onVSimStatusChanged(int status, int preStatus) {
                    // Status 0 does not trigger the replay, so the listener stays registered until
                    // the first nonzero status; unregistering it before replaying makes each
                    // listener replay its broadcast once.
                    if (status != 0) {
                        NotifyHelper.getInstance().unregisterListener(this);
                        handleStaticBroadcast(context, intent ,action);

                        // Locks on the outer receiver, because inside the anonymous listener this
                        // refers to the listener and not the object whose monitor guards
                        // pendingCount.
                        synchronized (VSimBroadcastReceiver.this) {
                            pendingCount --;
                        }
                    }
                }
            });
            return;
        }
        handleStaticBroadcast(context, intent ,action);
    }

    @Override
    protected String getTag() {
        return TAG;
    }
}
