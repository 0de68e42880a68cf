/*
 * Opens a charging session for the connected Wi-Fi account, optionally preceded by a TrafficPrice
 * request to the server. doTask calls runTask, which decides from the carrier operator's Wi-Fi
 * state whether requestTrafficPrice must run first. requestTrafficPrice builds its parameters with
 * buildPriceParams, executes the request and maps the reply through handleResult to 0 or a 399xxx
 * code. Only on 0 does runTask go on to update WifiInfoMgr flags, broadcast the connection and
 * take a traffic reading. The trace buffer is shared state across these methods, reset on each run
 * and saved as one log line.
 */
package com.huawei.cloudwifi.logic.wifis.task;

import android.os.SystemClock;
import android.text.TextUtils;

import com.huawei.cloudwifi.logic.wifis.StaticConnectionChangeReceiver;
import com.huawei.cloudwifi.logic.wifis.common.CommonLogic;
import com.huawei.cloudwifi.logic.wifis.context.ConnectContext;
import com.huawei.cloudwifi.logic.wifis.context.ConnectedContext;
import com.huawei.cloudwifi.logic.wifis.context.WifiAccountContext;
import com.huawei.cloudwifi.logic.wifis.data.WifiAccountMgr;
import com.huawei.cloudwifi.logic.wifis.data.WifiInfoMgr;
import com.huawei.cloudwifi.logic.wifis.proxy.WifiLogicExtendProxy;
import com.huawei.cloudwifi.logic.wifis.request.trafficprice.TrafficPriceParams;
import com.huawei.cloudwifi.logic.wifis.request.trafficprice.TrafficPriceRequest;
import com.huawei.cloudwifi.logic.wifis.request.trafficprice.TrafficPriceResult;
import com.huawei.cloudwifi.logic.wifis.task.log.LogTask;
import com.huawei.cloudwifi.report.records.RecordStartSessionMgr;
import com.huawei.cloudwifi.util.WifiAdmin;
import com.huawei.cloudwifi.util.WifiUtils;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.base.service.serverinterface.been.DayConsume;
import com.huawei.hiskytone.base.service.serverinterface.been.ErrorWifiAccount;
import com.huawei.hiskytone.base.service.serverinterface.been.InfoMgr;
import com.huawei.hiskytone.base.service.serverinterface.been.WifiBaseAccount;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountInfo;
import com.huawei.hiskytone.cloudwifi.servicelogic.trafficaccountinfo.TrafficAccountInfoLogic;
import com.huawei.hiskytone.cloudwifi.servicelogic.trafficaccountinfo.dbmgr.TrafficAccountInfoManager;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.DateUtils;

import java.util.List;

/**
 * 开启流量 Task(含TrafficPrice)
 */
public class StartTrafficTask {
    
    /**
     * Collects timestamp and outcome text for one run, separated by "|"; it is written to LogTask
     * only when a price request is made.
     */
    private StringBuffer trace = new StringBuffer();
    
    /**
     * 启动开单
     */
    public int doTask() {
        Logger.i("StartTrafficTask", "doTask begin");
        int resultCode = runTask();
        Logger.i("StartTrafficTask", "doTask end");
        return resultCode;
    }

    /**
     * run Task
     */
    private int runTask() {
        // Clears the previous run's trace, because the same instance's buffer would otherwise keep
        // growing across calls.
        trace.setLength(0);
        trace.append(DateUtils.getCurrentTime()).append("|");
        int wifiAccountType = ConnectedContext.getInstance().getCarrierOperator().getWifiState();
        int serviceType = ConnectedContext.getInstance().getCarrierOperator().getSerType();
        // A nonzero result from the price request aborts here, so none of the start flags below
        // are set for a failed session.
        if (WifiUtils.isNeedTrafficPrice(wifiAccountType)) {
            int resultCode = requestTrafficPrice();
            if (resultCode != 0) {
                return resultCode;
            }
        }
        
        WifiInfoMgr.setStartFlag(true); // 开单请求已发送
        WifiInfoMgr.setDisconnectRequestFlag(false);
        WifiInfoMgr.setCurrentSsid(ConnectedContext.getInstance().getAccountId());
        WifiInfoMgr.setLoginFlag(false);
        
        Logger.d("StartTrafficTask", "serType:" + serviceType);
        // Service types 1 and 2 mark the session online; any other value, for example 0 or 3, sets
        // it offline.
        if ((2 != serviceType)
                && (1 != serviceType)) {
            
            WifiInfoMgr.setOnline(false);
        } else {
            WifiInfoMgr.setOnline(true);
        }
        
        WifiInfoMgr.setBootTime(SystemClock.elapsedRealtime()); // 设置开机时长相对时间
        StaticConnectionChangeReceiver.startRequestTime(false);
        BroadcastUtils.sendBroadcast("broadcast_connect_wlan_service");
        // An exact reading here brings the stored last-total baseline up to date at session start.
        TrafficStatsTask.getInstance().updateTraffic(true);
        
        String ssid = WifiAdmin.getInstance().getSsid();
        int accountType = WifiAdmin.getInstance().getIpAddress();
        // The timer starts unless both match: the current SSID equals the connected account id,
        // and the stored account type equals WifiAdmin's getIpAddress() value.
        if (!(ConnectedContext.getInstance().getAccountId().equals(ssid)
                && (ConnectedContext.getInstance().getAccountType() == accountType))) {
            StaticConnectionChangeReceiver.startOneMinuteTime();
        }

        return 0;
    }
    
    /**
     * 发送TrafficPrice请求并保存返回的参数
     */
    private int requestTrafficPrice() {
        // Marks the session start for reporting; recordStartSessionTime and
        // recordStartSessionResult later close this record.
        RecordStartSessionMgr.recordStartSessionStart(ConnectedContext.getInstance().getAccountId(),
                ConnectedContext.getInstance().getEscrowAccount());
        
        TrafficPriceParams params = buildPriceParams();
        // Accounts other than the escrow account, and the error-account list, are attached only
        // when non-empty, so a null or empty list leaves the parameter unset.
        List<WifiBaseAccount> unusedWifiList = WifiAccountContext.getInstance()
                .getOtherAccounts(ConnectedContext.getInstance().getEscrowAccount());
        if ((unusedWifiList != null) && (!unusedWifiList.isEmpty())) {
            params.setUnusedWifiList(unusedWifiList);
        }
        
        List<ErrorWifiAccount> errWifiAccounts = WifiAccountMgr.getErrWifiAccounts();
        if ((errWifiAccounts != null) && (!errWifiAccounts.isEmpty())) {
            params.setErrWifiAcc(errWifiAccounts);
        }
        
        String pnum = InfoMgr.getPnum();
        if (!TextUtils.isEmpty(pnum)) {
            params.setPnum(pnum);
        }
        
        TrafficPriceRequest req = new TrafficPriceRequest(params);
        // The cast assumes execute returns a TrafficPriceResult; a null return is handled by
        // handleResult.
        TrafficPriceResult result = (TrafficPriceResult) req.execute();
        trace.append(DateUtils.getCurrentTime()).append("|");

        RecordStartSessionMgr.recordStartSessionTime();
        // handleResult appends the outcome to trace before the log is saved, so each saved entry
        // holds start time, reply time and outcome.
        int resultCode = handleResult(result);
        LogTask.getInstance().saveLog("starttraffic", trace.toString());
        
        // A 0 code comes only from handleResult's success branch, so result is non-null when its
        // fields are read here.
        if (resultCode == 0) {
            WifiInfoMgr.setHostInfo(result.getSID());
            WifiInfoMgr.setConnectCount(result.getTimeSlice());
            WifiInfoMgr.setDisconnectCount(result.getTimeSlice());
            WifiInfoMgr.setFailCount(result.getThreshold());
            // The index used as the request's sequence number in buildPriceParams is advanced only
            // after a successful reply.
            WifiInfoMgr.increaseIndex();
            WifiInfoMgr.setStartTime(result.getServersTime());
            WifiInfoMgr.setBaseTime(result.getServersTime());
            WifiInfoMgr.setWaitCount(result.getTimeLimit());
            WifiInfoMgr.setStateCode(result.getOffset());
        }
        
        return resultCode;
    }
    
    /**
     * 处理返回结果
     */
    private int handleResult(TrafficPriceResult result) {
        int resultCode;
        
        // A missing reply or result code "2" counts as a request failure: the connection is logged
        // out and the network stored under the account id is removed.
        if ((result == null) || ("2".equals(result.getResultCode()))) { // 请求失败
            CommonLogic.logoutConnected();
            WifiAdmin.getInstance().removeNetworkBySsid(ConnectedContext.getInstance().getAccountId());
            
            Logger.i("StartTrafficTask", "handleResult 1.0 399006");
            if (result == null) {
                trace.append("result is null");
            } else {
                trace.append("gaf cd:" + result.getResultCode());
            }
            
            // A null result is recorded as SC_10003 and a "2" code as SC_10005; both return
            // 399011.
            RecordStartSessionMgr
                    .recordStartSessionResult(result == null ? "SC_10003"
                            : "SC_10005");
            resultCode = 399011;
        } else { // 请求成功
            // The wait limit is the day's total time, so 30 left plus 20 used gives 50, while the
            // retry limit is set to the used time, here 20.
            DayConsume dayConsume = result.getDayConsume();
            if (dayConsume != null) {
                WifiInfoMgr.setWaitLimit(dayConsume.getTimeLeft() + dayConsume.getTimeUsed());
                WifiInfoMgr.setRetryLimit(dayConsume.getTimeUsed());
            } else {
                Logger.w("StartTrafficTask", (Object) "handleResult, day consume is null");
            }
            // These clears happen for any parsed reply, successful or not, because the server has
            // received the error accounts that were sent.
            WifiAccountMgr.deleteErrWifiAccounts(); // 删除关联的Wifi账号错误信息
            ErrRecordTask.getInstance().clearRecord();
            // When the reply carries an account, its retry limit replaces the one just taken from
            // dayConsume.
            if (result.getAccount() != null) {
                WifiInfoMgr.setRetryLimit(result.getAccount().getRetryLimit());
            }
            
            if (!result.isSuccess()) { // 接口返回失败
                RecordStartSessionMgr.recordStartSessionResult("WS_" + result.getResultCode());
                
                CommonLogic.logoutConnected();
                // This branch removes the network by the stored connected SSID, unlike the
                // request-failure branch, which uses the account id.
                WifiAdmin.getInstance().removeNetworkBySsid(WifiInfoMgr.getConnectedSsid());
                
                Logger.i("StartTrafficTask", "handleResult 2.0 rcd:" + result.getResultCode());
                trace.append("interface cd:" + result.getResultCode());
                
                // Four interface codes map to 399007 through 399010; every other failure code
                // returns 399011.
                if ("303001".equals(result.getResultCode())) {
                    Logger.i("StartTrafficTask", "handleResult 2.1 399007");
                    resultCode = 399007;
                } else if ("302006".equals(result.getResultCode())) {
                    Logger.i("StartTrafficTask", "handleResult 2.2 399008");
                    resultCode = 399008;
                } else if ("303004".equals(result.getResultCode())) {
                    Logger.i("StartTrafficTask", "handleResult 2.3 399009");
                    resultCode = 399009;
                } else if ("303005".equals(result.getResultCode())) {
                    Logger.i("StartTrafficTask", "handleResult 2.4 399010");
                    resultCode = 399010;
                } else {
                    Logger.i("StartTrafficTask", "handleResult 2.5 399016");
                    resultCode = 399011;
                }
            } else {
                Logger.d("StartTrafficTask", "result:" + result);
                // The success path passes the consumption, present and prompt data to the
                // account-info logic before recording result "0".
                TrafficAccountInfoLogic.getInstance().updateAccountInfo(result.getDayConsume(), result.getDayPresent(),
                        result.getServersTime(), result.getRemainPrompt(), result.getPresentTimeSlice(),
                        "traffic", true);
                RecordStartSessionMgr.recordStartSessionResult("0");
                
                trace.append("ok");
                Logger.i("StartTrafficTask", "handleResult 3.0 ok");
                resultCode = 0;
            }
        }
        return resultCode;
    }
    
    /**
     * 创建TrafficPrice请求所需的入参对象
     */
    private TrafficPriceParams buildPriceParams() { // NOSONAR
        TrafficPriceParams params = new TrafficPriceParams();
        
        // Sub-type 2 is chosen when the network id is 1 or an app market task is running;
        // otherwise it is 1.
        params.setOprType(1);
        if (ConnectContext.getInstance().getNetworkId() == 1) {
            params.setOprSubType(2);
        } else {
            boolean marketTaskRunning = WifiLogicExtendProxy.getInstance().checkAppMarketTask();
            Logger.d("StartTrafficTask", "marketTaskRunning:" + marketTaskRunning);
            if (marketTaskRunning) {
                params.setOprSubType(2);
            } else {
                params.setOprSubType(1);
            }
        }
        
        params.setTID(ConnectedContext.getInstance().getSessionId());
        params.setSn(WifiInfoMgr.getNextIndex());
        params.setAID(AccountInfo.getAccountId());
        
        params.setSsID(ConnectedContext.getInstance().getAccountId());
        // Without an escrow account, the account id, type, account type and time limit fields stay
        // unset.
        if (ConnectedContext.getInstance().getEscrowAccount() != null) {
            params.setWID(ConnectedContext.getInstance().getEscrowAccount().getId());
            params.setWType(ConnectedContext.getInstance().getEscrowAccount().getType());
            params.setAType(ConnectedContext.getInstance().getEscrowAccount().getAccountType());
            params.setTimeLimit(0);
        }
        params.setTimestamp(System.currentTimeMillis());
        params.setAuthStatus(ConnectedContext.getInstance().getServiceType());
        params.setExpSession(ErrRecordTask.getInstance().getRecord());
        params.setOp(ConnectedContext.getInstance().getCarrierOperator().getOp());
        params.setSerType(ConnectedContext.getInstance().getCarrierOperator().getSerType());
        
        // CPVer is sent only when a version name exists, as the name directly followed by the
        // version code, for example name "a" and code 5 gives "a5".
        String cpVer = TrafficAccountInfoManager.getCpVersionName();
        int cpVerSupPush = TrafficAccountInfoManager.getCpVersionCode();
        if (!TextUtils.isEmpty(cpVer)) {
            params.setCPVer(cpVer + cpVerSupPush);
        }
        
        params.setSupPush(1);
        
        return params;
    }
}
