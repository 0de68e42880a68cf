/*
 * Manages a Wi-Fi session that is already established, deciding on each call whether to keep it,
 * extend its time or log out. Session facts come from WifiInfoMgr: connected minutes, time slice,
 * threshold, host SSID and login flag. ConnectedContext holds the auth type and the IP recorded
 * for the session. handleRequestTime re-arms or stops the request timer through
 * StaticConnectionChangeReceiver. handleNetworkChange only arms a one-minute timer, which
 * handleState cancels before checking the network. The public int methods return 0 when the
 * session is kept and 599000 otherwise.
 */
package com.huawei.cloudwifi.logic.wifis.task;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.text.TextUtils;

import com.huawei.cloudwifi.logic.wifis.StaticConnectionChangeReceiver;
import com.huawei.cloudwifi.logic.wifis.WifiLogic;
import com.huawei.cloudwifi.logic.wifis.common.CommonLogic;
import com.huawei.cloudwifi.logic.wifis.context.CarrierOperatorContext;
import com.huawei.cloudwifi.logic.wifis.context.ConnectedContext;
import com.huawei.cloudwifi.logic.wifis.data.WifiInfoMgr;
import com.huawei.cloudwifi.logic.wifis.request.trafficprice.TrafficPriceParams;
import com.huawei.cloudwifi.logic.wifis.request.trafficprice.TrafficPriceRequest;
import com.huawei.cloudwifi.logic.wifis.request.trafficprice.TrafficPriceResult;
import com.huawei.cloudwifi.logic.wifis.task.log.LogTask;
import com.huawei.cloudwifi.util.ConnectivityAdmin;
import com.huawei.cloudwifi.util.WifiAdmin;
import com.huawei.cloudwifi.util.WifiUtils;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.base.common.util.SeqUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.DateUtils;

/**
 * do something for connect state such as doubletime, onemintime disconnect is
 * different
 * .
 */
// SUPPRESS CHECKSTYLE
public class ConnectedHandleTask {

    /** TAG. */
    private static final String TAG = "ConnectedHandleTask";

    /**
     * m Instance.
     */
    private static ConnectedHandleTask sInstance = null;

    /**
     * get Instance.
     * 
     * @return Instance
     */
    public static ConnectedHandleTask getInstance() {
        // Lazy creation under the class lock yields one shared instance, so the synchronized
        // methods all serialize on that one object.
        synchronized (ConnectedHandleTask.class) {
            if (ConnectedHandleTask.sInstance == null) {
                ConnectedHandleTask.sInstance = new ConnectedHandleTask();
            }
            return ConnectedHandleTask.sInstance;
        }
    }

    /**
     * handleNetworkChange.
     */
    public void handleNetworkChange() {
        NetworkHandler.checkNetwork();
    }

    /**
     * hndDoubleTime.
     * 
     * @param isNearEnd boolean
     * @return int
     */
    public synchronized int handleRequestTime(final boolean isNearEnd) {
        // The do/while(false) lets each branch break out with ret already set. 599000 remains the
        // result for three exits: not connected, requestNotToServer, and final logout.
        int ret = 599000;
        do {
            if (!WifiInfoMgr.isConnected()) {
                Logger.e(TAG, (Object) "hndtime err");
                StaticConnectionChangeReceiver.stopRequestTime();
                ret = 599000;
                break;
            }

            // Minutes are refreshed before they are read, so the comparisons below use the current
            // count.
            WifiInfoMgr.updateConnectedMinutes();
            int timeSlice = WifiInfoMgr.getTimeSlice();
            int timeoutCount = WifiInfoMgr.getTimeThreshold();
            int connectedMinutes = WifiInfoMgr.getConnectedMinutes();
            Logger.i(TAG, "hndtime t:" + timeSlice + ":th:" + timeoutCount
                    + ":ct:" + connectedMinutes);

            // check whether addtion time need to be added
            if (isNearEnd || isTimeSliceNearEnd()) {
                ret = handleContinueTraffic();
                break;
            }

            // Example: timeSlice 30 with connectedMinutes 29 takes this branch; 28 falls through
            // to handleAuthType, and 30 or more reaches the logout path.
            if (connectedMinutes + 1 == timeSlice) {
                // continue service
                Logger.i(TAG, "hndtime r next");
                StaticConnectionChangeReceiver.startRequestTime(false);
                ret = 0;
                break;
            }

            if (connectedMinutes < timeSlice) {
                ret = handleAuthType();
                break;
            }

            // logout
            Logger.i(TAG, "hndtime logout");
            LogTask.getInstance().writeLog(
                    "discon",
                    DateUtils.getCurrentTime() + "|" + timeSlice
                            + " timeslice out");

            // Slice and minutes are read again after requestTraffic. If the slice now exceeds the
            // minutes, for example 60 against 31, the timer is re-armed and 0 returned.
            String timeoutDes = ContinueTrafficTask.getInstance()
                    .requestTraffic(2);
            int timeSlice2 = WifiInfoMgr.getTimeSlice();
            int timeSlice3 = WifiInfoMgr.getConnectedMinutes();

            // requestNotToServer ends with a DisconnectTask disconnect and a result of 599000.
            if ("requestNotToServer".equals(timeoutDes)) {
                DisconnectTask.getInstance().disconnect(true, true, true);
                break;
            }

            if (timeSlice3 < timeSlice2) {
                StaticConnectionChangeReceiver.startRequestTime(false);
                ret = 0;
                break;
            }

            StaticConnectionChangeReceiver.stopRequestTime();
            logout();
        } while (false);

        return ret;
    }

    /**
     * shouldRetry is checked before isServiceLost, so a value matching both re-arms the timer with
     * true rather than logging out. Only service loss returns 599000.
     */
    private int handleContinueTraffic() {
        int ret = 0;
        Logger.i(TAG, "hndtime continue");
        final String timeoutDes = ContinueTrafficTask.getInstance()
                .requestTraffic(2);
        if (ContinueTrafficTask.shouldRetry(timeoutDes)) {
            StaticConnectionChangeReceiver.startRequestTime(true);
        }
        else if (ContinueTrafficTask.isServiceLost(timeoutDes)) {
            logout();
            ret = 599000;
        }
        else {
            StaticConnectionChangeReceiver.startRequestTime(false);
        }
        return ret;
    }

    /**
     * Traffic auth types refresh traffic stats and re-arm the timer; any other auth type
     * disconnects and returns 599000.
     */
    private int handleAuthType() {
        int ret = 0;
        String authType = ConnectedContext.getInstance().getAuthContext().getAuthType();
        if (WifiUtils.isTrafficAuthType(authType)) {
            TrafficStatsTask.getInstance().update(true);
            StaticConnectionChangeReceiver.startRequestTime(false);
        }
        else {
            Logger.e(TAG, (Object) "auth type is null, exception");
            DisconnectTask.getInstance().disconnect(true, true, true);
            ret = 599000;
        }
        return ret;
    }

    /**
     * hndstate.
     * 
     * @param reason String
     * @param type int
     * @return int
     */
    public synchronized int handleState(final String reason, final int type) {
        // Holds this instance's lock and then StateHandler's class lock, so it is serialized with
        // handleRequestTime as well as with other handleState calls.
        return StateHandler.handleState(reason, type);
    }

    static class StateHandler {
        /**
         * Refreshes traffic stats and cancels the one-minute timer first, then picks a case: no
         * network, Wi-Fi with changed SSID or IP, Wi-Fi on the same SSID, or a non-Wi-Fi network.
         * Only a same-SSID pass where handleSameSsid returns 0 returns 0 and skips the cleanup at
         * the end. A session not marked connected returns 599000 with no cleanup.
         */
        private static synchronized int handleState(final String reason, final int type) {
            int ret = 599000;
            Logger.d(TAG, "hndr begin");
            TrafficStatsTask.getInstance().update(true);
            StaticConnectionChangeReceiver.cancelOneMinuteTime();

            if (!WifiInfoMgr.isConnected()) {
                Logger.i(TAG, "hndr 2.0 disconnected!");
                ret = 599000;
                return ret;
            }

            if (!ConnectivityAdmin.getInstance().isNetworkAvailable()) {
                // no net
                LogTask.getInstance().writeLog(
                        "discon",
                        DateUtils.getCurrentTime() + "|" + reason + " no net");
                Logger.i(TAG, "hndr 3.0 no net!");
                ErrRecordTask.getInstance().record(SeqUtils.generateSeq());
                ErrLogoutTask.getInstance().start();
            }
            else if (ConnectivityAdmin.getInstance().isWifiActive()) {
                Logger.i(TAG, "hndr 3.1 wifi");

                String ssid = WifiAdmin.getInstance().getCurrentSsid();

                // The IP compared is the one stored in ConnectedContext, so a new address on the
                // same SSID is handled like a network change.
                if ((!ssid.equals(WifiInfoMgr.getHostInfo()))
                        || ConnectedContext.getInstance().getIpAddress() != WifiAdmin.getInstance().getIpAddress()) {
                    // ssid or ip changed
                    Logger.i(TAG, "hndr net diff");
                    LogTask.getInstance().writeLog(
                            "discon",
                            DateUtils.getCurrentTime() + "|" + reason
                                    + " ssid ip chang ");
                    ErrRecordTask.getInstance().record(SeqUtils.generateSeq());
                    ErrLogoutTask.getInstance().start();
                }
                else {
                    // same ssid
                    if (handleSameSsid(reason, type) == 0) {
                        return 0;
                    }
                }
            }
            else {
                handleGprsNotWifi(reason);
            }

            // Every non-zero path reaches this removal and broadcast, including same-SSID failures
            // that already ran doLogout.
            WifiAdmin.getInstance().removeNetwork(WifiInfoMgr.getHostInfo());
            BroadcastUtils.sendBroadcast("broadcast_disconnect_wlan_service");
            Logger.i(TAG, "hndr end");

            return ret;
        }

        /**
         * For traffic auth types, records the request id when the price request returns null or
         * result code "2". ErrLogoutTask starts in every case, whatever the auth type.
         */
        private static void handleGprsNotWifi(final String reason) {
            // 3.3.gprs chang wifi
            LogTask.getInstance().writeLog(
                    "discon",
                    DateUtils.getCurrentTime() + "|" + reason + " gprs not wifi");

            String authType = ConnectedContext.getInstance().getAuthContext().getAuthType();
            if (WifiUtils.isTrafficAuthType(authType)) {
                TrafficPriceParams trafficParam = CommonLogic.buildTrafficPriceParams(
                        3, 1);

                TrafficPriceResult trafficRet = new TrafficPriceRequest(
                        trafficParam).request();

                if (trafficRet == null || trafficRet.getResultCode().equals("2")) {
                    Logger.i(TAG, "hndr 3.3.1 timeout");
                    ErrRecordTask.getInstance().record(
                            trafficParam.getBase().getReqID());
                }
            }
            ErrLogoutTask.getInstance().start();
        }

        /**
         * Returns 0 to keep the session and -1 after doLogout. A failed ping logs out at once.
         * Otherwise requestTraffic(type) is always called and its outcome judged by minutes: below
         * the slice anything but service loss keeps the session, and at or above it only "000000"
         * does.
         */
        private static int handleSameSsid(final String reason, final int type) {
            int ret = -1;
            Logger.i(TAG, "hndr 3.2 same");

            final String authContextType = ConnectedContext.getInstance().getAuthContext().getAuthType();
            if (!CommonLogic.pingNetwork(authContextType)) {
                Logger.i(TAG, "hndr 2.2.2 net err");
                LogTask.getInstance().writeLog(
                        "discon",
                        DateUtils.getCurrentTime() + "|" + reason + " net err");
                ErrRecordTask.getInstance().record(SeqUtils.generateSeq());
                ConnectedHandleTask.doLogout();
                return ret;
            }

            Logger.i(TAG, "hndr 3.2.1 net ok");
            WifiInfoMgr.updateConnectedMinutes();
            int connectedMinutes = WifiInfoMgr.getConnectedMinutes();
            int timeSlice = WifiInfoMgr.getTimeSlice();

            Logger.i(TAG, "hndr 3.2.1.1 c<t");
            Logger.i(TAG, "hndr t adjust");

            String timeoutDes = ContinueTrafficTask.getInstance().requestTraffic(type);
            if (connectedMinutes < timeSlice) {
                if (!ContinueTrafficTask.isServiceLost(timeoutDes)) {
                    Logger.i(TAG, "hndr 3.2.1.2");
                    ret = 0;
                }
                else {
                    Logger.i(TAG, "hndr s lost");
                    LogTask.getInstance().writeLog("discon",
                                    DateUtils.getCurrentTime() + "|" + reason + " c<t resume "
                                            + timeoutDes);
                    ConnectedHandleTask.doLogout();
                }
            }
            else {
                if ("000000".equals(timeoutDes)) {
                    Logger.i(TAG, "hndr 3.2.1.3");
                    ret = 0;
                }
                else {
                    // For requestNotToServer, the continue-traffic request id is recorded as an
                    // error before logging out.
                    if ("requestNotToServer".equals(timeoutDes)) {
                        ErrRecordTask.getInstance().record(
                                ContinueTrafficTask.getInstance().getRequestId());
                    }

                    LogTask.getInstance().writeLog(
                            "discon",
                            DateUtils.getCurrentTime() + "|" + reason
                                    + " c>t resume " + timeoutDes);
                    ConnectedHandleTask.doLogout();
                }
            }

            return ret;
        }
    }


    static class NetworkHandler {
        /**
         * Arms the one-minute timer only while the session is marked connected and isLoginFlag is
         * false. It also needs Wi-Fi to be disconnected, or its SSID or IP to differ from the
         * session's. This method never disarms the timer.
         */
        public static void checkNetwork() {
            NetworkInfo info = ConnectivityAdmin.getInstance().
                    getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            boolean b = info != null && NetworkInfo.State.CONNECTED == info.getState();
            String ssid = WifiAdmin.getInstance().getCurrentSsid();
            int ip = WifiAdmin.getInstance().getIpAddress();
            Logger.i(TAG, "hndnet b:" + b);
            Logger.i(TAG, "hndnet iset:" + WifiInfoMgr.isLoginFlag());
            if ((!b || !WifiInfoMgr.getHostInfo().equals(ssid)
                    || ConnectedContext.getInstance().getIpAddress() != ip)
                    && WifiInfoMgr.isConnected()) {
                if (!WifiInfoMgr.isLoginFlag()) {
                    Logger.i(TAG, "hndnet s oneMinute");
                    StaticConnectionChangeReceiver.startOneMinuteTime();
                }
            }
        }
    }

    /**
     * Applies only to traffic auth types. Time since connect start is rounded to minutes, rounding
     * up when the remainder exceeds 40 s: 105 s gives 2 and 100 s gives 1. It is true when that
     * count is below the slice and within the threshold (strictly) or within 6 minutes of it.
     * Example: slice 30 with threshold 3 gives 24 to 29, and threshold 10 gives 21 to 29.
     */
    private static boolean isTimeSliceNearEnd() {
        boolean ret = false;
        boolean isConnectTrafficAuthType = WifiUtils.isTrafficAuthType(ConnectedContext.getInstance().getAuthContext()
                .getAuthType());

        do {
            if (!isConnectTrafficAuthType) {
                break;
            }
            final long ONE_MINUTE = 60 * 1000L;
            final long FORTY_SECONDS = 40 * 1000L;
            final long pastedTime = SystemClock.elapsedRealtime() - WifiInfoMgr.getConnectStartTime();
            long pastedMin = pastedTime / ONE_MINUTE;
            if (pastedTime % ONE_MINUTE > FORTY_SECONDS) {
                ++pastedMin;
            }

            final int ct = WifiInfoMgr.getTimeSlice();
            final int th = WifiInfoMgr.getTimeThreshold();
            if (pastedMin + th > ct &&
                    pastedMin < ct) {
                Logger.i(TAG, "ISNSCR true");
                ret = true;
                break;
            }

            if (pastedMin < ct &&
                    pastedMin + 6 >= ct) {
                Logger.i(TAG, "ISNSCR true");
                ret = true;
                break;
            }

            Logger.i(TAG, "ISNSCR false");
        } while (false);
        return ret;
    }

    /**
     * logout.
     */
    private static void logout() {
        // Logs out, removes the host SSID's saved network and broadcasts the disconnect; unlike
        // doLogout, it leaves WifiInfoMgr state as it is.
        Logger.i(TAG, "logout");
        CommonLogic.logoutConnected();
        WifiAdmin.getInstance().removeNetwork(WifiInfoMgr.getHostInfo());
        BroadcastUtils.sendBroadcast("broadcast_disconnect_wlan_service");
    }
    
    /**
     * Removes the host SSID when a non-empty one is known and the session is connected, and
     * otherwise the carrier operator's SSID host. The disconnecting flag is set before the status
     * notification and stays true until clearConnectionState resets it after logout and removal.
     */
    private static void doLogout() {
        String hostInfo = WifiInfoMgr.getHostInfo();
        boolean isConnected = WifiInfoMgr.isConnected();
        Logger.i(TAG, "doLogout begin, isConnected:" + isConnected);
        String ssidHost = CarrierOperatorContext.getInstance().getSsidHost();

        if (!TextUtils.isEmpty(hostInfo) && isConnected) {
            ssidHost = WifiInfoMgr.getHostInfo();
        }

        WifiInfoMgr.setDisconnecting(true);
        WifiLogic.getInstance().notifyStatus(501001);

        CommonLogic.logoutConnected();
        WifiAdmin.getInstance().removeNetwork(ssidHost);

        clearConnectionState();
        
    }
    
    /**
     * Stops the request timer, resets the disconnecting and account flags, clears WifiInfoMgr
     * through clearAll2, and only then broadcasts the disconnect.
     */
    private static void clearConnectionState() {
        StaticConnectionChangeReceiver.stopRequestTime();
        WifiInfoMgr.setDisconnecting(false);
        WifiInfoMgr.setAccountFlag(false);
        WifiInfoMgr.clearAll2();
        BroadcastUtils.sendBroadcast("broadcast_disconnect_wlan_service");
    }
}
