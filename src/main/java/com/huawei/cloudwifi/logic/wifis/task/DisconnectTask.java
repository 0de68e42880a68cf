/*
 * Tears down a carrier Wi-Fi session in a fixed order. First comes an optional billing logout,
 * then an optional Wi-Fi disconnect, then optional removal of the saved network, and finally state
 * reset and broadcasts. disconnect is synchronized on the singleton and always returns 0. Failures
 * are not retried here; a failed billing request is stored through ErrRecordTask and a Wi-Fi
 * mismatch through ErrLogoutTask. exitRollback is public so callers can leave rollback mode
 * without a full disconnect.
 */
package com.huawei.cloudwifi.logic.wifis.task;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.huawei.cloudwifi.logic.wifis.StaticConnectionChangeReceiver;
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
import com.huawei.hiskytone.base.common.sharedpreference.WlanSpManager;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.base.common.util.SeqUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.DateUtils;

/**
 * Disconnect task
 */
public class DisconnectTask {
    /**
     * Created lazily by getInstance under the class lock.
     */
    private static DisconnectTask instance = null;

    /**
     * get instance
     *
     * @return disconnect task instance
     */
    public static DisconnectTask getInstance() {
        synchronized (DisconnectTask.class) {
            if (instance == null) {
                instance = new DisconnectTask();
            }
            return instance;
        }
    }

    /**
     * disconnect
     *
     * @param isForceNetLogout force logout
     * @param isForceNetDis disconnect network
     * @param isRemoveNet whether need to remove network
     * @return 0 success
     */
    public synchronized int disconnect(boolean isForceNetLogout, boolean isForceNetDis, boolean isRemoveNet) {
        // SSID and connected flag are read before any step changes the shared state.
        String logoutSsid = WifiInfoMgr.getSsid();
        boolean isConnected = WifiInfoMgr.isConnected();
        Logger.info("DisconnectTask", "doTask b, isConnected:" + isConnected);

        // By default the carrier SSID is removed. It is replaced by the session SSID only when a
        // connected session exists.
        String removeSsid = CarrierOperatorContext.getInstance().getCarrierSsid();

        LogTask.getInstance().addLog("discon", DateUtils.getCurrentTime() + "|disconnect");

        // The logout steps run only with a known session SSID and a connected session. The
        // disconnecting flag set here stays true until finishDisconnect clears it.
        if ((!TextUtils.isEmpty(logoutSsid)) && isConnected) {
            WifiInfoMgr.setDisconnecting(true);

            if (isForceNetLogout) {
                // isForceNetLogout has no effect when no session is connected.
                disconnectNet();
            }

            // Re-read after disconnectNet, so the value reflects any change it made.
            removeSsid = WifiInfoMgr.getSsid();
        }

        // force disconnect wifi
        if (isForceNetDis) {
            // Runs whether or not a session was connected.
            disconnectWifi();
        }
        if (isRemoveNet) {
            WifiAdmin.getInstance().removeNetwork(removeSsid);
        }

        // Reached on every path, so the connecting and disconnecting flags and the connect state
        // are always reset before return.
        finishDisconnect();

        Logger.info("DisconnectTask", "doTask e");
        return 0;
    }

    /**
     * 执行断网任务
     */
    private void disconnectNet() {
        // Nothing is sent or recorded unless the operator connect state counts as connected.
        if (!WifiUtils.isConnectedState(ConnectedContext.getInstance().getOperatorInfo().getConnectState())) {
            return;
        }

        // 网络检测
        if (ConnectivityAdmin.getInstance().isNetworkAvailable()) {
            Logger.info("DisconnectTask", "disCon net ok");
            TrafficStatsTask.getInstance().updateTraffic(true);

            // Uses the same parameter factory as ContinueTrafficTask, with occasion 3 and market
            // task type 1.
            TrafficPriceParams request = CommonLogic.createTrafficPriceParams(3, 1);

            TrafficPriceResult result = new TrafficPriceRequest(request).executeSync();
            if ((result == null) || result.getResultCode().equals("2")) {
                Logger.info("DisconnectTask", "disCon 1.0 timeout");
                // The failed request is saved as an error record under this request's reqId.
                ErrRecordTask.getInstance().saveRecord(request.getBase().getReqID());
            } else {
                if (!result.isSuccess()) {
                    Logger.debug("DisconnectTask", " err: " + result.getResultCode());
                }
            }

            // Limit info is applied whenever present, including on non-success replies.
            if ((null != result) && (null != result.getLimitInfo())) {
                WifiInfoMgr.setAccountLimit(result.getLimitInfo().getAccountLimit());
            }
        } else {
            Logger.info("DisconnectTask", "disCon net ng");
            // No request was sent, so a newly generated sequence is used as the record's reqId.
            ErrRecordTask.getInstance().saveRecord(SeqUtils.generateSeq());
        }
    }

    /**
     * 执行断开wifi任务
     */
    private void disconnectWifi() {
        // Wifi检测
        NetworkInfo wifiNetInfo = ConnectivityAdmin.getInstance()
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A null network info is treated the same as a Wi-Fi network that is not connected.
        if ((wifiNetInfo != null) && (NetworkInfo.State.CONNECTED == wifiNetInfo.getState())) {
            WifiAdmin wifiAdmin = WifiAdmin.getInstance();
            // 注销已连接的wifi，则清除上网认证缓存
            if (wifiAdmin.getSsid().equals(WifiInfoMgr.getSsid())
                    && (ConnectedContext.getInstance().getNetworkId() == wifiAdmin.getNetworkId())) {
                // Same SSID and network ID means the device is on the session's own network, so
                // only the auth cache is cleared.
                Logger.info("DisconnectTask", "disCon same");
                CommonLogic.clearAuthCache();
            } else {
                Logger.info("DisconnectTask", "disCon diff");
                // Records the session's SSID and BSSID so ErrLogoutTask can log out later; this
                // does nothing if the session is no longer connected.
                ErrLogoutTask.getInstance().saveErrRecord();
            }
        } else {
            Logger.info("DisconnectTask", "disCon not wifi");
            ErrLogoutTask.getInstance().saveErrRecord();
        }
    }

    private void finishDisconnect() {
        // The request timer is stopped before the flags and connect state are cleared.
        StaticConnectionChangeReceiver.stopRequestTime();
        // 状态清理
        WifiInfoMgr.setDisconnecting(false);
        WifiInfoMgr.setConnecting(false);

        WifiInfoMgr.resetConnectState();

        // 发送注销广播
        BroadcastUtils.sendBroadcast("broadcast_disconnect_wlan_service");
        // 退出回退操作
        exitRollback();
    }

    /**
     * exitRollback
     */
    public void exitRollback() {
        // Every side effect below happens only while in rollback; otherwise the call does nothing.
        if (WifiInfoMgr.isInRollback()) {
            WifiInfoMgr.setRollback(false);
            WifiInfoMgr.setRollbackStarted(false);
            Logger.info("DisconnectTask", "disCon rb exit");
            // 发送注销广播
            WlanSpManager
                    .getInstance()
                    .put(
                            "wifi_logout_rev",
                            Boolean.valueOf(true));
            // The preference is written before the broadcast, so receivers that read it see true.
            BroadcastUtils.sendBroadcast("wifi_logout_result_broadcast");
        }
    }
}
