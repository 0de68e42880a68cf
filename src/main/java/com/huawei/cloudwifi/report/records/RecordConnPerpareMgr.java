/*
 * Records the connection preparation step and opens the overall connection report. Starting resets
 * the shared request id and uses one start time for both the prepare and the overall record. The
 * timing calls read that stored start time, so they depend on the start call having run first. The
 * result call commits the prepare record and, when flagged as the last step, also closes the
 * overall report.
 */
package com.huawei.cloudwifi.report.records;

import com.huawei.cloudwifi.report.compone.ReqidMgr;
import com.huawei.cloudwifi.report.compone.WifiReportUtils;
import com.huawei.hiskytone.base.service.reportlog.logger.ReportLogger;
import com.huawei.hiskytone.base.service.reportlog.logger.wlan.RecordConPrepare;

/**
 * 记录开始连接WIFI准备指标
 */
public class RecordConnPerpareMgr {

    /**
     * 开始记录连接准备指标，同时开始记录连接总体指标
     */
    public static void recordConnectPrepareStart() {
        // 清除上次的reqId
        ReqidMgr.getInstance().clearReqId();

        // One timestamp is passed to both records so their start times match exactly.
        String startTime = WifiReportUtils.getCurrentTime();

        ReportLogger.getInstance().beginRecord("connect_prepare")
                .recordDetail(RecordConPrepare.VERSION, "1")
                .recordDetail(RecordConPrepare.REQ_ID, ReqidMgr.getInstance().getReqId())
                .recordDetail(RecordConPrepare.START_TIME, startTime);

        // The overall report record is begun after the prepare record, using the request id just
        // created.
        RecordConnReportMgr.recordConnectReportStart(startTime);
    }

    /**
     * 记录检查网络的耗时
     */
    public static void recordCheckNetTime() {
        // Elapsed time is measured from the prepare record's start time, not from the previous
        // step.
        String startTime = RecordConPrepare.START_TIME.getValue();
        String chkNetTime = WifiReportUtils.getStartIntervalTime(startTime);
        ReportLogger.getInstance().recordDetail(RecordConPrepare.T_CHKNET, chkNetTime);
    }

    /**
     * 记录检查手机状态的耗时
     */
    public static void recordCheckPhoneTime() {
        String startTime = RecordConPrepare.START_TIME.getValue();
        String chkPhoneTime = WifiReportUtils.getStartIntervalTime(startTime);
        ReportLogger.getInstance().recordDetail(RecordConPrepare.T_CHKPHONE, chkPhoneTime);
    }

    /**
     * 记录连接准备的结果
     * 
     * @param report 标识是否是位于最后一步，true代表最后一步，false代表不是最后一步
     * @param resultflag 连接准备的整体结果
     * @param resultdetail 连接准备的详细结果
     */
    public static void recordConnectPrepareResultDetail(boolean report, String resultflag, String resultdetail) {
        // Commits the prepare record whatever the flag is; only the overall report depends on
        // report.
        ReportLogger.getInstance().recordDetail(RecordConPrepare.RESULT, resultflag)
                .recordDetail(RecordConPrepare.RESULT_STR, resultdetail)
                .commitRecord("connect_prepare", WifiReportUtils.getReportNetType());

        if (report) {
            RecordConnReportMgr.recordConnectReportResult(resultflag);
            RecordConnReportMgr.recordConnectReportEnd();
        }
    }

    /**
     * 记录连接准备的结果，不带详细结果
     * 
     * @param report 标识是否是位于最后一步，true代表最后一步，false代表不是最后一步
     * @param resultflag 连接准备的整体结果
     */
    public static void recordConnectPrepareResult(boolean report, String resultflag) {
        // The detail field is recorded as null.
        recordConnectPrepareResultDetail(report, resultflag, null);
    }
}
