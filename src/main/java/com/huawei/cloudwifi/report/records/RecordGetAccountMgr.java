/*
 * Records the account fetch step of a connection. The start call begins a record with the shared
 * request id and the current time. The result call adds the outcome and the time taken, commits
 * the record, and, when marked as the last step, also sets the overall result and closes the
 * overall report.
 */
package com.huawei.cloudwifi.report.records;

import com.huawei.cloudwifi.report.compone.ReqidMgr;
import com.huawei.cloudwifi.report.compone.WifiReportUtils;
import com.huawei.hiskytone.base.service.reportlog.logger.ReportLogger;
import com.huawei.hiskytone.base.service.reportlog.logger.wlan.RecordGetAccount;

/**
 * 记录获取账号流程的指标
 */
public class RecordGetAccountMgr {

    /**
     * 开始记录获取账号指标
     */
    public static void recordGetAccountStart() {
        ReportLogger.getInstance().beginRecord("connect_getaccount")
                .recordDetail(RecordGetAccount.VERSION, "1")
                .recordDetail(RecordGetAccount.REQ_ID, ReqidMgr.getInstance().getReqId())
                .recordDetail(RecordGetAccount.START_TIME, WifiReportUtils.getCurrentTime());
    }

    /**
     * 记录获取账号的结果，最后一个参数标识是否是结束时
     * 
     * @param resultDesc 获取账号的整体结果
     * @param report 是否同时结束连接总体指标
     */
    public static void recordGetAccountResult(String resultDesc, boolean report) {
        recordGetAccountResultDetail(resultDesc, null, report);
    }

    /**
     * resultDesc fills RESULT and result fills RESULT_STR; resultDesc is also what the overall
     * report receives.
     */
    public static void recordGetAccountResultDetail(String resultDesc, String result, boolean report) {
        ReportLogger.getInstance().recordDetail(RecordGetAccount.RESULT, resultDesc)
                .recordDetail(RecordGetAccount.RESULT_STR, result);
        // Elapsed time from this record's own start time; null if that value is empty or not
        // numeric.
        String getAccountTime = WifiReportUtils.getStartIntervalTime(RecordGetAccount.START_TIME.getValue());
        ReportLogger.getInstance().recordDetail(RecordGetAccount.T_GETACCOUNT, getAccountTime)
                .commitRecord("connect_getaccount", WifiReportUtils.getReportNetType());

        // Only the last step closes the overall report; otherwise it stays open for later steps.
        if (report) {
            RecordConnReportMgr.recordConnectReportResult(resultDesc);
            RecordConnReportMgr.recordConnectReportEnd();
        }
    }
}
