/*
 * Handles the VSIM data status report broadcast and defers the work while VSim is enabled but not
 * yet initialised. When it can act, it hands the intent to a background executor, which reads the
 * event, msgid, status and errcode extras. For any status other than 1, and only while a session
 * exists, the executor refreshes the cached service parameters. While waiting, each broadcast adds
 * a status listener and raises pendingCount; at most ten may wait at once, and further broadcasts
 * are dropped. dynamicRegisterAndReturn registers the instance for that single action, together
 * with a permission string.
 */
package com.huawei.hiskytone.recevier;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.cache.ServiceParamsCache;
import com.huawei.android.vsim.notify.NotifyHelper;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;

import java.util.concurrent.Callable;

/**
 * 处理vsim数据状态广播; vsim未初始化时, 等待状态变化后再处理
 *
 */
public class VSimReceiver extends SuperSafeBroadcastReceiver {
    /**
     * 等待处理的VSIM广播最大数量
     */
    private static final int VSIM_RECEIVER_COUNT_MAX = 10;

    /**
     * 广播接收计数
     */
    private int pendingCount = 0;

    @Override
    public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String header) {
        Logger.info(getTag(), "handleBroadCastReceive");
        // Process now if VSim is initialised or not enabled; only the enabled-but-uninitialised
        // case waits for a status change.
        if (VSim.getInstance().isInitialized() || !VSimContext.getInstance().isEnabled()) {
            processInBackground(context, intent, header);
            return;
        }

        // pendingCount is guarded by this receiver's lock, both here and in the listener callback.
        synchronized (this) {
            Logger.info(getTag(), "vsim not initialized: " + pendingCount);
            // With 10 broadcasts already waiting, the eleventh is logged and discarded, and no
            // listener is added for it.
            if (pendingCount >= VSIM_RECEIVER_COUNT_MAX) {
                Logger.error(getTag(), "broadcast queue full: " + pendingCount);
                return;
            }
            pendingCount++;
        }

        NotifyHelper.getInstance().addNotifyListener(new NotifyHelper.NotifyListener() {
            @Override
            public void onVSimStatusChanged(int statusCode, int flag) {
                // Status 0 keeps the listener waiting. The first non-zero status removes it before
                // processing, so later status changes do not run this broadcast again.
                if (statusCode != 0) {
                    NotifyHelper.getInstance().removeNotifyListener(this);
                    processInBackground(context, intent, header);
                    synchronized (VSimReceiver.this) {
                        // The slot is freed only after the work is handed off, which makes room
                        // for the next waiting broadcast.
                        --pendingCount;
                    }
                }
            }
        });
    }

    private void processInBackground(final Context context, @NonNull final Intent intent,
                                     @NonNull final String header) {
        // Runs the handling on the GlobalExecutor pool instead of the calling thread; the task
        // uses only the intent, not context or header.
        GlobalExecutor.getInstance4().submit(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                handleStatusIntent(intent);
                return null;
            }
        });
    }

    private void handleStatusIntent(Intent intent) {
        String action = intent.getAction();
        // Only the data status action is handled; intents with any other action are ignored.
        if ("com.huawei.vsim.action.VSIM_DATA_STATUS_RPT".equals(action)) {
            doDataStatusAction(intent);
        }
    }

    private void doDataStatusAction(Intent intent) {
        Logger.buildHeader(getTag(), "Enter doVSimDataStatusAction");
        Bundle extras = intent.getExtras();
        // An intent without extras carries nothing to act on.
        if (extras == null) {
            return;
        }

        SafeBundle mSafeBundleExtras = new SafeBundle(extras);
        int mEvent = mSafeBundleExtras.getInt("event");
        String mData = mSafeBundleExtras.getString("msgid");
        int mStatus = mSafeBundleExtras.getInt("status");
        int errCode = mSafeBundleExtras.getInt("errcode");
        Logger.buildHeader(getTag(), "In doVSimDataStatusAction, " + "Event: " + mEvent + ", MsgId: " + mData
                + ", Status: " + mStatus + ", Result: " + errCode);

        // Status 1 needs no action. Any other status refreshes the service params from the cache
        // restored from preferences, but only while a VSim session exists.
        if (1 != mStatus) {
            if (VSim.getInstance().getSession() != null) {
                ServiceParamsCache.restoreFromPreference().tryUpdateServiceParams();
            }
        }
    }

    /**
     * 注册广播并获取广播接收器
     *
     * @return SuperSafeBroadcastReceiver
     */
    public SuperSafeBroadcastReceiver dynamicRegisterAndReturn() {
        // The filter holds just the data status action and is registered together with a
        // permission string.
        BroadcastUtils.registerReceiverWithFilter(this,
                new IntentFilter("com.huawei.vsim.action.VSIM_DATA_STATUS_RPT"),
                "com.huawei.skytone.permission.VSIM_BUSSINESS");
        return this;
    }

    @Override
    public String getTag() {
        return "VSimReceiver";
    }
}
