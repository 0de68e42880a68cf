/*
 * Records the start session step of a connection. Starting fills the SSID and account id along
 * with the shared request id and a start time. A timing call records elapsed time from that start.
 * The result call commits this record and always closes the overall report, so it is treated as
 * the final step.
 */
package com.huawei.cloudwifi.report.records;

import com.huawei.cloudwifi.report.compone.ReqidMgr;
import com.huawei.cloudwifi.report.compone.WifiReportUtils;
import com.huawei.hiskytone.base.service.reportlog.logger.ReportLogger;
import com.huawei.hiskytone.base.service.reportlog.logger.wlan.RecordStartSession;
import com.huawei.hiskytone.base.service.serverinterface.been.EscrowAccount;

/**
 * 记录启动会话流程的指标和结果
 */
public class RecordStartSessionMgr {

    /**
     * 开始记录启动会话指标
     */
    public static void recordStartSessionStart(String ssid, EscrowAccount account) {
        ReportLogger.getInstance().beginRecord("connect_startsession")
                .recordDetail(RecordStartSession.VERSION, "1")
                .recordDetail(RecordStartSession.REQ_ID, ReqidMgr.getInstance().getReqId())
                .recordDetail(RecordStartSession.START_TIME, WifiReportUtils.getCurrentTime())
                .recordDetail(RecordStartSession.SSID, ssid)
                .recordDetail(RecordStartSession.WID, account == null ? "" : account.getAccountId());
    }

    /**
     * 记录启动会话的耗时
     */
    public static void recordStartSessionTime() {
        // Depends on recordStartSessionStart having set the start time; otherwise the stored value
        // may be empty and the duration null.
        String startTime = RecordStartSession.START_TIME.getValue();
        String startSessionTime = WifiReportUtils.getStartIntervalTime(startTime);
        ReportLogger.getInstance().recordDetail(RecordStartSession.T_STARTSESSION, startSessionTime);
    }

    /**
     * 记录启动会话的结果，并结束连接总体指标
     */
    public static void recordStartSessionResult(String resultDesc) {
        ReportLogger.getInstance().recordDetail(RecordStartSession.RESULT, resultDesc)
                .commitRecord("connect_startsession", WifiReportUtils.getReportNetType());
        // Unlike the other steps there is no report flag here: every result closes the overall
        // report.
        RecordConnReportMgr.recordConnectReportResult(resultDesc);
        RecordConnReportMgr.recordConnectReportEnd();
    }
}
