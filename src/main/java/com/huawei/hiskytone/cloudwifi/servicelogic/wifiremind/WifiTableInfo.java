/*
 * Holds one scanned WiFi entry and converts it to and from a WifiBaseReport row. toReport stores
 * count as rssi and frequency as authType. It writes the uploaded flag as 1 or 0 and parses the
 * timestamp string into a long scan time. updateFrom goes the other way: it pulls count, location
 * and upload state from a stored row only when that row's count is higher. toReportList applies
 * toReport across a list.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.wifiremind;

import com.huawei.hiskytone.base.common.database.room.model.WifiBaseReport;

import java.util.ArrayList;
import java.util.List;

/**
 * Class wifiTableInfo Class Object
 */
public class WifiTableInfo {

    private String ssid;
    private String bssid;
    private int count;
    private int frequency;
    private String latitude; //纬度
    private String longitude; //经度

    /**
     * Written to the row's isReport as 1 for true and 0 for false. updateFrom reads it back as
     * true only when isReport equals 1.
     */
    private boolean uploaded;
    /**
     * Must hold a decimal long, because toReport parses it.
     */
    private String timestamp; //时间戳

    public WifiTableInfo(String ssid, String bssid, int count,
            int frequency, String latitude, String longitude, boolean uploaded, String timestamp) {
        super();
        this.ssid = ssid;
        this.bssid = bssid;
        this.count = count;
        this.frequency = frequency;
        this.latitude = latitude;
        this.longitude = longitude;
        this.uploaded = uploaded;
        this.timestamp = timestamp;
    }

    public String getBssid() {
        return bssid;
    }

    /**
     * transfer WifiTableInfo to SkytoneRoom Object WifiBaseReport
     *
     * @param wifiTableInfo the object need to transfer
     * @return WifiBaseReport
     */
    public static WifiBaseReport toReport(WifiTableInfo wifiTableInfo) {
        WifiBaseReport report = new WifiBaseReport();
        report.setBssid(wifiTableInfo.bssid);
        report.setSsid(wifiTableInfo.ssid);
        report.setRssi(wifiTableInfo.count);
        report.setAuthType(wifiTableInfo.frequency);
        report.setLatitude(wifiTableInfo.latitude);
        report.setLongitude(wifiTableInfo.longitude);
        report.setIsReport(wifiTableInfo.uploaded ? 1 : 0);
        // Long.valueOf throws NumberFormatException when the timestamp is null or not a decimal
        // long, and the exception also stops toReportList.
        report.setScanTime(Long.valueOf(wifiTableInfo.timestamp));
        return report;
    }

    /**
     * transfer List<WifiTableInfo> to List<WifiBaseReport>
     *
     * @param wifiTableInfos the object list need to be transferred
     * @return List<WifiBaseReport>
     */
    public static List<WifiBaseReport> toReportList(List<WifiTableInfo> wifiTableInfos) {
        List<WifiBaseReport> reports = new ArrayList<>();
        // Null or empty input gives an empty list, never null.
        if (wifiTableInfos == null || wifiTableInfos.isEmpty()) {
            return reports;
        }
        for (WifiTableInfo wifiTableInfo : wifiTableInfos) {
            reports.add(toReport(wifiTableInfo));
        }
        return reports;
    }

    /**
     * update the info from the report
     *
     * @param report WifiBaseReport
     */
    public void updateFrom(WifiBaseReport report) {
        // A report with another BSSID changes nothing. bssid must be non-null here.
        if (bssid.equals(report.getBssid())) {
            // The higher count wins. With count 3 and stored rssi 5, the entry takes 5 along with
            // the stored location and flag. With stored rssi 2, nothing changes. ssid, frequency
            // and timestamp are never replaced.
            if (count < report.getRssi()) {
                count = report.getRssi();
                latitude = report.getLatitude();
                longitude = report.getLongitude();
                uploaded = report.getIsReport() == 1;
            }
        }
    }
}
