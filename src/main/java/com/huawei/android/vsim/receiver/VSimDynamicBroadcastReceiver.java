/*
 * Registers two static receiver instances of this class as one unit. One takes VSim-specific
 * actions with a permission string; the other takes operator-change system actions with no
 * permission. Both use priority 999. An AtomicBoolean tracks whether registration is in effect, so
 * repeated register or unregister calls do nothing. The static receiverRegistered and
 * isActionInDynamicFilter let VSimBroadcastReceiver skip actions covered here. Received broadcasts
 * reach VSimService only once VSim is initialized; earlier ones are dropped rather than queued.
 */
package com.huawei.android.vsim.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.huawei.android.vsim.VSim;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * vsim 动态广播
 *
 */
public class VSimDynamicBroadcastReceiver extends SuperSafeBroadcastReceiver
{
    private static final String TAG = "VSimDynamicBroadcastReceiver";

    // 动态广播明细过滤
    private final static List<String> VSIM_FILTER_LIST;

    // android 系统的action
    private final static List<String> SYS_FILTER_LIST;

    /**
     * Builds both lists once at class load. The Oreo check matches the filter built in
     * VSimBroadcastReceiver.
     */
    static
    {
        List<String> lst = new ArrayList<>();

        lst.add("com.huawei.vsim.action.SPN_STRINGS_UPDATED_VSIM");

        lst.add("com.huawei.vsim.action.SIM_RESIDENT_PLMN");

        lst.add("android.intent.action.SIM_STATE_CHANGED");

        if (!SysUtils.isAtLeastOreo())
        {
            lst.add("android.provider.Telephony.SPN_STRINGS_UPDATED_VSIM");
        }

        // The working list is never exposed, so the wrapped view is effectively fixed after class
        // load.
        VSIM_FILTER_LIST = Collections.unmodifiableList(lst);

        List<String> list = Arrays.asList(
                "android.intent.action.ACTION_DSDS_SUB1_OPERATOR_CHANGED",
                "android.intent.action.ACTION_DSDS_SUB2_OPERATOR_CHANGED");

        SYS_FILTER_LIST = Collections.unmodifiableList(list);
    }

    /**
     * Separate instances are needed because each is registered with its own filter and permission.
     * Both share the same handleBroadCastReceive.
     */
    private static VSimDynamicBroadcastReceiver mVSimReceiver = new VSimDynamicBroadcastReceiver();
    private static VSimDynamicBroadcastReceiver mSysReceiver = new VSimDynamicBroadcastReceiver();

    /**
     * True from a successful registerReceiver until the next successful unregisterReceiver.
     */
    private static final AtomicBoolean RECEIVER_REGISTERED_ATOMIC = new AtomicBoolean(false);

    public static boolean isActionInDynamicFilter(String action)
    {
        // Checks both lists whether or not the receivers are registered. For example,
        // SIM_STATE_CHANGED gives true, while ACTION_AIRPLANE_MODE_CHANGED gives false, so the
        // static receiver still handles airplane mode.
        if (VSIM_FILTER_LIST.contains(action) || SYS_FILTER_LIST.contains(action))
        {
            return true;
        }
        return false;
    }

    @Override
    public String getTag()
    {
        return TAG;
    }

    public static boolean receiverRegistered()
    {
        return RECEIVER_REGISTERED_ATOMIC.get();
    }

    @Override
    public void handleBroadCastReceive(final Context context, final Intent intent, final String action)
    {
        Logger.d(TAG, (Object) ("reveive broadcast:" + action));

        // 如果VSim未初始化，则不可以再继续向下执行
        if (VSim.getInstance().isInitialized())
        {
            // Broadcasts arriving before initialization are only logged below and are not retried.
            VSim.getService().handleBroadcast2(context, intent);
        }
        else
        {
            Logger.w(TAG, "VSim is not initial.");
        }
    }

    public static void registerReceiver()
    {
        Logger.i(TAG, "registerReceiver()");

        // compareAndSet lets only one of several concurrent callers register; the others return
        // here.
        if (!RECEIVER_REGISTERED_ATOMIC.compareAndSet(false, true))
        {
            // already is registered
            Logger.w(TAG, "receiver is already registered");
            return;
        }

        // 注册 vsim 专用 动态广播
        IntentFilter filter = new IntentFilter();

        for (String str : VSIM_FILTER_LIST)
        {
            filter.addAction(str);
        }
        // A higher filter priority makes these receivers run earlier for ordered broadcasts.
        filter.setPriority(999);
        BroadcastUtils.registerReceiverWithFilter(mVSimReceiver, filter, "com.huawei.skytone.permission.VSIM_BUSSINESS");

        // 注册 系统 动态广播
        IntentFilter sysFilter = new IntentFilter();

        for (String str : SYS_FILTER_LIST)
        {
            sysFilter.addAction(str);
        }
        sysFilter.setPriority(999);
        // A null permission places no sender restriction on the system actions.
        BroadcastUtils.registerReceiverWithFilter(mSysReceiver, sysFilter, null);

        Logger.i(TAG, "registerReceiver() end");
    }

    public static void unregisterReceiver()
    {
        Logger.i(TAG, "unregisterReceiver()");

        // The flag is cleared before unregistering, so the static receiver starts handling every
        // action again from this point.
        if (!RECEIVER_REGISTERED_ATOMIC.compareAndSet(true, false))
        {
            // already is unregistered
            Logger.i(TAG, "receiver is already unregistered");
            return;
        }

        // Each unregister has its own try, so an IllegalArgumentException from the first is logged
        // and does not skip the second.
        try
        {
            BroadcastUtils.unregisterReceiver2(mVSimReceiver);
        }
        catch (IllegalArgumentException e)
        {
            Logger.i(TAG, "vsim IllegalArgumentException: " + e.getMessage());
        }

        try
        {
            BroadcastUtils.unregisterReceiver2(mSysReceiver);
        }
        catch (IllegalArgumentException e)
        {
            Logger.i(TAG, "sys IllegalArgumentException: " + e.getMessage());
        }
    }
}
