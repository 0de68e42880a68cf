/*
 * Connects the device to one saved Wi-Fi network, picked by SSID, by stepping a state machine and
 * then turning the outcome into a numeric result. doTask sets InitState as the start and runs the
 * machine. Each state chooses the next with setFollowingState: InitState, GetNetworkState,
 * EnableNetworkState, CheckNetworkState, then EndState. Two shortcuts go straight to EndState: the
 * device is already on the target, or no saved configuration exists. EnableNetworkState shares the
 * volatile continueRun flag with a broadcast receiver, which ends its polling loop when Wi-Fi
 * connects or turns off. After the machine finishes, checkConnectResult verifies SSID, IP and
 * proxy, and a failed check removes the saved network.
 */
package com.huawei.cloudwifi.logic.wifis.task;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.huawei.cloudwifi.logic.wifis.common.CommonLogic;
import com.huawei.cloudwifi.logic.wifis.context.ConnectContext;
import com.huawei.cloudwifi.logic.wifis.data.WifiInfoMgr;
import com.huawei.cloudwifi.logic.wifis.exception.AbortException;
import com.huawei.cloudwifi.logic.wifis.exception.ConnectWifiTimeOutException;
import com.huawei.cloudwifi.logic.wifis.exception.WifiDisableException;
import com.huawei.cloudwifi.report.records.RecordConnSSidMgr;
import com.huawei.cloudwifi.util.ConnectivityAdmin;
import com.huawei.cloudwifi.util.WifiAdmin;
import com.huawei.cloudwifi.util.WifiUtils;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.cloudwifi.exception.WlanException;
import com.huawei.hiskytone.cloudwifi.servicelogic.wifistorage.SimpleIState;
import com.huawei.hiskytone.cloudwifi.servicelogic.wifistorage.SimpleSM;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.hicloud.base.utils.ThreadUtils;

// SUPPRESS CHECKSTYLE
public final class ConnectWifiTask extends SimpleSM {
    private static final String TAG = "ConnectWifiTask";

    /**
     * The broadcast receiver sets this and EnableNetworkState's polling loop reads it, hence
     * volatile; true means stop waiting.
     */
    private volatile boolean continueRun = false;

    /**
     * Registered only while EnableNetworkState waits; registerReceiver and unregisterReceiver are
     * paired there around a try/finally.
     */
    private final SuperSafeBroadcastReceiver wifiReceiver = new WifiBroadcastReceiver();

    private SimpleIState initState = new InitState();
    private SimpleIState getNetworkState = new GetNetworkState();
    private SimpleIState enableNetworkState = new EnableNetworkState();
    private SimpleIState checkNetworkState = new CheckNetworkState();
    private SimpleIState endState = new EndState();

    /**
     * Saved configuration id of the target. GetNetworkState writes it and EnableNetworkState reads
     * it; a value of -1 sends the machine to EndState instead.
     */
    private int networkId;
    private String ssid;


    public ConnectWifiTask(String ssid) {
        this.ssid = ssid;
    }

    @Override
    public String getTag2() {
        return TAG;
    }

    /**
     * Returns 0 on success and 399012 when Wi-Fi is off at the start. It returns 399014 on a
     * timeout, a lost SSID or a failed final check, and 399013 for other WlanException failures.
     * Each exception path records the connect time and reports its own result code; the normal
     * path records through checkConnectResult.
     */
    public int doTask() {
        int ret = 0;
        RecordConnSSidMgr.recordConnectSsidStart(ssid);
        Logger.i(TAG,"doTask");
        try {
            setInitialState(initState);
            run3();
        } catch (WifiDisableException e1) {
            Logger.e(TAG, (Object)"doTask, wifi disable:399012");
            RecordConnSSidMgr.recordConnectApTime();
            RecordConnSSidMgr.recordConnectSsidResultWithReport("AP_10002",true);
            return 399012;
        } catch (ConnectWifiTimeOutException e2) {
            Logger.e(TAG, (Object)"doTask, connect wifi timeout:399014");
            RecordConnSSidMgr.recordConnectApTime();
            RecordConnSSidMgr.recordConnectSsidResultWithReport("AP_10008",false);
            return 399014;
        } catch (WlanException localWlanException) {
            Logger.e(TAG, (Object)"doTask, exception:399013");
            RecordConnSSidMgr.recordConnectApTime();
            RecordConnSSidMgr.recordConnectSsidResultWithReport("SC_00001",true);
            return 399013;
        }

        // Runs on every path that leaves the machine normally, including the shortcut taken when
        // GetNetworkState found no saved id; a false result removes the configuration for ssid and
        // returns 399014.
        if (!checkConnectResult()){
            WifiAdmin.getInstance().removeNetwork(ssid);
            return 399014;
        }
        return ret;
    }

    /**
     * Succeeds only when three things hold: the current SSID equals the target, the IP is
     * non-zero, and the http.proxyHost system property is empty. Example: the right SSID with IP 0
     * fails with the same report code as a wrong SSID. On success it records Wi-Fi info and stores
     * the IP in ConnectContext.
     */
    private boolean checkConnectResult() {
        RecordConnSSidMgr.recordConnectApTime();
        boolean ret = false;
        String currentSsid = WifiAdmin.getInstance().getCurrentSsid();
        if (!ssid.equals(currentSsid)){
            Logger.i(TAG, "connect ssid different");
            RecordConnSSidMgr.recordConnectSsidResultWithReport("AP_10009",false);
        }else {
            int ip = WifiAdmin.getInstance().getIpAddress();
            if (ip == 0){
                Logger.i(TAG, "connect ip is empty");
                RecordConnSSidMgr.recordConnectSsidResultWithReport("AP_10009",false);
            }else if (!TextUtils.isEmpty(System.getProperty("http.proxyHost"))) {
                Logger.i(TAG, "connect has proxy");
                RecordConnSSidMgr.recordConnectSsidResultWithReport("AP_10007",false);
            }else {
                RecordConnSSidMgr.recordWifiInfo();
                ret = true;

                ConnectContext.getInstance().setIpAddress(ip);
            }
        }
        return ret;
    }
    /**
     * 注册广播
     */
    private void registerReceiver() {
        // Listens for exactly the two actions WifiBroadcastReceiver acts on: connectivity changes
        // and Wi-Fi on/off changes.
        BroadcastUtils.registerReceiver(wifiReceiver, ConnectivityManager.CONNECTIVITY_ACTION, WifiManager.WIFI_STATE_CHANGED_ACTION);
    }

    /**
     * 取消注册广播
     */
    private void unregisterReceiver() {
        BroadcastUtils.unregisterReceiver(wifiReceiver);
    }

    /**
     * Throws WifiDisableException at once when Wi-Fi is off. If Wi-Fi is connected and either on
     * the target SSID or on a network that is not a saved configuration, it skips to EndState.
     * Otherwise it checks for abort and moves on to GetNetworkState.
     */
    class InitState implements SimpleIState {
        @Override
        public void execute() throws AbortException, WifiDisableException {
            Logger.i(TAG, "init state");
            if (!WifiAdmin.getInstance().isWifiEnabled()) {
                Logger.i(TAG, "connect, wifi is disabled");
                throw new WifiDisableException();
            }

            NetworkInfo networkInfo = ConnectivityAdmin.getInstance().getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo != null &&
                    NetworkInfo.State.CONNECTED == networkInfo.getState()) {
                String ssid = WifiAdmin.getInstance().getCurrentSsid();
                // The order of the checks matters: the empty check comes first, so a null current
                // SSID never reaches equals.
                boolean ssidOk = !TextUtils.isEmpty(ssid) && ssid.equals(ConnectWifiTask.this.ssid);
                // Either condition ends the machine here, but checkConnectResult still judges the
                // result. A connected, unconfigured network with another SSID therefore ends with
                // 399014 and removal of the target's configuration.
                if (ssidOk || !WifiAdmin.getInstance().isCurrentNetworkConfigured()) {
                    Logger.i(TAG, "ssid ok");
                    setFollowingState(endState);
                    return;
                }
            }

            CommonLogic.checkAbort();

            setFollowingState(getNetworkState);
        }
    }

    /**
     * Looks up the saved configuration id for the target SSID; with no saved configuration (-1)
     * enabling is skipped.
     */
    class GetNetworkState implements SimpleIState {

        @Override
        public void execute() {
            Logger.i(TAG, "get network state");
            networkId = WifiAdmin.getInstance().getNetworkId(ConnectWifiTask.this.ssid);
            if (networkId != -1) {
                setFollowingState(enableNetworkState);
            }else {
                setFollowingState(endState);
            }
        }
    }

    class EnableNetworkState implements SimpleIState {

        /**
         * Enables the network, then polls every 600 ms for up to 90 s. The wait ends when the
         * receiver reports a connect or Wi-Fi off, the target drops out of the scan results, or
         * abort is requested. Ending by time or by lost SSID throws ConnectWifiTimeOutException;
         * any other ending moves to CheckNetworkState.
         */
        @Override
        public void execute() throws AbortException, ConnectWifiTimeOutException {
            Logger.i(TAG, "enable network state");
            final long TWO_POINT_THREE_SECS = 2300L;
            final long THIRTY_ONE_SECS = 31000L;
            final long NINETY_SECS_UPPER_LIMIT = 90000L;

            boolean isTimeout = false;
            boolean isSsidLost = false;

            long timeStart = 0;
            long elapsed = 0;
            int adjustedStartCount = 0;
            int adjustedEnableNetworkCount = 1;

            // Cleared before enabling so that a true value left from an earlier run on this
            // instance cannot end the wait at once.
            ConnectWifiTask.this.continueRun = false;
            Logger.i(TAG, "enable network ret:" + WifiAdmin.getInstance().enableNetwork(networkId, true));

            timeStart = SystemClock.elapsedRealtime();
            ThreadUtils.sleep(500L);

            // Registration comes after the 500 ms pause, so broadcasts sent during that pause do
            // not set continueRun.
            registerReceiver();

            try {
                while (!ConnectWifiTask.this.continueRun) {
                    // The limit is tested before sleeping, so the last pass can leave elapsed
                    // somewhat above 90000 ms; the check after the loop still treats that as a
                    // timeout.
                    if (elapsed >= NINETY_SECS_UPPER_LIMIT) {
                        break;
                    }

                    Logger.i(TAG, "elapsed:" + elapsed + " mContinueRun:"
                            + ConnectWifiTask.this.continueRun);

                    ThreadUtils.sleep(600L);
                    elapsed = SystemClock.elapsedRealtime() - timeStart;

                    // adjustedStartCount starts at 0, so the first pass always scans; later scans
                    // fire as elapsed passes 2300, 4600, 6900 ms and so on. A slow pass that skips
                    // steps causes scans on consecutive passes until the count catches up.
                    if (elapsed > TWO_POINT_THREE_SECS * adjustedStartCount) {
                        adjustedStartCount++;
                        Logger.i(TAG, "c startS");
                        WifiAdmin.getInstance().startScan();
                    }

                    // Counting starts at 1, so enableNetwork is repeated once elapsed passes 31000
                    // ms and again past 62000 ms, both inside the 90 s limit.
                    if (elapsed > THIRTY_ONE_SECS * adjustedEnableNetworkCount) {
                        Logger.i(TAG, "re enable network");
                        adjustedEnableNetworkCount++;
                        WifiAdmin.getInstance().enableNetwork(networkId, true);
                    }

                    // With an empty ssid no scan result can match, so the very first pass already
                    // ends the wait as lost.
                    boolean ssidMatchedResult = false;
                    for (ScanResult result : WifiAdmin.getInstance().getScanResults()) {
                        if (!TextUtils.isEmpty(ssid)
                                && ssid.equals(WifiUtils.normalizeSsid(result.SSID))) {
                            ssidMatchedResult = true;
                            break;
                        }
                    }

                    // stop waiting when the target ssid is no longer in the scan results
                    if (ssidMatchedResult == false) {
                        Logger.i(TAG, "current ssid lost, return");
                        ConnectWifiTask.this.continueRun = true;
                        isSsidLost = true;
                    }

                    // An abort request only stops the loop; checkAbort, called after
                    // unregistering, decides what follows.
                    if (WifiInfoMgr.isAbortRequested()) {
                        ConnectWifiTask.this.continueRun = true;
                    }
                }

                // Timeout is judged from elapsed alone, not from why the loop stopped.
                if (elapsed >= NINETY_SECS_UPPER_LIMIT) {
                    isTimeout = true;
                    ConnectWifiTask.this.continueRun = true;
                }
            } finally {
                // Unregistering in finally keeps the receiver from staying registered if a call
                // inside the loop throws.
                unregisterReceiver();
            }
            // Runs before the timeout check, so an AbortException thrown here surfaces instead of
            // ConnectWifiTimeOutException.
            CommonLogic.checkAbort();

            if (isTimeout || isSsidLost) {
                throw new ConnectWifiTimeOutException();
            }

            setFollowingState(checkNetworkState);
            Logger.i(TAG, "enable network end");
        }
    }

    class CheckNetworkState implements SimpleIState {

        /**
         * The SSID is read only once, before the loop. The wait therefore ends only when Wi-Fi
         * stops being connected, when IP and speed are ready, or when checkAbort throws; there is
         * no time limit of its own. It always moves to EndState, leaving the verdict to
         * checkConnectResult.
         */
        @Override
        public void execute() throws AbortException {
            Logger.i(TAG, "check network state");
            boolean isConnectComplete = false;

            String currentSsid = WifiAdmin.getInstance().getCurrentSsid();
            boolean isWifiConnected = WifiAdmin.getInstance().isWifiConnected();
            int ip = WifiAdmin.getInstance().getIpAddress();
            int speed = WifiAdmin.getInstance().getLinkSpeed();
            // wait until the connection has an ip address and a link speed
            while (isWifiConnected && ConnectWifiTask.this.ssid.equals(currentSsid)) {
                isConnectComplete = ip != 0 && (speed > 0);
                if (isConnectComplete) {
                    break;
                }

                CommonLogic.checkAbort();
                ThreadUtils.sleep(10L);
                isWifiConnected = WifiAdmin.getInstance().isWifiConnected();
                ip = WifiAdmin.getInstance().getIpAddress();
                speed = WifiAdmin.getInstance().getLinkSpeed();
            }

            setFollowingState(endState);
        }
    }

    /**
     * Passes null as the following state; every path through the machine finishes here.
     */
    class EndState implements SimpleIState {
        @Override
        public void execute() {
            Logger.i(TAG, "end state");
            setFollowingState(null);
        }
    }

    /**
     * Only ever sets continueRun to true: on a connectivity change while Wi-Fi reports connected,
     * or on a Wi-Fi state change while Wi-Fi is disabled. A connect event does not check the SSID;
     * CheckNetworkState and checkConnectResult handle that.
     */
    class WifiBroadcastReceiver extends SuperSafeBroadcastReceiver {

        private WifiBroadcastReceiver() {
        }

        @Override
        public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
            Logger.d(TAG, "receive action:" + action);
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                boolean connect = WifiAdmin.getInstance().isWifiConnected();
                if (connect) {
                    ConnectWifiTask.this.continueRun = true;
                    Logger.i(TAG, "OR CA cRun: true");
                }
            }else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                boolean wifi = WifiAdmin.getInstance().isWifiEnabled();
                if (!wifi) {
                    ConnectWifiTask.this.continueRun = true;
                    Logger.i(TAG, "OR WCA cRun: true");
                }
            }
        }

        @Override
        public String getTag() {
            return TAG;
        }
    }
}
