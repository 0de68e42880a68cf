/*
 * Decides whether the device has usable connectivity before an account is fetched, and records the
 * outcome through RecordGetAccountMgr. doCheck returns 399002 at once when ConnectivityAdmin
 * reports no network. Otherwise checkWifiConnection first tries checkCurrentSsid, which accepts
 * GPRS or validates the current SSID. If that is undecided, it waits in one-second steps for Wi-Fi
 * or mobile data to reach CONNECTED. Wi-Fi that reaches CONNECTED is confirmed by pinging its
 * SSID, and a failed ping disables the current network.
 */
package com.huawei.cloudwifi.logic.wifis.task;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.Nullable;

import com.huawei.cloudwifi.logic.wifis.common.CommonLogic;
import com.huawei.cloudwifi.report.records.RecordGetAccountMgr;
import com.huawei.cloudwifi.util.ConnectivityAdmin;
import com.huawei.cloudwifi.util.WifiAdmin;
import com.huawei.cloudwifi.util.WifiUtils;
import com.huawei.hiskytone.cloudwifi.servicelogic.oppriossidinfo.OpPrioSsidLogic;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.NetworkUtils;

public final class CheckTask {
    private static final String TAG = "CheckTask";

    /**
     * Returns 0, 301001, 399002 or 399003. Each nonzero code gets a matching RecordGetAccountMgr
     * result, while 0 from checkWifiConnection is not recorded here.
     */
    public int doCheck() {
        Logger.d(TAG, "doTask b");
        RecordGetAccountMgr.recordGetAccountStart();
        int result;
        if (!ConnectivityAdmin.getInstance().isNetworkConnected()) {
            result = 399002;
            Logger.d(TAG, "doTask e 399002");
            RecordGetAccountMgr.recordGetAccountResult("SC_10001", true);
        } else {
            result = checkWifiConnection();

            switch (result) {
                case 301001:
                    RecordGetAccountMgr.recordGetAccountResultDetail("0", "ok_ga_0001", false);
                    break;
                case 399002:
                    RecordGetAccountMgr.recordGetAccountResult("SC_10001", true);
                    break;
                case 399003:
                    RecordGetAccountMgr.recordGetAccountResult("SC_10002", true);
                    break;
                default:
                    break;
            }
            Logger.d(TAG, "doTask e");
        }
        return result;
    }

    /**
     * Returns early when checkCurrentSsid settles the case. Otherwise it waits two seconds, checks
     * the Wi-Fi state and then mobile data. An interrupt during any sleep, including those inside
     * waitForConnected, yields 399002.
     */
    private int checkWifiConnection() {
        Logger.i(TAG, "chk b");
        Integer result = checkCurrentSsid();
        if (result != null) {
            return result;
        }

        try {
            Thread.sleep(2000);
            NetworkInfo wifiInfo = ConnectivityAdmin.getInstance().getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            Integer wifiResult = resolveByNetworkState(wifiInfo);
            if (wifiResult != null) {
                return wifiResult;
            }

            NetworkInfo mobileInfo = ConnectivityAdmin.getInstance().getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            int mobileState = ConnectivityAdmin.getInstance().getMobileDataStatus();
            // sleepTime starts at 1 and both loops stop at 10, so there are at most nine
            // one-second waits.
            int sleepTime = 1;
            // With mobile state -1 the code waits only while the mobile link stays CONNECTING. Any
            // other state falls to the loop below, which waits only while the state is 1 and the
            // link is not CONNECTED.
            if (mobileState == -1) {
                // Wait while the cellular link is still connecting
                while (mobileInfo != null && NetworkInfo.State.CONNECTING == mobileInfo.getState()
                    && sleepTime < 10) {
                    sleepTime++;
                    Thread.sleep(1000);
                    mobileInfo = ConnectivityAdmin.getInstance().getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    // Wi-Fi that comes up during the wait takes priority and is checked by ping
                    // instead of mobile data.
                    if (NetworkUtils.isWifiConnected(ContextUtils.getContext())) {
                        return verifySsid();
                    }
                }
                return evaluateResult(sleepTime, mobileInfo);
            }

            boolean isConnected = isConnected(mobileInfo);
            // The body refreshes mobileState and isConnected on each pass, so a state change away
            // from 1 or a connection ends the wait early.
            while (mobileState == 1 && !isConnected
                && sleepTime < 10) {
                sleepTime++;
                Thread.sleep(1000);
                mobileInfo = ConnectivityAdmin.getInstance().getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                mobileState = ConnectivityAdmin.getInstance().getMobileDataStatus();
                isConnected = mobileInfo != null && NetworkInfo.State.CONNECTED == mobileInfo.getState();
                if (NetworkUtils.isWifiConnected(ContextUtils.getContext())) {
                    return verifySsid();
                }
            }

            result = evaluateResult(sleepTime, mobileInfo);
        } catch (InterruptedException e) {
            result = 399002;
            Logger.e(TAG, " exception:" + e.getMessage());
            Logger.d(TAG, "chk other 399002");
        }
        return result;
    }

    /**
     * Returns null when the Wi-Fi info is absent or in a state other than CONNECTED or CONNECTING,
     * so the caller moves on to mobile data.
     */
    @Nullable
    private Integer resolveByNetworkState(NetworkInfo apInfo) throws InterruptedException {
        if (apInfo != null &&
            NetworkInfo.State.CONNECTED == apInfo.getState()) {
            return verifySsid();
        } else if (apInfo != null &&
            NetworkInfo.State.CONNECTING == apInfo.getState()) {
            return waitForConnected(apInfo);
        }
        return null;
    }

    private boolean isConnected(NetworkInfo mobileInfo) {
        return mobileInfo != null && NetworkInfo.State.CONNECTED == mobileInfo.getState();
    }

    private int evaluateResult(int sleepTime, NetworkInfo mobileInfo) {
        int result;
        // A count of 10 is treated as a timeout even if the link connected on the last wait. For
        // example, nine sleeps bring sleepTime from 1 to 10 and give 399002 regardless of the
        // state.
        if (sleepTime >= 10) {
            result = 399002;
            Logger.d(TAG, "chk 3.4.2.0 399002");
        } else if (mobileInfo != null && NetworkInfo.State.CONNECTED == mobileInfo.getState()) {
            result = 0;
            Logger.d(TAG, "chk 3.4.2.1 ok");
        } else {
            result = 399002;
            Logger.d(TAG, "chk 3.4.2.1 399002");
        }
        return result;
    }

    /**
     * Returns null when undecided, meaning a non-GPRS network whose SSID fails the ping, after
     * which networks are disabled through forgetNetwork. GPRS returns 0 without looking at Wi-Fi.
     */
    @Nullable
    private Integer checkCurrentSsid() {
        Integer result = null;
        if (ConnectivityAdmin.getInstance().isGprsNetwork()) {
            Logger.d(TAG, "chk 2 ok");
            result = 0;
        } else {
            String ssid = WifiAdmin.getInstance().getSsid();
            if (CommonLogic.pingConnectedWifi(ssid)) {
                result = checkPriorityOperator(ssid);
            } else {
                forgetNetwork();
            }
        }
        return result;
    }

    /**
     * Polls Wi-Fi up to nine times. If the info becomes null the loop stops early and the ping
     * decides. When i reaches 10 it returns 399002 without a ping, even if the link just
     * connected.
     */
    private int waitForConnected(NetworkInfo wifiInfo) throws InterruptedException {
        int result;
        int i = 1;
        while (wifiInfo != null && NetworkInfo.State.CONNECTED != wifiInfo.getState()
            && i < 10) {
            i++;
            Thread.sleep(1000);
            wifiInfo = ConnectivityAdmin.getInstance().getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        }
        if (i >= 10) {
            result = 399002;
            Logger.d(TAG, "chk 3.4.1.1.0 399002");
        } else if (CommonLogic.pingConnectedWifi(WifiAdmin.getInstance().getSsid())) {
            result = 0;
            Logger.d(TAG, "chk 3.4.1.1.1 ok");
        } else {
            result = 399002;
            Logger.d(TAG, "chk 3.4.1.1.1 399002");
            WifiAdmin.getInstance().disableCurrentNetwork();
        }
        return result;
    }

    private int verifySsid() {
        int result;
        if (CommonLogic.pingConnectedWifi(WifiAdmin.getInstance().getSsid())) {
            result = 0;
            Logger.d(TAG, "chk 3.4.1.0 ok ");
        } else {
            result = 399002;
            Logger.d(TAG, "chk 3.4.1.0 399002");
            WifiAdmin.getInstance().disableCurrentNetwork();
        }
        return result;
    }

    /**
     * Runs after the current SSID fails the ping. Open networks are disabled in both branches, and
     * a current network that is not open is also disabled first.
     */
    private void forgetNetwork() {
        if (WifiAdmin.getInstance().isCurrentNetworkOpen()) {
            Logger.i(TAG, "chk forget");
            WifiAdmin.getInstance().disableOpenNetworks();
        } else {
            WifiAdmin.getInstance().disableCurrentNetwork();
            WifiAdmin.getInstance().disableOpenNetworks();
            Logger.d(TAG, "chk 3.3.0 ");
        }
    }

    /**
     * An SSID listed by OpPrioSsidLogic gives 399003, unless CommonLogic.reconnectFromHistory
     * succeeds for this SSID and the IP string from WifiUtils.ipToString, which raises the result
     * to 301001. An unlisted SSID returns 0.
     */
    private int checkPriorityOperator(String ssid) {
        int result;
        if (OpPrioSsidLogic.getInstance().containsSsid(ssid)) {
            result = 399003;
            Logger.d(TAG, "chk 3.2.0 399003");
            if (CommonLogic.reconnectFromHistory(ssid, WifiUtils.ipToString(WifiAdmin.getInstance().getIpAddress()))) {
                result = 301001;
            }
        } else {
            result = 0;
            Logger.d(TAG, "chk 3.2.1 ok");
        }
        return result;
    }

}
