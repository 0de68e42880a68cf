/*
 * Tracks the service state of each SIM slot and raises Dispatcher events when it changes.
 * registerListeners attaches a PhoneStateListenerLollipop per slot: either a fixed set, or one
 * kept in step with the active subscription list. Each callback hands its work to GlobalExecutor.
 * That work records the new state in the shared serviceStates table under a lock and fires event
 * 90 on a change. When the slot is in service with a usable country code, it also reloads
 * VSimCellInfoMemoryCache and schedules events 29 and 28 through one shared Handler after a 500 ms
 * quiet period.
 */
package com.huawei.hiskytone.components.phone;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.SparseIntArray;

import com.huawei.hiskytone.repositories.memory.VSimCellInfoMemoryCache;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.base.common.util.PlmnUtils;
import com.huawei.hiskytone.vsim.sysinterface.ApInterface;
import com.huawei.hiskytone.vsim.sysinterface.VSimPhoneStateListener;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.EmuiBuildVersion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 基站信息获取回调监听
 */
public class PhoneStateHelper {
    /**
     * Last reported ServiceState value per listener id, written from executor threads; the
     * compare-and-store in onServiceStateChanged holds this object's lock.
     */
    public static final SparseIntArray serviceStates = new SparseIntArray();
    private static final String sTag = "PhoneStateUtil";

    /**
     * Built in the static initializer, so it posts to the Looper of whichever thread first loads
     * this class. It is shared by all listeners, so one removeCallbacksAndMessages cancels a
     * pending notification started by any slot.
     */
    private static final Handler handler;
    private static final PhoneStateHelper instance;
    /**
     * Listeners registered through ApInterface. They are keyed by slot index on the legacy path,
     * by subscription id on the subscription path, and under the fixed 999999 key used by
     * initListenersForQ; only updatePhoneStateListeners removes entries.
     */
    private ArrayMap<Integer, PhoneStateListenerLollipop> listeners = new ArrayMap<>(0);

    static {
        Logger.addTag(sTag, "IntelligentAlerts");
        instance = new PhoneStateHelper();
        handler = new Handler();
    }

    private PhoneStateHelper() {
    }

    /**
     * getInstance
     *
     * @return PhoneStateHelper
     */
    public static PhoneStateHelper getInstance() {
        return instance;
    }

    /**
     * When isEmuiApi21OrLater is false, listens on slots 0, 1 and 2 with the slot index as map
     * key, and that set never changes afterwards; otherwise initListenersForQ takes over.
     */
    public void registerListeners() {
        if (!EmuiBuildVersion.isEmuiApi21OrLater()) {
            for (int i = 0; i <= 2; i++) {
                PhoneStateListenerLollipop listener = new PhoneStateListenerLollipop(i);
                listeners.put(i, listener);
                ApInterface.getInterface().listen2(ContextUtils.getApplicationContext2(),
                    listener, PhoneStateListener.LISTEN_SERVICE_STATE);
            }
        } else {
            Logger.info(sTag, "register PhoneStateListenerLollipop for Android API_Q");
            initListenersForQ();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private void initListenersForQ() {
        Logger.info(sTag, "initListenersForAndroidQ");
        PhoneStateListenerLollipop listener;
        // Listener for slot index 2 stored under 999999, which updatePhoneStateListeners skips
        // when pruning, so it stays registered across subscription changes.
        listener = new PhoneStateListenerLollipop(2);
        listeners.put(999999, listener);
        ApInterface.getInterface().listen2(ContextUtils.getApplicationContext2(), listener,
                PhoneStateListener.LISTEN_SERVICE_STATE);
        final SubscriptionManager subscriptionManager = (SubscriptionManager) ContextUtils
                .getApplicationContext2().getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        // The platform also invokes onSubscriptionsChanged once on registration, so the
        // per-subscription listeners are filled in without a separate first query.
        subscriptionManager.addOnSubscriptionsChangedListener(new SubscriptionManager.
                OnSubscriptionsChangedListener() {
            @Override
            public void onSubscriptionsChanged() {
                updatePhoneStateListeners(subscriptionManager.getActiveSubscriptionInfoList());
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.N)
    private void updatePhoneStateListeners(List<SubscriptionInfo> allSubInfo) {
        PhoneStateListenerLollipop listener;
        Logger.info(sTag, "updatePhoneStateListeners begin");
        // Keys are copied first because entries are removed from listeners inside this loop.
        List<Integer> subIds = new ArrayList<>(listeners.keySet());
        for (int i = 0; i < subIds.size(); i++) {
            int subId = subIds.get(i);
            // Example: listeners holds 999999, 3 and 5 and the active list has ids 5 and 7; 3 is
            // unregistered with LISTEN_NONE and dropped, 999999 is kept, and the loop below adds
            // 7.
            if (subId != 999999 && !hasSubscription(allSubInfo, subId)) {
                Logger.info(sTag, "unregister listen for sub: " + subId);
                ApInterface.getInterface().listen2(ContextUtils.getApplicationContext2(), listeners.get(subId),
                        PhoneStateListener.LISTEN_NONE);
                listeners.remove(subId);
            }
        }

        // A null or empty list returns only after the pruning above, so losing every SIM
        // unregisters all subscription listeners while the 999999 one remains.
        if (ArrayUtils.isEmpty(allSubInfo)) {
            Logger.info(sTag, "no valid sub id");
            return;
        }
        for (int i = 0; i < allSubInfo.size(); i++) {
            int subId = allSubInfo.get(i).getSubscriptionId();
            if (!listeners.containsKey(subId)) {
                Logger.info(sTag, "register listen for sub: " + subId);
                // Keyed by subscription id but constructed with the slot index.
                listener = new PhoneStateListenerLollipop(allSubInfo.get(i).getSimSlotIndex());
                ApInterface.getInterface().listen2(ContextUtils.getApplicationContext2(), listener,
                    PhoneStateListener.LISTEN_SERVICE_STATE);
                listeners.put(subId, listener);
            }
        }
        Logger.info(sTag, "updatePhoneStateListeners end " + listeners.size());
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private boolean hasSubscription(List<SubscriptionInfo> subInfoList, int subId) {
        if (ArrayUtils.isEmpty(subInfoList)) {
            return false;
        }

        for (SubscriptionInfo subInfo : subInfoList) {
            if (subId == subInfo.getSubscriptionId()) {
                return true;
            }
        }
        return false;
    }

    static class PhoneStateListenerLollipop extends VSimPhoneStateListener {
        PhoneStateListenerLollipop(int subid) {
            super(subid);
        }

        @Override
        public void onServiceStateChanged(final ServiceState serviceState) {
            // The work runs on GlobalExecutor instead of the callback thread, with the captured
            // serviceState checked for null there.
            GlobalExecutor.getInstance4().submit(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    if (serviceState == null) {
                        Logger.warn(sTag, "Enter onServiceStateChanged, ServiceState is null.");
                        return null;
                    }

                    Logger.info(sTag, "Enter onServiceStateChanged, slotId: " + getSubId() +
                            ", State: " + serviceState.getState() + ", CURRENT_SERVICE_STATES: " +
                            serviceStates.toString());

                    int mMyState = serviceState.getState();
                    boolean stateChanged;
                    // Read and store under one lock, so two callbacks for the same id cannot both
                    // report one transition. SparseIntArray.get returns 0 for an absent key, and 0
                    // equals STATE_IN_SERVICE. A first in-service report therefore counts as
                    // unchanged and fires no event 90, while a first out-of-service report does.
                    synchronized (serviceStates) {
                        stateChanged = serviceStates.get(getSubId()) != mMyState;
                        if (stateChanged) {
                            serviceStates.append(getSubId(), mMyState);
                        }
                    }
                    if (stateChanged) {
                        Logger.info(sTag, "card state is change");
                        Bundle bundle = new Bundle();
                        bundle.putInt("subid", getSubId());
                        bundle.putInt("state", mMyState);
                        Dispatcher.getInstance().notifyEvent(90, bundle);
                    }

                    // Only an in-service slot goes on to read its operator; other states end after
                    // the change check.
                    if (ServiceState.STATE_IN_SERVICE != mMyState) {
                        return null;
                    }

                    String plmnStr = ApInterface.getInterface().getNetworkOperator(getSubId());
                    Logger.info(sTag, "In onServiceStateChanged, PLmn: " + plmnStr +
                            ", IsRoaming: " + serviceState.getRoaming());

                    String mNetworkMcc = getMcc(plmnStr);
                    if (TextUtils.isEmpty(mNetworkMcc)) {
                        return null;
                    }
                    // Reached only when the slot is in service and its PLMN yields a country code.
                    VSimCellInfoMemoryCache.getInstance().load();

                    // 500毫秒内基站变化多次，只通知最后一次
                    handler.removeCallbacksAndMessages(null);
                    // Fires 29 before 28 on the handler's thread once 500 ms pass with no newer
                    // qualifying report from any slot; ListenPlmnMgr registers for event 29.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            Dispatcher.getInstance().notifyEvent(29, null);
                            Dispatcher.getInstance().notifyEvent(28, null);
                        }
                    }, 500);
                    return null;
                }
            });
        }
    }

    /**
     * Returns the first three characters, the mobile country code, of a PLMN that passes
     * isValidPlmn, or null otherwise; e.g. "12345" gives "123".
     */
    private static String getMcc(final String plmn) {
        Logger.info(sTag, "getMcc plmn:" + plmn);
        if (!PlmnUtils.isValidPlmn(plmn)) {
            Logger.error(sTag, "plmn is illegal in getMcc");
            return null;
        }
        return plmn.substring(0, 3);
    }

}
