/*
 * Records connecting to a specific SSID. The start call copies operator details into the record.
 * Later calls add AP details, connect and auth times and a result. The result also goes to the
 * overall report. Ending commits the SSID record and can close the overall report as well.
 */
package com.huawei.cloudwifi.report.records;

import com.huawei.cloudwifi.logic.wifis.context.CarrierOperatorContext;
import com.huawei.cloudwifi.report.compone.ReqidMgr;
import com.huawei.cloudwifi.report.compone.WifiReportUtils;
import com.huawei.cloudwifi.util.WifiAdmin;
import com.huawei.hiskytone.base.service.reportlog.core.type.ReportNetType;
import com.huawei.hiskytone.base.service.reportlog.logger.ReportLogger;
import com.huawei.hiskytone.base.service.reportlog.logger.wlan.RecordConSsid;
import com.huawei.hiskytone.base.service.serverinterface.been.CarrierOperatorInfo;
import com.huawei.hiskytone.cloudwifi.servicelogic.util.WifiAuthSdkVerMgr;
import com.huawei.skytone.framework.utils.StringUtils;

/**
 * Abstract with a private constructor, so it cannot be created; only its static methods are used.
 */
public abstract class RecordConnSSidMgr {

    private RecordConnSSidMgr() {
    }

    public static void recordConnectSsidStart(String ssid) {
        String reqId = ReqidMgr.getInstance().getReqId();

        String sdkVer = null;
        // Defaults kept when no current operator exists: sn and rank "0", prefer "-1" and sdkVer
        // null.
        String sn = "0";
        String rank = "0";
        String prefer = "-1";

        boolean isTestWifi = false;
        // get the current operator info
        CarrierOperatorInfo operatorInfo = CarrierOperatorContext.getInstance().getCurrentOperator();
        if (operatorInfo != null) {
            // Sub types 1 and 2 mark the AP as test WiFi, which the AREA field records as "1"; any
            // other sub type gives "2".
            isTestWifi = 2 == operatorInfo.getSubType()
                    || 1 == operatorInfo.getSubType();
            sdkVer = WifiAuthSdkVerMgr.buildSdkVer(operatorInfo.getPriority(),
                    operatorInfo.getType());
            sn = String.valueOf(operatorInfo.getExtra());
            rank = String.valueOf(operatorInfo.getStatus());
            prefer = String.valueOf(operatorInfo.getGrade());
        } else {
            // With no operator info the AP is also treated as test WiFi, so AREA becomes "1".
            isTestWifi = true;
        }

        // Begins a new record with its own start time; the connect and auth timings below are
        // measured from it.
        ReportLogger.getInstance().beginRecord("connect_ssid")
                .recordDetail(RecordConSsid.VERSION, "1")
                .recordDetail(RecordConSsid.REQ_ID, reqId)
                .recordDetail(RecordConSsid.START_TIME, WifiReportUtils.getCurrentTime())
                .recordDetail(RecordConSsid.SSID, ssid)
                .recordDetail(RecordConSsid.LNG, "")
                .recordDetail(RecordConSsid.LAT, "")
                .recordDetail(RecordConSsid.RANK, rank)
                .recordDetail(RecordConSsid.PREFER, prefer)
                .recordDetail(RecordConSsid.SDKVER, sdkVer)
                .recordDetail(RecordConSsid.AREA, isTestWifi ? "1" : "2")
                .recordDetail(RecordConSsid.SN, sn);
    }

    public static void recordWifiInfo() {
        // A null BSSID becomes an empty string after trimming; the SSID field set at start is
        // replaced by the one the WiFi admin reports.
        String bssid = StringUtils.trimOrEmpty(WifiAdmin.getInstance().getBssid());
        String ssid = WifiAdmin.getInstance().getSsid();
        String rssi = String.valueOf(WifiAdmin.getInstance().getRssi());

        ReportLogger.getInstance().recordDetail(RecordConSsid.BSSID, bssid)
                .recordDetail(RecordConSsid.SSID, ssid)
                .recordDetail(RecordConSsid.RSSI, rssi);
    }

    public static void recordConnectApTime() {
        // Time to reach the AP is counted from this record's start, not from the prepare step.
        String startTime = RecordConSsid.START_TIME.getValue();
        String cncTime = WifiReportUtils.getStartIntervalTime(startTime);
        ReportLogger.getInstance().recordDetail(RecordConSsid.T_CONNAP, cncTime);
    }

    public static void recordAuthTime() {
        String startTime = RecordConSsid.START_TIME.getValue();
        String authTime = WifiReportUtils.getStartIntervalTime(startTime);
        ReportLogger.getInstance().recordDetail(RecordConSsid.T_AUTH, authTime);
    }

    public static void recordConnectSsidResult(String resultflag) {
        recordConnectSsidResultDetail(resultflag, null);
    }

    /**
     * Records the result, then commits; with report true the overall report is also closed.
     */
    public static void recordConnectSsidResultWithReport(String resultflag,
            boolean report) {
        recordConnectSsidResultDetail(resultflag, null);
        recordConnectSsidEnd(report);
    }

    public static void recordConnectSsidResultDetail(String resultflag,
            String resultDesc) {
        ReportLogger.getInstance().recordDetail(RecordConSsid.RESULT, resultflag)
                .recordDetail(RecordConSsid.RESULT_STR, resultDesc);
        // Forwards the same result to the overall report, so it reflects the SSID step's outcome.
        RecordConnReportMgr.recordConnectReportResult(resultflag);
    }

    public static void recordConnectSsidEnd(boolean report) {
        ReportNetType type = WifiReportUtils.getReportNetType();
        // Commits the SSID record before the overall report so both are saved before reportAll
        // runs.
        ReportLogger.getInstance().commitRecord("connect_ssid", type);
        if (report) {
            RecordConnReportMgr.recordConnectReportEnd();
        }
    }
}
