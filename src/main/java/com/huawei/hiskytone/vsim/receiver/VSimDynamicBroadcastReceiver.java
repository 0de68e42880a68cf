/*
 * Holds two process-wide receiver instances: one for the VSim actions in dynamicActions,
 * registered with the VSIM_BUSSINESS permission string, and one for the two DSDS operator-change
 * actions, registered with a null permission. registerReceiver and unregisterReceiver flip the
 * registered flag atomically, so a repeated call logs and returns without doing anything.
 * VSimBroadcastReceiver reads that flag and isActionInDynamicFilter to decide whether to skip a
 * broadcast. Broadcasts received here are dropped until VSimManager2 reports it is initialized,
 * and otherwise go to VSimReceiverHandler.handleBroadcastLogic.
 */
package com.huawei.hiskytone.vsim.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.huawei.hiskytone.vsim.sysinterface.ApInterface;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.common.util.BroadcastUtils2;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @describe 接收动态注册的广播
 */
public class VSimDynamicBroadcastReceiver extends SuperSafeBroadcastReceiver {
    private static final String TAG = "VSimDynamicBroadcastReceiver";

    /**
     * VSIM相关的广播
     */
    private static final List<String> dynamicActions;

    static {
        // Built once when the class loads, so the Oreo and MTK checks below are evaluated one
        // time; the list is then wrapped as unmodifiable.
        List<String> actions = new ArrayList<>();
        actions.add("com.huawei.vsim.action.SPN_STRINGS_UPDATED_VSIM");
        actions.add("com.huawei.vsim.action.SIM_RESIDENT_PLMN");
        actions.add("android.intent.action.SIM_STATE_CHANGED");

        // Uses the same condition as VSimBroadcastReceiver.dynamicRegisterAndReturn, so both sides
        // agree on whether this legacy SPN action is covered.
        if (!SysUtils.isAtLeastOreo()) {
            actions.add("android.provider.Telephony.SPN_STRINGS_UPDATED_VSIM");
        }
        if (ApInterface.getInstance().isMtkPlatform()) {
            //mtk平台需要添加对系统网络变更广播的监听
            actions.add("android.telephony.action.SERVICE_PROVIDERS_UPDATED");
        }
        dynamicActions = Collections.unmodifiableList(actions);
    }

    /**
     * Kept apart from dynamicActions because these are registered on systemReceiver with no
     * permission, while dynamicActions are registered with the VSIM_BUSSINESS permission.
     */
    private static final List<String> dsdsActions = Collections.unmodifiableList(Arrays.asList(
            "android.intent.action.ACTION_DSDS_SUB1_OPERATOR_CHANGED",
            "android.intent.action.ACTION_DSDS_SUB2_OPERATOR_CHANGED"
    ));

    /**
     * Both instances behave the same on receipt; two are needed because each is registered with
     * its own filter and permission and has to be unregistered on its own.
     */
    private static final VSimDynamicBroadcastReceiver dynamicReceiver =
            new VSimDynamicBroadcastReceiver();
    private static final VSimDynamicBroadcastReceiver systemReceiver =
            new VSimDynamicBroadcastReceiver();
    /**
     * compareAndSet on this flag lets only one caller through registerReceiver or
     * unregisterReceiver at a time.
     */
    private static final AtomicBoolean registered = new AtomicBoolean(false);

    public static boolean isActionInDynamicFilter(String action) {
        // Covers both receivers' actions, so VSimBroadcastReceiver skips anything either of them
        // will also receive.
        return dynamicActions.contains(action) || dsdsActions.contains(action);
    }

    public static boolean receiverRegistered () {
        return registered.get();
    }

    public static void registerReceiver() {
        Logger.debug(TAG, "registerReceiver()");
        if (!registered.compareAndSet(false, true)) {
            Logger.error(TAG, "receiver is already registered");
            return;
        }

        IntentFilter filter = new IntentFilter();
        for (String action : dynamicActions) {
            filter.addAction(action);
        }
        // For ordered broadcasts, Android delivers to higher-priority receivers first, so 999
        // places these near the front.
        filter.setPriority(999);
        BroadcastUtils2.registerReceiverWithPermission(dynamicReceiver,
            filter, "com.huawei.skytone.permission.VSIM_BUSSINESS");

        IntentFilter filter2 = new IntentFilter();
        for (String action : dsdsActions) {
            filter2.addAction(action);
        }
        filter2.setPriority(999);
        // The null permission lets these DSDS broadcasts arrive from any sender.
        BroadcastUtils2.registerReceiverWithPermission(systemReceiver, filter2, null);

        Logger.debug(TAG, "registerReceiver() end");
    }

    public static void unregisterReceiver() {
        Logger.debug(TAG, "unregisterReceiver()");
        if (!registered.compareAndSet(true, false)) {
            Logger.debug(TAG, "receiver is already unregistered");
            return;
        }
        // Each unregister call has its own try block, so an exception for the first receiver still
        // lets the second one be unregistered; the flag is already false at this point.
        try {
            BroadcastUtils2.unregisterNetworkAwareReceiver(dynamicReceiver);
        } catch (IllegalArgumentException e) {
            Logger.debug(TAG, "vsim IllegalArgumentException: " + e.getMessage());
        }
        try {
            BroadcastUtils2.unregisterNetworkAwareReceiver(systemReceiver);
        } catch (IllegalArgumentException e) {
            Logger.debug(TAG, "sys IllegalArgumentException: " + e.getMessage());
        }
    }

    /**
     * VSim 未初始化时忽略该广播，否则统一处理
     */
    @Override
    protected void handleBroadCastReceive(final Context context,
                                          final Intent intent,
                                          final String action) {
        Logger.info(TAG, "reveive broadcast:" + action);
        // Unlike VSimBroadcastReceiver, nothing is deferred here: a broadcast that arrives before
        // initialization is logged and lost.
        if (!VSimManager2.getInstance().isInitialized()) {
            Logger.error(TAG, "VSim is not initial.");
            return;
        }
        VSimReceiverHandler.handleBroadcastLogic(context, intent,
                VSimReceiverHandler.BroadcastHelper.getBroadcastAction(intent));
    }

    @Override
    protected String getTag() {
        return TAG;
    }
}
