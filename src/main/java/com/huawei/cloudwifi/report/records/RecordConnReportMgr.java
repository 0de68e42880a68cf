package com.huawei.cloudwifi.report.records;

import com.huawei.cloudwifi.report.compone.ReqidMgr;
import com.huawei.cloudwifi.report.compone.WifiReportUtils;
import com.huawei.hiskytone.base.service.reportlog.core.type.ReportNetType;
import com.huawei.hiskytone.base.service.reportlog.logger.ReportLogger;
import com.huawei.hiskytone.base.service.reportlog.logger.wlan.RecordConReport;
import com.huawei.skytone.framework.ability.log.Logger;

public class RecordConnReportMgr {

    /**
     * Reported as "1" or "0" in the NOTIFIED field when the overall record ends.
     */
    private static boolean smartNotifySwitch = false;

    public static void recordConnectReportStart(String startTime) {

        ReportLogger.getInstance().startRecord("connect_report")
                .put(RecordConReport.VERSION, "1")
                .put(RecordConReport.REQ_ID, ReqidMgr.getInstance().getReqId())
                .put(RecordConReport.START_TIME, startTime);
    }

    public static void setSmartNotifySwitch(boolean open) {
        smartNotifySwitch = open;
    }

    public static void recordConnectReportResult(String resultflag) {
        ReportLogger.getInstance().put(RecordConReport.RESULT, resultflag);
    }

    /**
     * Ends the overall record, then saves and uploads all records. Calling it before the step
     * records are closed would leave them out of this save.
     */
    public static void recordConnectReportEnd() {
        ReportNetType type = WifiReportUtils.getReportNetType();
        String startTime = RecordConReport.START_TIME.getValue();
        String duration = WifiReportUtils.getStartIntervalTime(startTime);
        ReportLogger.getInstance().put(RecordConReport.DURATION, duration)
                .put(RecordConReport.NOTIFIED, smartNotifySwitch ? "1" : "0")
                .endRecord("connect_report", type);
        ReportLogger.getInstance().saveRecords();
        ReportLogger.getInstance().uploadRecords();
        // This message is logged whatever the switch value is.
        Logger.moduleInfo("reportlog", "RecordConnReportMgr", "wlan smart notify switch open,all net");
    }
}
