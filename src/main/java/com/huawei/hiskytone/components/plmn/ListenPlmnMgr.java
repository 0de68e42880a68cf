/*
 * Decides when to ask the platform for a scan of available networks, and broadcasts the current
 * PLMN with a card-present flag inside the app. The eagerly built singleton starts one
 * HandlerThread whose Looper drives two handlers. ScanNetworkHandler runs a start/stop/scan loop
 * that repeats every 30 minutes while its conditions hold. PlmnHandler sets up
 * WlanPhoneStateListener registration and turns PLMN change messages into local broadcasts,
 * skipping repeats. Callers drive it through setAllowScanNetwork, checkScanNetwork and
 * sendPlmnChanged, and Dispatcher events 4 and 29 also post a PLMN refresh. Both handlers share
 * one thread, so all their messages run one at a time in queue order.
 */
package com.huawei.hiskytone.components.plmn;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.ArrayMap;

import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.base.common.util.PlmnUtils;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.utils.ViewStatusUtils;
import com.huawei.hiskytone.vsim.sysinterface.ApInterface;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.EmuiBuildVersion;
import com.huawei.skytone.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The manager of listen plmn.
 */
@SuppressLint("HandlerLeak")
public final class ListenPlmnMgr implements Dispatcher.Handler {
    private static final String TAG = "PLMN-ListenPlmnMgr";

    private static final ListenPlmnMgr instance = new ListenPlmnMgr();

    /**
     * Source of the saved time that the 30-minute checks measure from; a getTime of -1 is treated
     * as nothing saved.
     */
    private PlmnRecord plmnRecord;

    private PlmnHandler plmnHandler;

    /**
     * Handles message 1 (start), 0 (stop) and 2 (scan) on the shared thread.
     */
    private ScanNetworkHandler scanHandler;

    /**
     * Scan network state
     */
    enum ScanState {
        /**
         * Scan network start.
         */
        START,
        /**
         * Scan network stop.
         */
        STOP
    }

    /**
     * Scan network state, default is {@link ScanState#STOP}
     */
    private ScanState scanState = ScanState.STOP;

    /**
     * 是否允许扫网
     */
    private boolean allowScanNetwork = false;

    /**
     * Registered WlanPhoneStateListeners, keyed by slot index on the legacy path and by
     * subscription id otherwise; changed only by initWlanListeners and updateWlanListeners.
     */
    final ArrayMap<Integer, WlanPhoneStateListener> wlanListeners = new ArrayMap<>(2);

    /**
     * The constructor.
     */
    private ListenPlmnMgr() {
        Logger.buildHeader(TAG, "ListenPlmnMgr init.");
        plmnRecord = new PlmnRecord();
        HandlerThread handlerThread = new HandlerThread("ListenPlmnMgr");
        handlerThread.start();
        Looper handlerLooper = handlerThread.getLooper();
        // Both handlers and the Dispatcher registration are created only when the thread's Looper
        // is available.
        if (handlerLooper != null) {
            scanHandler = new ScanNetworkHandler(handlerLooper);
            plmnHandler = new PlmnHandler(handlerLooper);
            // Message 11 makes initWlanListeners run on the handler thread ahead of any message
            // posted after construction.
            plmnHandler.sendEmptyMessage(11);
            // Both events arrive in onEvent2; 29 is also what PhoneStateHelper fires after its 500
            // ms debounce.
            Dispatcher.getInstance().registerHandler(4, this);
            Dispatcher.getInstance().registerHandler(29, this);
        } else {
            Logger.error(TAG, "ListenPlmnMgr init failed, HandlerThread Looper is null.");
        }

    }

    /**
     * 检测是否有卡插入
     *
     * @return true or false
     */
    private boolean isCardPresent() {
        // Checks the default TelephonyManager first, then slots 0, 1 and 2 through ApInterface,
        // stopping at the first card found; false also when no TelephonyManager is available.
        TelephonyManager telephonyManager = getTelephonyManager();
        if (telephonyManager == null) {
            Logger.error(TAG, "telephony manager is null");
            return false;
        }
        boolean isPresent = telephonyManager.hasIccCard();
        Logger.buildHeader(TAG, "hasIccCard default:" + isPresent);
        if (isPresent) {
            return true;
        }

        if (ApInterface.getInterface().hasIccCardForVSim(0)) {
            Logger.buildHeader(TAG, "isCardPresent sub1 has card");
            return true;
        }

        if (ApInterface.getInterface().hasIccCardForVSim(1)) {
            Logger.buildHeader(TAG, "isCardPresent sub2 has card");
            return true;
        }

        if (ApInterface.getInterface().hasIccCardForVSim(2)) {
            Logger.buildHeader(TAG, "isCardPresent soft sub has card");
            return true;
        }

        Logger.buildHeader(TAG, "isCardPresent no card");
        return false;
    }

    /**
     * 判断平台是否支持vsim
     *
     * @return 是否支持
     */
    private boolean isSupportScanNetwork() {
        return ApInterface.getInterface().isPlatformSupportVsim();
    }

    /**
     * Returns the first valid PLMN, or "" when none is valid or no TelephonyManager exists;
     * sendPlmnChanged then posts a message without data.
     */
    private String getAvailablePlmn() {
        TelephonyManager telephonyManager = getTelephonyManager();
        if (telephonyManager == null) {
            Logger.error(TAG, "telephony manager is null");
            return "";
        }

        // 默认PLMN无效时，依次取卡1、卡2、软卡的PLMN
        String defaultPlmn = telephonyManager.getNetworkOperator();
        Logger.buildHeader(TAG, "getNetworkOperator default:" + defaultPlmn);
        if (PlmnUtils.isValidPlmn(defaultPlmn)) {
            return defaultPlmn;
        }
        String sub1Plmn = ApInterface.getInterface().getNetworkOperator(0);
        Logger.buildHeader(TAG, "getNetworkOperator sub1Plmn:" + sub1Plmn);
        if (PlmnUtils.isValidPlmn(sub1Plmn)) {
            return sub1Plmn;
        }

        String sub2Plmn = ApInterface.getInterface().getNetworkOperator(1);
        Logger.buildHeader(TAG, "getNetworkOperator sub2Plmn:" + sub2Plmn);
        if (PlmnUtils.isValidPlmn(sub2Plmn)) {
            return sub2Plmn;
        }
        String softPlmn = ApInterface.getInterface().getNetworkOperator(2);
        Logger.buildHeader(TAG, "getNetworkOperator softPlmn:" + softPlmn);
        if (PlmnUtils.isValidPlmn(softPlmn)) {
            return softPlmn;
        }
        Logger.buildHeader(TAG, "getNetworkOperator fail");
        return "";
    }

    private int getVsimAvailableNetworks() {
        int subId = -1;
        boolean isCard1Present = ApInterface.getInterface().hasIccCardForVSim(0);
        boolean isCard2Present = ApInterface.getInterface().hasIccCardForVSim(1);

        // Slot 0 wins when it has a card, else slot 1, else -1 with no request made; slot 2 is not
        // considered here.
        if (!isCard1Present) {
            if (isCard2Present) {
                subId = 1;
            }
        } else {
            subId = 0;
        }

        Logger.buildHeader(TAG, "getVsimAvailableNetworks " + "isCard1Present:" + isCard1Present
                + " isCard2Present:" + isCard2Present + " subId:" + subId);
        if (subId == -1) {
            return -1;
        }

        int ret = ApInterface.getInterface().getVsimAvailableNetworks(subId, 2);
        // The result is only logged; doScanNetwork ignores it.
        Logger.buildHeader(TAG, "getVsimAvailableNetworks ret:" + ret);
        return ret;
    }

    private void startScanNetwork() {
        // A pending message 2 means a cycle is already scheduled, so a repeated start keeps that
        // timing.
        if (scanHandler.hasMessages(2)) {
            return;
        }
        scanState = ScanState.START;

        long delayTime = 0;
        long lastSaveTime = plmnRecord.getTime();
        long curTime = SystemClock.elapsedRealtime();
        // elapsedRealtime, restart device need reset the record plmn
        if (lastSaveTime != -1L && curTime >= lastSaveTime) {
            long diff = curTime - lastSaveTime;
            if (1800000L > diff) {
                delayTime = 1800000L - diff;
            }

        }
        Logger.buildHeader(TAG, "internalStartScanNetwork curTime:" + curTime
                + " lastTime:" + lastSaveTime + " delay:" + delayTime);
        // The sendMessageAtTime override drops any older message 2 first.
        scanHandler.sendEmptyMessageDelayed(2, delayTime);
    }

    private void doScanNetwork() {
        // Every pass rechecks all conditions, including the allow flag, so clearing that flag or
        // leaving the foreground ends the cycle at its next pass.
        if (isAllowScanNetwork() && !isViewStatusBlocked()
                && SysUtils.isAppForeground() && !isAirplaneModeOn()
                && isCardPresent()) {
            // 调扫网命令，30分钟后再调
            getVsimAvailableNetworks();
            // Schedules the next pass 30 minutes out, so scans repeat at that rate while the
            // conditions hold.
            scanHandler.sendEmptyMessageDelayed(2, 1800000L);
        } else {
            // On failure the loop is stopped and the current PLMN is pushed through the change
            // path instead.
            scanHandler.sendEmptyMessage(0);
            sendPlmnChanged(getAvailablePlmn());
        }
    }

    private void stopScanNetwork() {
        // Already stopped, so there is nothing queued to clear.
        if (ScanState.STOP.equals(scanState)) {
            return;
        }
        scanState = ScanState.STOP;
        // Clears pending 1, 2 and 0, so a doScanNetwork already scheduled never runs.
        scanHandler.removeScanMessages();
    }

    /**
     * Get allow scan network flag
     *
     * @return allow scan network flag
     */
    private boolean isAllowScanNetwork() {
        return allowScanNetwork;
    }

    /**
     * Read by both checkScanNetwork overloads and by each doScanNetwork pass.
     */
    public void setAllowScanNetwork(boolean allowScanNetwork) {
        this.allowScanNetwork = allowScanNetwork;
    }

    /**
     * 获取实例
     *
     * @return 实例
     */
    public static ListenPlmnMgr getInstance() {
        return instance;
    }

    /**
     * 场景阻断
     *
     * @return true:blocked or false
     */
    private boolean isViewStatusBlocked() {
        // Counts as not blocked only when the status is unavailable, inactive or closed; any other
        // status blocks scanning.
        ViewStatus status = VSimController.getInstance().getStatus();
        if (ViewStatusUtils.isUnavailable(status)) {
            return false;
        }

        if (ViewStatusUtils.isInactive(status)) {
            return false;
        }

        if (ViewStatusUtils.isClosed(status)) {
            return false;
        }

        return true;
    }

    /**
     * 是否飞行模式
     *
     * @return true:is on or false
     */
    private boolean isAirplaneModeOn() {
        ContentResolver cResolver = ContextUtils.getApplicationContext2().getContentResolver();
        // A missing setting reads as 0 (off); any nonzero value means on.
        int airOn = Settings.System.getInt(cResolver, Settings.Global.AIRPLANE_MODE_ON, 0);
        Logger.buildHeader(TAG, "isAirplaneModeOn:" + (airOn != 0));
        return airOn != 0;
    }

    /**
     * 检测plmn记录是否大于30分钟过期
     *
     * @return true:is valid or false
     */
    private boolean isPlmnRecordValid() {
        if (plmnRecord != null) {
            long lastSaveTime = plmnRecord.getTime();
            long curTime = SystemClock.elapsedRealtime();
            // elapsedRealtime, restart device need reset the record plmn
            if (lastSaveTime != -1L && curTime >= lastSaveTime) {
                long diff = curTime - lastSaveTime;
                if (1800000L > diff) {
                    // 小于30分钟
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * The registered network as PositionUtil reads it: "1;" and the network code with a card in
     * ("1;" while no code is known yet), "0" without one (the format is a guess from its reader).
     */
    public String getPlmn() {
        return isCardPresent() ? "1;" + getAvailablePlmn() : "0";
    }

    /**
     * Ignored when no record exists; the record's time is what isPlmnRecordValid and
     * startScanNetwork measure from.
     */
    public void setPlmnRecord(String plmn) {
        if (plmnRecord != null) {
            plmnRecord.update(plmn);
        }
    }

    public void checkScanNetwork() {
        // Runs on the caller's thread but only queues messages. The gates are checked in order:
        // platform support, allow flag, then record freshness. A failing gate returns without
        // posting, so any running cycle is left as it was. Otherwise it posts 1 to start or 0 to
        // stop.
        Logger.buildHeader(TAG,
                "checkScanNetwork: isSupportScanNetwork:"
                        + isSupportScanNetwork()
                        + " mAllowScanNetwork: " + allowScanNetwork);

        // 平台不支持不处理
        if (!isSupportScanNetwork()) {
            return;
        }

        // 不允许扫网不处理
        if (!isAllowScanNetwork()) {
            return;
        }

        // check plmn record
        if (isPlmnRecordValid()) {
            // plmn valid 30M
            Logger.buildHeader(TAG, "checkScanNetwork plmn record is valid in 30m");
            return;
        }

        if (!isViewStatusBlocked()
                && SysUtils.isAppForeground()
                && !isAirplaneModeOn()
                && isCardPresent()) {
            scanHandler.sendEmptyMessage(1);
        } else {
            scanHandler.sendEmptyMessage(0);
        }
    }

    /**
     * 检查是否需要扫网，前台状态由调用方传入
     * @param isForeground true or false
     */
    public void checkScanNetwork(boolean isForeground) {
        // Same gates as checkScanNetwork(), but the foreground flag comes from the caller instead
        // of SysUtils.isAppForeground.
        Logger.buildHeader(TAG,
                "checkScanNetwork isForeground:" + isForeground
                        + " isSupportScanNetwork:" + isSupportScanNetwork() + " " +
                        "mAllowScanNetwork:" + allowScanNetwork);

        // 平台不支持不处理
        if (!isSupportScanNetwork()) {
            return;
        }

        // 不允许扫网不处理
        if (!isAllowScanNetwork()) {
            return;
        }

        // check plmn record
        if (isPlmnRecordValid()) {
            // plmn valid 30M
            Logger.buildHeader(TAG, "checkScanNetwork plmn record is valid in 30m");
            return;
        }

        if (!isViewStatusBlocked()
                && isForeground
                && !isAirplaneModeOn()
                && isCardPresent()) {
            scanHandler.sendEmptyMessage(1);
        } else {
            scanHandler.sendEmptyMessage(0);
        }
    }

    public void sendPlmnChanged(String plmn) {
        // A null or invalid plmn leaves the bundle empty, so the message goes out with no data.
        Message msg = plmnHandler.obtainMessage(10);
        Bundle bundle = new Bundle();
        if (PlmnUtils.isValidPlmn(plmn)) {
            bundle.putString("plmn", plmn);
        }

        if (!bundle.isEmpty()) {
            msg.setData(bundle);
        }
        msg.sendToTarget();
    }

    private void sendPlmnBroadcast(String plmn) {
        // A null plmn means the message carried no valid value, so the PLMN is read again. The
        // payload is the card flag, ";" and the PLMN or "": a card with "12345" gives "1;12345",
        // and no card and nothing valid gives "0;".
        if (plmn == null) {
            plmn = getAvailablePlmn();
        }

        if (!PlmnUtils.isValidPlmn(plmn)) {
            plmn = "";
        }

        int hasCard = isCardPresent() ? 1 : 0;

        Logger.buildHeader(TAG, "sendPlmnBroadcast hasIccCard:" + hasCard);

        Intent broadcast = new Intent("com.huawei.skytone.ACTION_COUNTRY_CN");
        // setPackage limits delivery to this app.
        broadcast.setPackage(ContextUtils.getApplicationContext2().getPackageName());
        broadcast.putExtra("plmn", String.valueOf(hasCard) + ";" + plmn);
        BroadcastUtils.sendLocalBroadcast(broadcast);
    }

    /**
     * 初始化Listener监听
     */
    private void initWlanListeners() {
        // The legacy path listens on slots 0 and 1 only, keyed by slot index; otherwise the set
        // follows the active subscription list.
        if (!EmuiBuildVersion.isEmuiApi21OrLater()) {
            for (int i = 0; i < 2; i++) {
                WlanPhoneStateListener listener = new WlanPhoneStateListener(i);
                wlanListeners.put(i, listener);
                ApInterface.getInterface().listen2(ContextUtils.getApplicationContext2(),
                    listener, PhoneStateListener.LISTEN_SERVICE_STATE);
            }
        } else {
            initSubscriptionListener();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private void initSubscriptionListener() {
        Logger.info(TAG, "initListenersForAndroidQ");
        final SubscriptionManager subscriptionManager = (SubscriptionManager) ContextUtils
                .getApplicationContext2().getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        subscriptionManager.addOnSubscriptionsChangedListener(new SubscriptionManager.
                OnSubscriptionsChangedListener() {
            @Override
            public void onSubscriptionsChanged() {
                updateWlanListeners(subscriptionManager.getActiveSubscriptionInfoList());
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.N)
    private void updateWlanListeners(List<SubscriptionInfo> allSubInfo) {
        WlanPhoneStateListener listener;
        Logger.info(TAG, "updatePhoneStateListeners begin");
        // Same reconciliation as PhoneStateHelper: copy keys, drop subscriptions no longer active,
        // then add new ones keyed by subscription id but built with the slot index.
        List<Integer> subIds = new ArrayList<>(wlanListeners.keySet());
        for (int i = 0; i < subIds.size(); i++) {
            int subId = subIds.get(i);
            if (subId != 999999 && !hasSubscription(allSubInfo, subId)) {
                Logger.info(TAG, "unregister listen for sub: " + subId);
                ApInterface.getInterface().listen2(ContextUtils.getApplicationContext2(), wlanListeners.get(subId),
                        PhoneStateListener.LISTEN_NONE);
                wlanListeners.remove(subId);
            }
        }

        if (ArrayUtils.isEmpty(allSubInfo)) {
            Logger.info(TAG, "no valid sub id");
            return;
        }
        for (int i = 0; i < allSubInfo.size(); i++) {
            int subId = allSubInfo.get(i).getSubscriptionId();
            if (!wlanListeners.containsKey(subId)) {
                Logger.info(TAG, "register listen for sub: " + subId);
                listener = new WlanPhoneStateListener(allSubInfo.get(i).getSimSlotIndex());
                ApInterface.getInterface().listen2(ContextUtils.getApplicationContext2(), listener,
                    PhoneStateListener.LISTEN_SERVICE_STATE);
                wlanListeners.put(subId, listener);
            }
        }
        Logger.info(TAG, "updatePhoneStateListeners end " + wlanListeners.size());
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

    private TelephonyManager getTelephonyManager() {
        return (TelephonyManager) ContextUtils.
                getApplicationContext2().getSystemService(Context.TELEPHONY_SERVICE);
    }

    @Override
    public void onEvent2(int event, Bundle arg) {
        // Both events re-read the PLMN and post it; PlmnHandler drops it when it matches the last
        // broadcast value.
        if (event == 4
                || event == 29) {
            String newPlmn = getAvailablePlmn();
            Logger.buildHeader(TAG, "vsim mcc changed:" + newPlmn);
            sendPlmnChanged(newPlmn);
        }
    }

    /**
     *  Internal Class ScanNetworkHandler
     */
    class ScanNetworkHandler extends Handler {
        ScanNetworkHandler(Looper hLooper) {
            super(hLooper);
        }

        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            // sendEmptyMessage and sendEmptyMessageDelayed both end here, so queuing first removes
            // pending messages with the same what, keeping at most one start, stop or scan queued.
            // For example, two checkScanNetwork calls before handling leave a single message 1.
            removeMessages(msg.what);
            return super.sendMessageAtTime(msg, uptimeMillis);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    startScanNetwork();
                    break;
                case 0:
                    stopScanNetwork();
                    break;
                case 2:
                    doScanNetwork();
                    break;
                default:
                    Logger.buildHeader(TAG, "not handle msg:" + msg.what);
                    break;
            }
        }

        void removeScanMessages() {
            scanHandler.removeMessages(1);
            scanHandler.removeMessages(2);
            scanHandler.removeMessages(0);
        }

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
        }
    }

    /**
     * 处理plmn变化的Handler
     */
    class PlmnHandler extends Handler {
        /**
         * Last broadcast PLMN; null at start and after any message without data.
         */
        private String lastPlmn;

        PlmnHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (11 == msg.what) {
                initWlanListeners();
            } else if (10 == msg.what) {
                // getData returns an empty Bundle when none was set, so messages without a PLMN
                // also land here. In that case plmn is null, the repeat check is skipped, lastPlmn
                // becomes null, and sendPlmnBroadcast reads the PLMN again.
                Bundle bundle = msg.getData();
                if (bundle != null) {
                    String plmn = bundle.getString("plmn");
                    // Example: two messages carrying "12345" in a row broadcast once; a data-less
                    // message in between resets lastPlmn, so the next "12345" broadcasts again.
                    if (plmn != null && plmn.equals(lastPlmn)) {
                        Logger.warn(TAG, "handleMessage plmn is not changed.");
                        return;
                    }

                    lastPlmn = plmn;
                    sendPlmnBroadcast(plmn);
                }
            } else {
                Logger.buildHeader(TAG, "unhandled msg:" + msg);
            }
        }
    }
}
