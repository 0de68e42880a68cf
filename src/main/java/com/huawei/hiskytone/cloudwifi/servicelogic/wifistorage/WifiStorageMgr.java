/*
 * Decides from the current Wi-Fi scan whether to post a "found Wi-Fi" notification for SSIDs that
 * OpPrioSsidLogic lists, saves each scan as table rows, and uploads collected Wi-Fi info at most
 * once per rolling day. startRemind applies time limits, then runs RemindSM on the global
 * executor; its states go from CheckSsid to CheckMoving, CheckSameSsid and Remind, and each of
 * them can jump straight to End. EndState hands the run's scan lists, matches, remind type and GPS
 * to saveRemindInfo, which updates the shared remindInfo, writes it to the "wifi_remind_info"
 * preferences, saves table rows and then tries an upload. A receiver registered from the private
 * constructor also tries the upload on connectivity and Wi-Fi state broadcasts. AtomicBoolean
 * flags let only one remind run and one upload be in flight at a time.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.wifistorage;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.support.annotation.NonNull;

import com.huawei.cloudwifi.logic.wifis.WifiLogic;
import com.huawei.cloudwifi.report.records.RecordConnReportMgr;
import com.huawei.cloudwifi.util.WifiUtils;
import com.huawei.hiskytone.base.common.privacy.PrivacyAgreedChecker;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.base.common.sharedpreference.WlanSpManager;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.base.common.util.SysUtilsEx;
import com.huawei.hiskytone.base.service.notify.SendNotifyCtrlMsgMgr;
import com.huawei.hiskytone.base.service.serverinterface.been.BssIDInfo;
import com.huawei.hiskytone.base.service.serverinterface.been.WifiBaseInfo;
import com.huawei.hiskytone.base.service.util.ScanResultComparatorByLevel;
import com.huawei.hiskytone.base.service.util.Utils;
import com.huawei.hiskytone.base.service.util.gps.GPS;
import com.huawei.hiskytone.base.service.util.gps.LocationNotify;
import com.huawei.hiskytone.cloudwifi.exception.WlanException;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountInfo;
import com.huawei.hiskytone.cloudwifi.servicelogic.oppriossidinfo.OpPrioSsidLogic;
import com.huawei.hiskytone.cloudwifi.servicelogic.util.WifiAuthSdkVerMgr;
import com.huawei.hiskytone.cloudwifi.servicelogic.wifiremind.WifiRemindLogic;
import com.huawei.hiskytone.cloudwifi.servicelogic.wifiremind.WifiTableInfo;
import com.huawei.hiskytone.cloudwifi.servicelogic.wifiremind.request.GuideRemindParams;
import com.huawei.hiskytone.cloudwifi.servicelogic.wifiremind.request.GuideRemindRequest;
import com.huawei.hiskytone.cloudwifi.servicelogic.wifiremind.request.GuideRemindResult;
import com.huawei.hiskytone.cloudwifi.servicelogic.wifireport.WifiReportLogic;
import com.huawei.hiskytone.logic.wlan.MainUIWifiStateMachine;
import com.huawei.hiskytone.logic.wlan.UIWifiStateMachine;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.sharedpreference.BaseSpManager;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class WifiStorageMgr {
    private static final WifiStorageMgr instance = new WifiStorageMgr();
    /**
     * Shared by the state machine's checks and by saveRemindInfo; it holds the previous run's
     * scans and remind type, and each EndState overwrites it.
     */
    private final WifiRemindInfo remindInfo = new WifiRemindInfo();
    private BaseSpManager spManager = new BaseSpManager("wifi_remind_info");
    private RemindSM remindSM = new RemindSM();
    /**
     * Set when a remind run is submitted and cleared when it ends or is rejected, so overlapping
     * startRemind calls are dropped rather than queued.
     */
    private AtomicBoolean remindRunning = new AtomicBoolean(false);
    private AtomicBoolean uploadRunning = new AtomicBoolean(false);
    private AtomicBoolean receiverRegistered = new AtomicBoolean(false);
    /**
     * Makes restoreRemindInfo run once per process, on the first remind run; later runs use the
     * in-memory remindInfo.
     */
    private AtomicBoolean remindInfoRestored = new AtomicBoolean(false);

    /**
     * registerReceiver can use innerReceiver here even though it is declared below, because Java
     * runs every field initializer before the constructor body.
     */
    private WifiStorageMgr() {
        Logger.i("WifiStorageMgr", " c");
        registerReceiver();
    }

    public static WifiStorageMgr getInstance() {
        return instance;
    }

    /**
     * Three gates in order: 30 minutes (1800000 ms) since the last shown notification, 86400000 ms
     * (one day) since the last delete, and no run already in flight. For example, a notification
     * shown 20 minutes ago gives 1200000 < 1800000, so nothing runs.
     */
    public void startRemind() {
        if (!isTimeout(WlanSpManager.getInstance().getLastShowTime(), 1800000L)) {
            Logger.i("WifiStorageMgr", "ShowLimitTime 30 min is not finish");
        } else if (!isTimeout(WlanSpManager.getInstance().getLastDeleteTime(), 86400000L)) {
            Logger.i("WifiStorageMgr", "DeleteLimitTime 1s is not finish");
        } else if (remindRunning.getAndSet(true)) {
            Logger.i("WifiStorageMgr", "check srs already doing");
        } else {
            try {
                GlobalExecutor.getInstance().submit(new Runnable() {
                    @Override
                    public void run() {
                        long l = System.currentTimeMillis();
                        Logger.i("WifiStorageMgr", "WifiRemind begin");
                        remindSM.start();
                        remindRunning.set(false);
                        Logger.i("WifiStorageMgr", "WifiRemind end" + ":" + (System.currentTimeMillis() - l));
                    }
                });
            } catch (RejectedExecutionException rejectedExecutionException) {
                Logger.w("WifiStorageMgr", (Object) "check srs, reject exception");
                remindRunning.set(false);
            }
        }
    }

    /**
     * Long.MIN_VALUE marks "never happened" and is checked first, since subtracting it from the
     * current time would overflow to a negative value and fail the interval test.
     */
    private boolean isTimeout(long lastTime, long interval) {
        return lastTime == Long.MIN_VALUE || System.currentTimeMillis() - lastTime > interval;
    }

    /**
     * Reused for every run, so start() resets all per-run fields before the first state runs. Each
     * state's process() picks the next state through setFollowingState, and EndState passes null.
     * Location updates arrive through onLocationChanged.
     */
    class RemindSM extends SimpleSM implements LocationNotify {
        private SimpleIState checkSsidState = new CheckSsidState();
        private SimpleIState checkMovingState = new CheckMovingState();
        private SimpleIState checkSameSsidState = new CheckSameSsidState();
        private SimpleIState remindState = new RemindState();
        private SimpleIState endState = new EndState();
        /**
         * All scan results of this run, BSSIDs without colons; it stays null when the scan is
         * empty, and EndState still saves it.
         */
        private List<ScanResultEx> rawScanResults = null;
        private List<ScanResultEx> wlanScanResults = null;
        private Map<String, List<ScanResultEx>> matchedScanMap;
        /**
         * Starts as the last saved type and ends as the value persisted for the next run; -1 means
         * no reminder is pending.
         */
        private int remindType = -1;
        /**
         * Cleared at each start, so only a location delivered during this run reaches the server
         * request and the saved rows.
         */
        private GPS currentGps;

        @Override // com.huawei.hiskytone.cloudwifi.servicelogic.wifistorage.SimpleSM
        protected String getTag() {
            return "WifiStorageMgr-RemindSM";
        }

        @Override
        public void start() {
            Logger.i(getTag(), "start");
            if (remindInfoRestored.compareAndSet(false, true)) {
                Logger.d(getTag(), "lastWifiRemindInfo restore.");
                restoreRemindInfo();
            }
            rawScanResults = null;
            // Set to an empty list rather than null, so remindUser and saveRemindInfo can read it
            // even when CheckSsidState ends early.
            wlanScanResults = new ArrayList<ScanResultEx>(10);
            matchedScanMap = new HashMap<String, List<ScanResultEx>>(10);
            remindType = remindInfo.getRemindType();
            currentGps = null;
            setInitialState(checkSsidState);
            try {
                super.start();
            } catch (WlanException e) {
                Logger.w("WifiStorageMgr", (Object) ("exception:" + e.getMessage()));
            }
        }

        private void restoreRemindInfo() {
            Logger.d("WifiStorageMgr", "WifiRemindInfo restore");
            // The keys and defaults here (empty JSON, type -1, count 0) must match those written
            // by storeRemindInfo.
            String rawSrJson = spManager.getString("last_raw_sr_lst", "");
            remindInfo.setLastRawSrJson(rawSrJson);
            String wlanSrJson = spManager.getString("last_wlan_sre_lst", "");
            remindInfo.setLastWlanSrJson(wlanSrJson);
            remindInfo.setRemindType(spManager.getInt("notify_result", -1));
            remindInfo.setRepeatCount(spManager.getInt("no_tip_count", 0));
        }

        class CheckSsidState implements SimpleIState {
            @Override
            public void process() {
                Logger.i(RemindSM.this.getTag(), "1 CheckSsidState");
                List<ScanResult> srs = SysUtilsEx.getScanResults();
                if (srs == null || srs.isEmpty()) {
                    Logger.i(RemindSM.this.getTag(), "cur scan results is null or empty");
                    setFollowingState(endState);
                    return;
                }
                // Sorting before filtering keeps the wlan list in level order; the check on
                // element 0 below and the early break in collectWlanCandidates both depend on it.
                Collections.sort(srs, new ScanResultComparatorByLevel());
                rawScanResults = toScanResultExList(srs);
                List<ScanResult> wlans = filterOpPrioSsid(srs);
                if (wlans.isEmpty()) {
                    Logger.i(getTag(), "cur scan results do not have wlan ssid");
                    // No priority SSID in range clears any pending reminder type and turns the
                    // smart notify switch off before saving.
                    remindType = -1;
                    RecordConnReportMgr.setSmartNotifySwitch(false);
                    setFollowingState(endState);
                    return;
                }
                wlanScanResults = toScanResultExList(wlans);
                Logger.i(getTag(), "wlan list:" + scanResultsToString(wlanScanResults));
                Logger.i(getTag(), "last wri:" + remindInfo);
                // Only the first, strongest entry is tested; if it is not usable, no weaker entry
                // can be, so the run ends.
                if (!WifiUtils.isSignalUsable(wlanScanResults.get(0).getLevel())) {
                    Logger.i(getTag(), "signal is not second level");
                    setFollowingState(endState);
                    return;
                }
                setFollowingState(checkMovingState);
            }
        }

        private List<ScanResult> filterOpPrioSsid(List<ScanResult> srs) {
            List<ScanResult> validSrs = SysUtilsEx.filterScanResults(srs);
            List<ScanResult> wlans = new ArrayList<ScanResult>(10);
            for (ScanResult sr : validSrs) {
                if (OpPrioSsidLogic.getInstance().containsSsid(sr.SSID)) {
                    wlans.add(sr);
                }
            }
            return wlans;
        }

        @Override // com.huawei.hiskytone.base.service.util.gps.LocationNotify
        public void onLocationChanged(GPS gps) {
            currentGps = gps;
        }

        private List<ScanResultEx> toScanResultExList(List<ScanResult> srs) {
            List<ScanResultEx> wlans = new ArrayList<ScanResultEx>(10);
            for (ScanResult sr : srs) {
                // Colons are stripped from the BSSID, so "aa:bb:cc:dd:ee:ff" becomes
                // "aabbccddeeff", the form used in matches, saved rows and server requests.
                wlans.add(new ScanResultEx(sr.SSID, sr.BSSID.replace(":", ""), Utils.getSecurityType(sr.capabilities),
                        sr.level));
            }
            return wlans;
        }

        class CheckMovingState implements SimpleIState {
            @Override
            public void process() {
                Logger.i(RemindSM.this.getTag(), "2 CheckMovingState");
                // Compares the full scan against the last saved one; a mostly new set of access
                // points is treated as movement and ends the run without a reminder.
                if (remindInfo.isMostlyNew(rawScanResults)) {
                    Logger.i(getTag(), "user is moving, do not deal");
                    setFollowingState(endState);
                    return;
                }
                setFollowingState(checkSameSsidState);
            }
        }

        class CheckSameSsidState implements SimpleIState {
            @Override
            public void process() {
                Logger.i(RemindSM.this.getTag(), "3 CheckSameSsidState");
                // Uses the type saved by the previous run. A last type of 0 or 1 becomes 0 without
                // a notification. A last type of 2 with at least three repeats keeps 2, also
                // without notifying. Any other case goes on to RemindState.
                if (remindInfo.hasLastWlanSr()) {
                    int curRemindType = remindInfo.getRemindType();
                    if (curRemindType == 0 || 1 == curRemindType) {
                        remindUser(0, false);
                        setFollowingState(endState);
                        return;
                    } else if (2 == curRemindType && remindInfo.getRepeatCount() >= 3) {
                        remindUser(curRemindType, false);
                        setFollowingState(endState);
                        return;
                    }
                }
                setFollowingState(remindState);
            }
        }

        class RemindState implements SimpleIState {
            @Override
            public void process() {
                Logger.i(RemindSM.this.getTag(), "4 RemindState");
                // With no network there is no server request; the reminder goes out as type 0 and
                // may still send the find notification.
                if (!NetworkUtils.isNetworkAvailable(ContextUtils.getContext())) {
                    Logger.i(RemindSM.this.getTag(), "user do not open, or network is not available");
                    remindUser(0, true);
                    setFollowingState(endState);
                } else if (WifiLogic.getInstance().canUseWifi()) {
                    Logger.i(RemindSM.this.getTag(), "already connect wifi");
                    setFollowingState(endState);
                } else {
                    Map<String, List<ScanResultEx>> matchResults = collectWlanCandidates();
                    // If every candidate is filtered out, remindType keeps the value set at start
                    // and matchedScanMap stays empty, so no rows are marked as matched.
                    if (!matchResults.isEmpty()) {
                        final GuideRemindResult result = requestGuideRemind(matchResults, currentGps);
                        // A null result from the server falls back to type 0. Otherwise the
                        // matches are kept for EndState and the server's ifRemind value is used as
                        // the type.
                        if (result == null) {
                            remindUser(0, true);
                        } else {
                            matchedScanMap = matchResults;
                            remindUser(result.getIfRemind(), true);
                        }
                    }
                    setFollowingState(endState);
                }
            }
        }

        /**
         * Builds one WifiBaseInfo per SSID, each with up to five BSSIDs and the SDK version looked
         * up for that SSID. A missing GPS is replaced by GPS("", "") so the request always carries
         * a location object.
         */
        private GuideRemindResult requestGuideRemind(Map<String, List<ScanResultEx>> matchResults, GPS gps) {
            List<WifiBaseInfo> wifis = new ArrayList<WifiBaseInfo>(10);
            if (gps == null) {
                gps = new GPS("", "");
            }
            for (Map.Entry<String, List<ScanResultEx>> matchEntry : matchResults.entrySet()) {
                List<BssIDInfo> bssIds = new ArrayList<BssIDInfo>(5);
                for (ScanResultEx result : matchEntry.getValue()) {
                    bssIds.add(new BssIDInfo(result.getBssid(), result.getLevel(), result.getSecurity()));
                }
                wifis.add(new WifiBaseInfo(matchEntry.getKey(), WifiAuthSdkVerMgr.getSdkVersion(matchEntry.getKey()),
                        gps, bssIds));
            }
            GuideRemindParams params = new GuideRemindParams();
            params.setAID(AccountInfo.getAid());
            params.setWifiList(wifis);
            GuideRemindResult result = new GuideRemindRequest(params).execute();
            Logger.i(getTag(), "guideRemindRequest result:" + result);
            return result;
        }

        /**
         * Groups usable entries by SSID, keeping at most five BSSIDs each, then drops SSIDs that
         * remindInfo finds unchanged from history. For example, with [A/-50, A/-55, B/-60, A/-90]
         * where the fourth is not usable, the result is A with two entries and B with one.
         */
        private Map<String, List<ScanResultEx>> collectWlanCandidates() {
            Map<String, List<ScanResultEx>> matchResults = new HashMap<String, List<ScanResultEx>>(6);
            for (ScanResultEx sr : wlanScanResults) {
                String ssid = sr.getSsid();
                List<ScanResultEx> matchSrs = matchResults.get(ssid);
                if (WifiUtils.isSignalUsable(sr.getLevel())) {
                    if (matchSrs == null) {
                        List<ScanResultEx> bssList = new ArrayList<ScanResultEx>(5);
                        bssList.add(new ScanResultEx(ssid, sr.getBssid(), sr.getSecurity(), sr.getLevel()));
                        matchResults.put(ssid, bssList);
                    } else if (matchSrs.size() < 5) {
                        matchSrs.add(new ScanResultEx(ssid, sr.getBssid(), sr.getSecurity(), sr.getLevel()));
                    }
                } else {
                    // results are sorted by level, the rest are weaker still
                    break;
                }
            }
            // Matching SSIDs are collected first and removed after the loop, because removing from
            // the map while iterating its entrySet would throw ConcurrentModificationException.
            List<String> historySsids = new ArrayList<String>(3);
            for (Map.Entry<String, List<ScanResultEx>> entry : matchResults.entrySet()) {
                String ssid = entry.getKey();
                if (remindInfo.isSameAsHistory(ssid, entry.getValue())) {
                    historySsids.add(ssid);
                }
            }
            if (!historySsids.isEmpty()) {
                for (String ssid : historySsids) {
                    matchResults.remove(ssid);
                }
            }
            return matchResults;
        }

        /**
         * remindType is set first, so every early exit below keeps newRemindType unless it resets
         * it to -1. A notification needs all of: no usable Wi-Fi, a non-empty wlan list,
         * allowSendNotify, type 0 or 1, the app in the background, a non-null UI state machine in
         * its ct state, and a last saved type of -1 or 2.
         */
        private void remindUser(int newRemindType, boolean allowSendNotify) {
            Logger.i(getTag(), "remindUser:" + newRemindType + " isAllowSendNotify:" + allowSendNotify);
            remindType = newRemindType;
            if (WifiLogic.getInstance().canUseWifi()) {
                Logger.i(getTag(), "remindUser, already connect wifi");
            } else if (wlanScanResults.isEmpty()) {
                Logger.i(getTag(), "remindUser, wlan sre list is empty");
            } else if (allowSendNotify && (newRemindType == 0 || 1 == newRemindType)) {
                if (SysUtils.isAppForeground()) {
                    Logger.i("WifiStorageMgr", "ui is in foreground, do not notifyType");
                    // With the UI in front no notification is posted, and -1 is saved so the next
                    // run is not blocked by a type of 0 or 1.
                    remindType = -1;
                    return;
                }
                UIWifiStateMachine mainUIWifiStateMachine = MainUIWifiStateMachine.getInstance();
                // When no UI state machine exists, nothing is sent, but remindType keeps
                // newRemindType.
                if (mainUIWifiStateMachine != null) {
                    int lastRemindType = remindInfo.getRemindType();
                    if (mainUIWifiStateMachine.isInCtState() && (lastRemindType == -1 || 2 == lastRemindType)) {
                        Logger.d("WifiStorageMgr", "wlan send find notifyType");
                        // The notify control is reset before sending so this find notification is
                        // not held back by earlier limits, and the smart notify switch records
                        // that one was shown.
                        SendNotifyCtrlMsgMgr.resetNotifyCtrl();
                        SendNotifyCtrlMsgMgr.sendFindNotify();
                        RecordConnReportMgr.setSmartNotifySwitch(true);
                        return;
                    }
                    Logger.i("WifiStorageMgr", "ui is not in ct state");
                    remindType = -1;
                }
            }
        }

        class EndState implements SimpleIState {
            @Override
            public void process() {
                Logger.i(RemindSM.this.getTag(), "5 EndState");
                // Every path through the machine ends here, so each run is saved, even early exits
                // with a null raw list or an empty match map.
                saveRemindInfo(rawScanResults, wlanScanResults, matchedScanMap, remindType, currentGps);
                setFollowingState((SimpleIState) null);
            }
        }
    }

    private void saveRemindInfo(List<ScanResultEx> rawSrList, List<ScanResultEx> wlanSrList, Map<String, List<ScanResultEx>> matchResults, int notifyResult, GPS gps) {
        // One timestamp labels every row of this run, so all rows of a single scan share it.
        String label = String.valueOf(System.currentTimeMillis());
        remindInfo.setLastRawSrList(rawSrList);
        remindInfo.setLastWlanSrList(wlanSrList);
        remindInfo.setScanHistory(matchResults);
        remindInfo.setGps(gps);
        remindInfo.setRemindType(notifyResult);
        remindInfo.setLabel(label);
        // Writes the four preference keys from remindInfo's getters, so the setters above must run
        // first.
        storeRemindInfo();
        String latitude = gps == null ? "" : gps.getLatitude();
        String longitude = gps == null ? "" : gps.getLongitude();
        List<WifiTableInfo> wifiInfoList = new ArrayList<WifiTableInfo>(10);
        List<String> matchedBssIdList = new ArrayList<String>(10);
        // Matched BSSIDs become rows flagged true. Each remaining wlan entry whose BSSID is not
        // already matched becomes a row flagged false. For example, wlan [X, Y, Z] with X matched
        // gives X true, Y false and Z false.
        if (matchResults != null && !matchResults.isEmpty()) {
            for (Map.Entry<String, List<ScanResultEx>> entry : matchResults.entrySet()) {
                Iterator<ScanResultEx> it = entry.getValue().iterator();
                while (it.hasNext()) {
                    ScanResultEx scanResultEx = it.next();
                    matchedBssIdList.add(scanResultEx.getBssid());
                    wifiInfoList.add(new WifiTableInfo(entry.getKey(), scanResultEx.getBssid(), scanResultEx.getLevel(), scanResultEx.getSecurity(), longitude, latitude, true, label));
                }
            }
        }
        if (wlanSrList != null && !wlanSrList.isEmpty()) {
            for (ScanResultEx wlanSr : wlanSrList) {
                if (!matchedBssIdList.contains(wlanSr.getBssid())) {
                    wifiInfoList.add(new WifiTableInfo(wlanSr.getSsid(), wlanSr.getBssid(), wlanSr.getLevel(), wlanSr.getSecurity(), longitude, latitude, false, label));
                }
            }
        }
        // The table is saved and an upload tried only when this run produced at least one row.
        if (!wifiInfoList.isEmpty()) {
            WifiRemindLogic.getInstance().saveWifiTableInfos(wifiInfoList);
            uploadWifiReport();
        }
    }

    private void storeRemindInfo() {
        Logger.d("WifiStorageMgr", "WifiRemindInfo store");
        String rawSrJson = remindInfo.getLastRawSrJson();
        spManager.putString("last_raw_sr_lst", rawSrJson);
        String wlanSrJson = remindInfo.getLastWlanSrJson();
        spManager.putString("last_wlan_sre_lst", wlanSrJson);
        spManager.putInt("notify_result", remindInfo.getRemindType());
        spManager.putInt("no_tip_count", remindInfo.getRepeatCount());
    }

    private String scanResultsToString(List<ScanResultEx> srs) {
        StringBuilder sb = new StringBuilder();
        for (ScanResultEx sr : srs) {
            sb.append(" [");
            sb.append(sr.toString());
            sb.append("] ");
        }
        return sb.toString();
    }

    /**
     * Called both after saving rows and from the broadcast receiver, possibly on different
     * threads. The uploadRunning flag lets one upload run at a time, and only a successful upload
     * records a new time, so a failed one is retried on the next trigger.
     */
    private void uploadWifiReport() {
        if (isUploadedToday()) {
            Logger.i("WifiStorageMgr", "already uploaded today");
        } else if (!NetworkUtils.isWifiConnected(ContextUtils.getContext())) {
            Logger.i("WifiStorageMgr", "wifi is not connected");
        } else if (uploadRunning.getAndSet(true)) {
            Logger.i("WifiStorageMgr", "already uploading");
        } else {
            try {
                GlobalExecutor.getInstance().submit(new Runnable() {
                    @Override
                    public void run() {
                        long l = System.currentTimeMillis();
                        Logger.i("WifiStorageMgr", "WifiReport begin");
                        if (WifiReportLogic.getInstance().uploadWifiBaseInfo()) {
                            long now = new Date().getTime();
                            WlanSpManager.getInstance().setLastUploadTime(now);
                        }
                        uploadRunning.set(false);
                        Logger.i("WifiStorageMgr", "WifiReport end" + ":" + (System.currentTimeMillis() - l));
                    }
                });
            } catch (RejectedExecutionException rejectedExecutionException) {
                Logger.w("WifiStorageMgr", (Object) "ud, reject exception");
                uploadRunning.set(false);
            }
        }
    }

    private boolean isUploadedToday() {
        long lastUploadTime = WlanSpManager.getInstance().getLastUploadTime();
        long curTime = new Date().getTime();
        Logger.i("WifiStorageMgr", "lastUploadTime:" + lastUploadTime + " curTime:" + curTime);
        // A rolling 24-hour window, not a calendar day. For example, a last upload at 1000000 and
        // now 50000000 differ by 49000000 < 86400000, so it counts as uploaded. A time of zero or
        // less, or one not before now, counts as not uploaded.
        return lastUploadTime > 0 && curTime > lastUploadTime && curTime - lastUploadTime < 86400000;
    }

    private void registerReceiver() {
        // The compareAndSet keeps the receiver from being registered twice for the two actions
        // below.
        if (receiverRegistered.compareAndSet(false, true)) {
            Logger.i("WifiStorageMgr", "registerReceiver");
            BroadcastUtils.registerReceiver(innerReceiver, "android.net.conn.CONNECTIVITY_CHANGE", "android.net.wifi.WIFI_STATE_CHANGED");
        }
    }

    private SuperSafeBroadcastReceiver innerReceiver = new SuperSafeBroadcastReceiver() {
        @Override
        public String getTag() {
            return "WifiStorageMgr";
        }

        @Override
        public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
            // Broadcasts are ignored until privacy is agreed and background service is allowed;
            // the gates in uploadWifiReport still limit how often an upload can really start.
            if (!PrivacyAgreedChecker.isAgreed() || !SkytoneSpManager.isBackgroundServiceAllowed()) {
                Logger.i("WifiStorageMgr", "user do not allow privacy, or not allow background service");
                return;
            }
            Logger.i("WifiStorageMgr", "innerReceiver action:" + intent.getAction());
            uploadWifiReport();
        }
    };
}
