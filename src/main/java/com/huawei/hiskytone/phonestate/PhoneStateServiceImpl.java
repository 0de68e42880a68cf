/*
 * Tracks the telephony service state of each SIM slot and publishes it through a shared
 * SparseIntArray and framework events. On older platforms init registers one SlotStateListener per
 * slot. On newer platforms it registers a default-slot listener plus one listener per active
 * subscription, and updatePhoneStateListeners keeps that set in step with subscription changes.
 * Every listener callback is handed to GlobalExecutor, which records the new state under a lock
 * and raises event 90 when the state differs. For an in-service report with a valid PLMN it also
 * raises event 148, then a debounced pair of events 29 and 28 on the static handler.
 */
package com.huawei.hiskytone.phonestate;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.SparseIntArray;

import androidx.core.content.ContextCompat;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.common.util.PlmnUtils;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.vsim.sysinterface.ApInterface;
import com.huawei.hiskytone.vsim.sysinterface.VSimPhoneStateListener;
import com.huawei.hms.network.networkkit.api.SparseIntArrayService;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.EmuiBuildVersion2;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * PhoneStateService implement.
 */
@HiSkyToneFlavor(region = Region.ALL)
@HubService(group = SparseIntArrayService.class, isSingleton = true)
public class PhoneStateServiceImpl implements SparseIntArrayService {
    private static final String TAG = "PhoneStateServiceImpl";
    static {
        Logger2.addTagItem(TAG, "IntelligentAlerts");
    }

    // 当前SIM卡服务状态.
    public static final SparseIntArray serviceStates = new SparseIntArray();
    /**
     * key : slot_id or sub_id
     * value : SlotStateListener
     */
    private final ArrayMap<Integer, SlotStateListener> listeners = new ArrayMap<>(0);

    /**
     * Shared by all listeners for the delayed 29/28 notification; it is created during class
     * initialisation, so it binds to the looper of that thread.
     */
    private static final Handler handler = new Handler();

    /**
     * Linear scan by subscription id. A null or empty list yields false, which makes
     * updatePhoneStateListeners drop every per-subscription listener.
     */
    @TargetApi(22)
    private boolean containsSubscription(List<SubscriptionInfo> subList, int subId) {
        if (CollectionUtils.isCollectionEmpty(subList)) {
            return false;
        }

        for (SubscriptionInfo item : subList) {
            if (subId == item.getSubscriptionId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first three characters of a PLMN that PlmnUtils accepts, or null for one it
     * rejects; the caller stops publishing on null or empty.
     */
    private static String getMcc(String plmn) {
        Logger2.info(TAG, "getMcc plmn:" + plmn);
        if (!PlmnUtils.isValidPlmn(plmn)) {
            Logger2.error(TAG, "plmn is illegal in getMcc");
            return null;
        }

        return plmn.substring(0, 3);
    }

    @Override
    public SparseIntArray sparseArray() {
        return serviceStates;
    }

    @Override
    public void init() {
        // Older platforms get fixed keys 0, 1 and 2, each listener built with that index, and no
        // subscription-change tracking afterwards.
        if (!EmuiBuildVersion2.isApiAtLeast21()) {
            for (int i = 0; i <= 2; i++) {
                SlotStateListener listener = new SlotStateListener(i);
                listeners.put(i, listener);
                ApInterface.getInstance()
                        .listen2(ApplicationContextHolder.getContext(), listener,
                                PhoneStateListener.LISTEN_SERVICE_STATE);
            }
        } else {
            Logger2.info(TAG, "register PhoneStateListenerLollipop for Android API_Q");
            initAndroidQListeners();
        }
    }

    @TargetApi(22)
    private void initAndroidQListeners() {
        Logger2.info(TAG, "initListenersForAndroidQ");
        // The default listener is built from the default 4G slot id and stays registered for the
        // life of the service, because updatePhoneStateListeners skips its key.
        SlotStateListener listener = new SlotStateListener(VSimManager2.getApi().getDefault4GSlotId());
        // 999999 是初始监听的键，不对应任何订阅
        listeners.put(999999, listener);
        ApInterface.getInstance().listen2(ApplicationContextHolder.getContext(),
                        listener, PhoneStateListener.LISTEN_SERVICE_STATE);
        final SubscriptionManager subscriptionManager =
                (SubscriptionManager) ApplicationContextHolder.getContext()
                        .getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        // Without the subscription service only the default listener exists, and per-subscription
        // listeners are never added.
        if (subscriptionManager == null) {
            return;
        }
        subscriptionManager.addOnSubscriptionsChangedListener(
                new SubscriptionManager.OnSubscriptionsChangedListener() {
                    @Override
                    public void onSubscriptionsChanged() {
                        // The active subscription list needs READ_PHONE_STATE; when it is not
                        // granted the current listener set is left untouched until a later change
                        // arrives with the permission held.
                        if (ContextCompat.checkSelfPermission(ApplicationContextHolder
                                        .getContext(), Manifest.permission.READ_PHONE_STATE)
                                != PackageManager.PERMISSION_GRANTED) {
                            Logger2.warn(TAG, "onSubscriptionsChanged, check permission failed");
                            return;
                        }

                        updatePhoneStateListeners(subscriptionManager.getActiveSubscriptionInfoList());
                    }
                });
    }

    @TargetApi(24)
    private void updatePhoneStateListeners(List<SubscriptionInfo> subList) {
        Logger2.info(TAG, "updatePhoneStateListeners begin");

        // Keys are copied first because entries are removed while they are walked; iterating the
        // map's own key set would be disturbed by those removals.
        List<Integer> listenerKeys = new ArrayList<>(this.listeners.keySet());
        for (int i = 0; i < listenerKeys.size(); i++) {
            int subId = listenerKeys.get(i);
            if (subId == 999999) {
                continue;
            }

            // Example: with keys {999999, 1, 2} and an active list holding only id 2, key 1 is
            // unregistered and dropped, 2 is kept, and 999999 is never touched.
            if (!containsSubscription(subList, subId)) {
                Logger2.info(TAG, "unregister listen for sub: " + subId);
                ApInterface.getInstance().listen2(ApplicationContextHolder.getContext(),
                                listeners.get(subId), PhoneStateListener.LISTEN_NONE);
                listeners.remove(subId);
            }
        }

        // A null or empty list stops here, after the removal pass has already cleared every
        // per-subscription listener.
        if (CollectionUtils.isCollectionEmpty(subList)) {
            Logger2.info(TAG, "no valid sub id");
            return;
        }

        for (int i = 0; i < subList.size(); i++) {
            int subId = subList.get(i).getSubscriptionId();
            // Existing keys are skipped so a subscription reported again is not registered twice;
            // the map key is the subscription id, while the listener is built from its slot index.
            if (!this.listeners.containsKey(subId)) {
                Logger2.info(TAG, "register listen for sub: " + subId);
                SlotStateListener listener =
                        new SlotStateListener(subList.get(i).getSimSlotIndex());
                ApInterface.getInstance().listen2(ApplicationContextHolder.getContext(),
                                listener, PhoneStateListener.LISTEN_SERVICE_STATE);
                this.listeners.put(subId, listener);
            }
        }
        Logger2.info(TAG, "updatePhoneStateListeners end " + this.listeners.size());
    }

    /**
     * PhoneStateListener that tracks the service state of one slot.
     */
    private static class SlotStateListener extends VSimPhoneStateListener {
        SlotStateListener(int slotId) {
            super(slotId);
        }

        @Override
        public void onServiceStateChanged(final ServiceState serviceState) {
            // The callback returns at once: the work runs on GlobalExecutor and only the future's
            // isDone() at submission time is logged, so events are raised from pool threads.
            Logger2.debug(TAG, "onServiceStateChanged isDone: " + GlobalExecutor.getInstance()
                    .submit(new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            // A null state is logged and ignored; nothing is recorded or
                            // published.
                            if (serviceState == null) {
                                Logger2.warn(TAG, "Enter onServiceStateChanged, "
                                        + "ServiceState is null.");
                                return null;
                            }

                            int slotId = getSubId();
                            int state = serviceState.getState();
                            SparseIntArray currentServiceStates = serviceStates;
                            Logger2.info(TAG, "Enter onServiceStateChanged, slotId: "
                                    + slotId + ", State: " + state
                                    + ", CURRENT_SERVICE_STATES: " + currentServiceStates);

                            int serviceState1 = serviceState.getState();
                            boolean changed;
                            // The listeners of all slots write here from the pool's threads.
                            synchronized (currentServiceStates) {
                                // SparseIntArray.get returns 0 for an absent key, the same value
                                // as STATE_IN_SERVICE, so a slot whose first report is in service
                                // is not counted as changed, while a first report of any other
                                // state is. Read and write share the lock so two pool threads
                                // cannot both see a change for one update.
                                changed = currentServiceStates.get(getSubId()) != serviceState1;
                                if (changed) {
                                    // append on a key already present replaces its value, as put
                                    // would.
                                    currentServiceStates.append(getSubId(), serviceState1);
                                }
                            }
                            if (changed) {
                                Logger2.info(TAG, "card state is change");
                                // Event 90 carries the key under "subid" and the new state under
                                // "state"; it fires only on a difference, never for a repeated
                                // state.
                                Bundle data = new Bundle();
                                data.putInt("subid", getSubId());
                                data.putInt("state", serviceState1);
                                EventDispatcher.getInstance()
                                        .notifyEvent(90, data);
                            }
                            // Everything below runs for every in-service report, whether or not
                            // the state changed.
                            if (serviceState1 != ServiceState.STATE_IN_SERVICE) {
                                return null;
                            }

                            String regPlmn = ApInterface.getInstance().getNetworkOperator(getSubId());
                            Logger2.info(TAG, "In onServiceStateChanged, PLmn: " + regPlmn
                                    + ", IsRoaming: " + serviceState.getRoaming());
                            // An invalid PLMN makes getMcc return null, so no 148, 29 or 28 event
                            // is raised.
                            if (TextUtils.isEmpty(getMcc(regPlmn))) {
                                return null;
                            }

                            EventDispatcher.getInstance().notifyEvent(148,
                                    null);
                            // 多次回调时只保留最后一次延迟通知
                            handler.removeCallbacksAndMessages(null);
                            // Example: in-service reports at 0, 200 and 400 ms each raise 148
                            // immediately, but only the last post survives, so 29 then 28 fire
                            // once at about 900 ms.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventDispatcher.getInstance().notifyEvent(29, null);
                                    EventDispatcher.getInstance().notifyEvent(28, null);
                                }
                            }, 500L);
                            return null;
                        }
                    }).isDone());
        }
    }
}
