/*
 * Handles the VSIM data-status report broadcast, registered at runtime with a permission the
 * sender must hold. When VSIM is supported but VSimManager2 is not yet initialized, the broadcast
 * is parked on a NotifyHelper listener until the VSIM state becomes non-zero, with at most
 * MAX_QUEUE_SIZE parked at once. Otherwise it is handled at once. Handling runs on GlobalExecutor,
 * and a report status other than 1 asks ServiceParamsCache to refresh when the init service
 * exists.
 */
package com.huawei.hiskytone.controller.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.api.service.NotifyHelper;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.common.util.BroadcastUtils2;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.repositories.cache.ServiceParamsCache;
import com.huawei.hms.network.networkkit.api.BundleModel;
import com.huawei.hms.network.networkkit.api.BundleRequest;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;

/**
 * VSimReceiver
 *
 */
public class VSimReceiver extends SuperSafeBroadcastReceiver {
    private static final String TAG = "VSimReceiver";

    /**
     * With 10 broadcasts already waiting, an eleventh that arrives before initialization is logged
     * and dropped.
     */
    private static final int MAX_QUEUE_SIZE = 10;

    /**
     * Number of broadcasts waiting for initialization, guarded by this receiver's monitor for both
     * the increment and the listener's decrement.
     */
    private int pendingCount = 0;

    private void doVSimDataStatusAction(Intent intent) {
        Logger2.debug(TAG, "Enter doVSimDataStatusAction");
        // A report without extras is ignored.
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        BundleModel bundleRequest = new BundleRequest(bundle);
        int event = bundleRequest.getInt("event");
        String msgId = bundleRequest.getString("msgid");
        int status = bundleRequest.getInt("status");
        int result = bundleRequest.getInt("errcode");

        Logger2.debug(TAG, "In doVSimDataStatusAction, Event: " + event + ", MsgId: " + msgId + ", Status: "
                + status + ", Result: " + result);

        // Only a status other than 1 triggers the refresh, and only when the init service is
        // available.
        if (status != 1) {
            if (VSimManager2.getVSimInitService() != null) {
                ServiceParamsCache.getInstance().tryUpdate();
            }
        }
    }

    private void handleBroadcastInner(final Context context, @NonNull final Intent intent,
                                      @NonNull final String action) {
        // Work is handed to GlobalExecutor, so the logged isDone only shows whether the task had
        // finished at the moment of submission.
        boolean isDone = GlobalExecutor.getInstance().submit(() -> handleIntentSafely(intent)).isDone();
        Logger2.debug(TAG, "handleBroadcastInner isDone: " + isDone);
    }

    private void dispatchVSimAction(Intent intent) {
        if ("com.huawei.vsim.action.VSIM_DATA_STATUS_RPT".equals(intent.getAction())) {
            doVSimDataStatusAction(intent);
        }
    }

    /**
     * Returns null only so the lambda passed to submit yields a value.
     */
    private Void handleIntentSafely(Intent intent) throws Exception {
        dispatchVSimAction(intent);
        return null;
    }

    /**
     * dynamicRegisterAndReturn
     *
     * @return VSimReceiver
     */
    public SuperSafeBroadcastReceiver dynamicRegisterAndReturn() {
        BroadcastUtils2.registerReceiverWithPermission(this,
                new IntentFilter("com.huawei.vsim.action.VSIM_DATA_STATUS_RPT"),
                "com.huawei.skytone.permission.VSIM_BUSSINESS");
        return this;
    }

    @Override
    protected void handleBroadCastReceive(final Context context, @NonNull final Intent intent,
            @NonNull final String action) {
        Logger2.info(TAG, "handleBroadCastReceive");
        // When VSIM is unsupported, the broadcast is handled right away even if the manager is not
        // initialized.
        if (!VSimManager2.getInstance().isInitialized() && VSimContext.getInstance().isVSimSupported()) {
            synchronized (this) {
                Logger2.info(TAG, "vsim not initialized: " + pendingCount);
                if (pendingCount >= MAX_QUEUE_SIZE) {
                    Logger2.error(TAG, "broadcast queue full: " + pendingCount);
                    return;
                }
                pendingCount++;
            }
            NotifyHelper.getInstance().addListener(new NotifyHelper.NotifyListener() {
                @Override
                public void onVSimStatusChanged(int newState, int oldState) {
                    // A state of 0 keeps the listener waiting. The first non-zero state removes
                    // it, handles the saved intent and frees one queue slot.
                    if (newState != 0) {
                        NotifyHelper.getInstance().removeListener(this);
                        handleBroadcastInner(context, intent, action);
                        synchronized (VSimReceiver.this) {
                            pendingCount--;
                        }
                    }
                }
            });
        } else {
            handleBroadcastInner(context, intent, action);
        }
    }

    @Override
    protected String getTag() {
        return TAG;
    }
}
