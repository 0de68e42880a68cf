/*
 * Receives VSim-related broadcasts and forwards them to VSimService.handleBroadcast2, unless the
 * dynamic receiver already covers the action. If VSim is not initialized while the VSim context is
 * active, the broadcast is parked in a one-shot NotifyHelper listener. That listener replays it at
 * the first non-zero VSim status change. At most 10 broadcasts wait at once; extras are dropped.
 * dynamicRegisterAndReturn registers this same class at runtime with its own filter.
 */
package com.huawei.android.vsim.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.VSimService;
import com.huawei.android.vsim.notify.NotifyHelper;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.utils.SysUtils;

/**
 * vsim 静态广播
 *
 */
public class VSimBroadcastReceiver extends SuperSafeBroadcastReceiver
{
    private final static String TAG = "VSimBroadcastReceiver";

    // 广播接收排队等待最大数量
    private static final int MAX_BROADCAST_QUEUE_SIZE = 10;

    /**
     * Counts parked broadcasts. Guarded by synchronized on this receiver: it rises when a
     * broadcast is parked and falls after the broadcast is replayed.
     */
    private int broadcastQueueSize = 0;

    @Override
    public String getTag()
    {
        return TAG;
    }

    @Override
    public void handleBroadCastReceive(final Context context, final Intent intent, final String action)
    {
        Logger.d(TAG, (Object) ("receive broadcast:" + action));

        // Parks only when both conditions hold. If the context is not active, the broadcast goes
        // straight to handleBroadcastInner even though VSim is uninitialized.
        if (!VSim.getInstance().isInitialized() && VSimContext.getInstance().isActive())
        {
            synchronized (this)
            {
                Logger.d(TAG, (Object) ("vsim not initialized: " + broadcastQueueSize));

                // With 10 already waiting, the 11th broadcast is logged and lost; it is never
                // processed later.
                if (broadcastQueueSize >= MAX_BROADCAST_QUEUE_SIZE)
                {
                    Logger.w(TAG, "broadcast queue full: " + broadcastQueueSize);
                    return;
                }

                broadcastQueueSize++;
            }

            // VSim 未初始化时，广播排队等待状态变化后再处理
            NotifyHelper.getInstance().addNotifyListener(new NotifyHelper.NotifyListener()
            {
                @Override
                public void onVSimStatusChanged(int vSimsw, int vSimType)
                {
                    // VSim状态变为非0，处理排队等待的广播
                    if (vSimsw != 0)
                    {
                        // Removing itself first means later status changes cannot replay the
                        // broadcast again. This is possible mid-callback because NotifyHelper
                        // iterates a snapshot.
                        NotifyHelper.getInstance().removeNotifyListener(this);
                        handleBroadcastInner(context, intent, action);

                        synchronized (VSimBroadcastReceiver.this)
                        {
                            // The slot is freed only after the replay finishes, so slow replays
                            // still count against the limit.
                            --broadcastQueueSize;
                        }
                    }
                }
            });
        }
        else
        {
            handleBroadcastInner(context, intent, action);
        }
    }

    /**
     * Drops the broadcast when the dynamic receiver will handle it, or when no VSimService exists
     * yet.
     */
    private void handleBroadcastInner(final Context context, final Intent intent, final String action)
    {
        if (!needHandle(action))
        {
            Logger.d(TAG, (Object) "static Receiver does NOT need handle, ignore.");
            return;
        }
        VSimService vsimservice = VSim.getService();
        if (vsimservice == null)
        {
            Logger.e(TAG, "VSimService is null, do NOT deliver broadcast");
            return;
        }
        vsimservice.handleBroadcast2(context, intent);
    }

    // 判断action 是否需要处理， 避免重复
    private boolean needHandle(String action)
    {
        Logger.d(TAG, (Object) "needHandle, begin.");

        // 如果动态广播 未注册 则需要处理
        if (!VSimDynamicBroadcastReceiver.receiverRegistered())
        {
            Logger.d(TAG, (Object) "dynamic broadcast NOT registered, needHandle.");
            return true;
        }

        // 如果 动态广播 filter 不包含 请求action，则需要处理
        if (!VSimDynamicBroadcastReceiver.isActionInDynamicFilter(action))
        {
            Logger.d(TAG, (Object) "specified action is NOT in dynamic broadcast filter, needHandle.");
            return true;
        }

        // False only when the dynamic receiver is registered and its filters include the action,
        // so such broadcasts are handled once, by the dynamic receiver.
        Logger.d(TAG, (Object) "no needHandle, ignore.");
        return false;
    }

    public SuperSafeBroadcastReceiver dynamicRegisterAndReturn()
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        filter.addAction("android.intent.action.SIM_STATE_CHANGED");

        // The system SPN action is added only below Oreo, matching VSimDynamicBroadcastReceiver's
        // list.
        if (!SysUtils.isAtLeastOreo())
        {
            filter.addAction("android.provider.Telephony.SPN_STRINGS_UPDATED_VSIM");
        }
        filter.addAction("com.huawei.vsim.action.SPN_STRINGS_UPDATED_VSIM");

        Logger.i(TAG, "register VSimBroadcastReceiver");
        // The permission string is passed to BroadcastUtils together with the filter.
        BroadcastUtils.registerReceiverWithFilter(this, filter, "com.huawei.skytone.permission.VSIM_BUSSINESS");
        // Returns this receiver so the caller can keep it and unregister it later.
        return this;
    }
}
