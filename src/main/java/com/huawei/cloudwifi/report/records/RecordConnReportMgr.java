/*
 * Builds the overall connection report, which the step records feed. It is begun with the request
 * id and a start time, receives the result of the latest step, and on end gets its duration and
 * notify flag. It is then committed, and all stored records are reported.
 */
package com.huawei.cloudwifi.report.records;

import com.huawei.cloudwifi.report.compone.ReqidMgr;
import com.huawei.cloudwifi.report.compone.WifiReportUtils;
import com.huawei.hiskytone.base.service.reportlog.core.type.ReportNetType;
import com.huawei.hiskytone.base.service.reportlog.logger.ReportLogger;
import com.huawei.hiskytone.base.service.reportlog.logger.wlan.RecordConReport;
import com.huawei.skytone.framework.ability.log.Logger;

public class RecordConnReportMgr {

    /**
     * Static and shared by all calls; defaults to false until setSmartNotifySwitch is called.
     */
    private static boolean smartNotifySwitch = false;

    public static void recordConnectReportStart(String startTime) {

        ReportLogger.getInstance().beginRecord("connect_report")
                .recordDetail(RecordConReport.VERSION, "1")
                .recordDetail(RecordConReport.REQ_ID, ReqidMgr.getInstance().getReqId())
                .recordDetail(RecordConReport.START_TIME, startTime);
    }

    public static void setSmartNotifySwitch(boolean open) {
        smartNotifySwitch = open;
    }

    /**
     * Overwrites any result set by an earlier step, so the last step to report wins.
     */
    public static void recordConnectReportResult(String resultflag) {
        ReportLogger.getInstance().recordDetail(RecordConReport.RESULT, resultflag);
    }

    public static void recordConnectReportEnd() {
        ReportNetType type = WifiReportUtils.getReportNetType();
        String startTime = RecordConReport.START_TIME.getValue();
        // Duration comes from the stored start time; it is null when that value is empty or not a
        // number.
        String duration = WifiReportUtils.getStartIntervalTime(startTime);
        ReportLogger.getInstance().recordDetail(RecordConReport.DURATION, duration)
                .recordDetail(RecordConReport.NOTIFIED, smartNotifySwitch ? "1" : "0")
                .commitRecord("connect_report", type);
        // commitRecord above has saved the record (the built ReportLogger saves on commit).
        ReportLogger.getInstance().reportAll();
        Logger.moduleInfo("reportlog", "RecordConnReportMgr", "wlan smart notify switch open,all net");
    }
}
