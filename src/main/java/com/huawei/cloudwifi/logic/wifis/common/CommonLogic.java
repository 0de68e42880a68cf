/*
 * Static helpers shared by the Wi-Fi connection flow: work after connecting, reachability pings,
 * abort checks, building traffic-price requests, logging out the current session, filtering scan
 * results and reconnecting from stored history. They read and write state held in ConnectContext,
 * ConnectedContext, WifiInfoMgr and AuthorInfoMgr, so results depend on what the flow stored there
 * before the call. logoutConnected sleeps on the calling thread, and both ping methods issue
 * network requests on it.
 */
package com.huawei.cloudwifi.logic.wifis.common;

import android.net.wifi.ScanResult;
import android.text.TextUtils;

import com.huawei.cloudwifi.logic.wifis.author.AuthorUtils;
import com.huawei.cloudwifi.logic.wifis.author.BaseAuthor;
import com.huawei.cloudwifi.logic.wifis.author.baseinfo.BaseAuthorInfo;
import com.huawei.cloudwifi.logic.wifis.constants.WifiConstant;
import com.huawei.cloudwifi.logic.wifis.context.ConnectContext;
import com.huawei.cloudwifi.logic.wifis.context.ConnectedContext;
import com.huawei.cloudwifi.logic.wifis.data.AuthorInfoMgr;
import com.huawei.cloudwifi.logic.wifis.data.TrafficStaticMgr;
import com.huawei.cloudwifi.logic.wifis.data.WifiInfoMgr;
import com.huawei.cloudwifi.logic.wifis.exception.AbortException;
import com.huawei.cloudwifi.logic.wifis.request.trafficprice.TrafficPriceParams;
import com.huawei.cloudwifi.logic.wifis.task.SendLocationTask;
import com.huawei.cloudwifi.logic.wifis.task.TrafficStatsTask;
import com.huawei.cloudwifi.logic.wifis.task.log.LogTask;
import com.huawei.cloudwifi.util.WifiAdmin;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.base.common.util.SeqUtils;
import com.huawei.hiskytone.base.service.notify.NotifySwitch;
import com.huawei.hiskytone.base.service.util.gps.MyLocationUtils;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountInfo;
import com.huawei.hiskytone.cloudwifi.servicelogic.oppriossidinfo.OpPrioSsidLogic;
import com.huawei.hiskytone.cloudwifi.servicelogic.position.PositionProxy;
import com.huawei.hiskytone.cloudwifi.servicelogic.synservertime.request.PingRequest;
import com.huawei.hiskytone.cloudwifi.servicelogic.synservertime.request.PingResult;
import com.huawei.hiskytone.cloudwifi.servicelogic.trafficaccountinfo.dbmgr.TrafficAccountInfoManager;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.hicloud.base.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonLogic {
    public static void handleConnected() {
        // Only network id 1 triggers the market broadcast; other ids skip it.
        if (ConnectContext.getInstance().getNetworkId() == 1) {
            Logger.info("CommonLogic", "connected jump to market");
            BroadcastUtils.sendBroadcast("com.huawei.cloudwifi.jmptomarker");
        }
        if (NotifySwitch.getInstance().isLocationEnabled()) {
            // The listener is attached and the stored GPS value cleared before a new fix is
            // requested. sendLocation then runs on GlobalExecutor, not on the caller's thread.
            MyLocationUtils.getInstance().setLocationListener(SendLocationTask.getLocationListener());
            SendLocationTask.setGps(null);
            MyLocationUtils.getInstance().requestLocation();
            GlobalExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    SendLocationTask.getInstance().sendLocation();
                }
            });
        }
        // Log upload runs on every connect, whether or not location is enabled.
        LogTask.getInstance().uploadLogs();
    }

    public static boolean pingConnectedWifi(String connectedSsid) {
        String curSsid = WifiAdmin.getInstance().getSsid();
        // Pings only when Wi-Fi is connected to the SSID the caller expects; otherwise it returns
        // false without making a request.
        if (WifiAdmin.getInstance().isWifiConnected() && !TextUtils.isEmpty(curSsid) && curSsid.equals(connectedSsid)) {
            // The current time in milliseconds is a keyword the server must echo back. A null
            // reply or a different keyword counts as unreachable.
            String keyWord = "" + System.currentTimeMillis();
            PingResult pingResult = new PingRequest(keyWord, PositionProxy.getInstance().isLocationAvailable()).requestPing();
            if (pingResult != null && keyWord.equals(pingResult.getKeyword())) {
                return true;
            }
        }
        return false;
    }

    public static boolean pingNetwork(int timeout) {
        String keyWord = "" + System.currentTimeMillis();
        // Uses the same keyword echo check as pingConnectedWifi, but has no SSID precondition and
        // uses pingWithFallback.
        PingResult pingResult = new PingRequest(keyWord, PositionProxy.getInstance().isLocationAvailable()).pingWithFallback();
        if (pingResult == null || !keyWord.equals(pingResult.getKeyword())) {
            return false;
        }
        return true;
    }

    public static void checkAbort() throws AbortException {
        Logger.info("CommonLogic", "check abort:" + WifiInfoMgr.getServerFlag());
        // The flag is cleared before throwing, so one server abort request interrupts only the
        // first caller that checks it.
        if (WifiInfoMgr.getServerFlag()) {
            WifiInfoMgr.setServerFlag(false);
            throw new AbortException();
        }
    }

    public static TrafficPriceParams buildTrafficPriceParams(int oprType, int oprSubType) {
        // Marks a traffic request on TrafficStatsTask before the params are filled.
        TrafficStatsTask.getInstance().setRequestFlag(true);
        TrafficPriceParams params = new TrafficPriceParams();
        params.setOprType(oprType);
        params.setOprSubType(oprSubType);
        params.setTID(ConnectedContext.getInstance().getSessionId());
        params.setSn(WifiInfoMgr.getSn());
        params.setAID(AccountInfo.getAccountId());
        params.setSID(WifiInfoMgr.getSid());
        // Duration is WifiInfoMgr's stored end time minus its start time.
        params.setDuration(WifiInfoMgr.getEndTime() - WifiInfoMgr.getStartTime());
        params.setSsID(WifiInfoMgr.getSsid());
        // Account id, Wi-Fi type, account type and a time limit of 0 are set only when an escrow
        // account is in use; otherwise they keep TrafficPriceParams' defaults.
        if (ConnectedContext.getInstance().getEscrowAccount() != null) {
            params.setWID(ConnectedContext.getInstance().getEscrowAccount().getAccountId());
            params.setWType(ConnectedContext.getInstance().getEscrowAccount().getWifiType());
            params.setAType(ConnectedContext.getInstance().getEscrowAccount().getAccountType());
            params.setTimeLimit(0);
        }
        params.setTimestamp(System.currentTimeMillis());
        // traffic2 is sent as used flow and traffic1 as doubtful flow.
        params.setUsedFlow(TrafficStaticMgr.getTraffic2());
        params.setDoubtFlow(TrafficStaticMgr.getTraffic1());
        params.setOp(ConnectedContext.getInstance().getCarrierOperator().getOperator());
        params.setSerType(ConnectedContext.getInstance().getCarrierOperator().getServiceType());
        String cpVer0003 = TrafficAccountInfoManager.getTrafficInfo0003();
        int cpVer0005 = TrafficAccountInfoManager.getTrafficInfo0005();
        // The version is the 0003 string with the 0005 number appended, so "v1" and 5 give "v15".
        // It stays unset when the string is null or empty.
        if (!TextUtils.isEmpty(cpVer0003)) {
            params.setCPVer(cpVer0003 + cpVer0005);
        }
        params.setSupPush(1);
        return params;
    }

    public static void logoutConnected() {
        Logger.info("CommonLogic", "logout begin");
        BaseAuthorInfo baseAuthorInfo = ConnectedContext.getInstance().getAuthorInfo();
        if (baseAuthorInfo == null) {
            Logger.warn("CommonLogic", (Object) "logout auth info is null");
            return;
        }
        // The author is looked up by the stored info's auth type, so AuthorUtils returns the
        // cached instance that logged in.
        BaseAuthor<BaseAuthorInfo> author = AuthorUtils.getInstance().getAuthor(baseAuthorInfo.getAuthType());
        if (author == null) {
            Logger.warn("CommonLogic", (Object) "logout base author is null");
            return;
        }
        author.logout(baseAuthorInfo);
        int timeout = author.getLogoutTimeout();
        int i = 0;
        // Wait up to the logout timeout, one second per step, for the logout status
        while (!author.hasLogoutStatus()) {
            // i counts completed one-second sleeps. With a timeout of 40 the loop sleeps at most
            // 40 times, about 40 s, and leaves early once the listener sets a status.
            int nextCount = i + 1;
            if (i >= timeout) {
                break;
            }
            ThreadUtils.sleep(1000L);
            i = nextCount;
        }
        // Both an explicit failure and no answer in time end here. The connected session is then
        // serialized and saved to AuthorInfoMgr under its account id.
        if (!author.isLoggedOut()) {
            Logger.info("CommonLogic", "logout fail");
            AuthorInfoMgr.saveInfo(ConnectedContext.getInstance().getAccountId(), ConnectedContext.getInstance().serialize());
        }
        Logger.info("CommonLogic", "logout end");
    }

    public static List<ScanResult> getAvailableScanResults() {
        List<ScanResult> scanResults = WifiAdmin.getInstance().getSortedScanResults();
        List<ScanResult> availableList;
        if (scanResults.isEmpty()) {
            Logger.debug("CommonLogic", "scanResults is empty");
            availableList = new ArrayList(0);
            return availableList;
        }
        availableList = new ArrayList();
        for (ScanResult r : scanResults) {
            // Keeps only SSIDs that OpPrioSsidLogic knows and that have a signal level above -100,
            // in the sorted order WifiAdmin returned.
            if (OpPrioSsidLogic.getInstance().containsSsid(r.SSID) && r.level > -100) {
                availableList.add(r);
            }
        }
        return availableList;
    }

    public static boolean hasAvailableScanResults() {
        return !getAvailableScanResults().isEmpty();
    }

    public static boolean reconnectFromHistory(String ssid, String bssid) {
        // The check needs a stored record for this SSID and BSSID, but the context is restored
        // from the string stored under the SSID alone.
        if (AuthorInfoMgr.getAuthorInfo(ssid, bssid) == null) {
            Logger.info("CommonLogic", "no connected wifi history");
            return false;
        }
        Logger.info("CommonLogic", "have connected wifi history");
        if (ConnectedContext.getInstance().restore(AuthorInfoMgr.getInfoString(ssid))) {
            // A restored session gets a fresh session id and service type TWO.
            ConnectedContext.getInstance().setSessionId(SeqUtils.generateSeq());
            ConnectedContext.getInstance().setServiceType(WifiConstant.AuthorStatus.TWO.getValue());
            AuthorInfoMgr.checkErrInfo();
            return true;
        }
        // checkErrInfo runs whether or not the restore succeeded.
        AuthorInfoMgr.checkErrInfo();
        return false;
    }
}
