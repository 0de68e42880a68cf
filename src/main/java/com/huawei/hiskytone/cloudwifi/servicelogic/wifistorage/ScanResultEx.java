/*
 * Holder for one Wi-Fi scan entry. The four-argument constructor sets SSID, BSSID, auth type and
 * signal strength, and the no-argument one leaves them null and zero. After construction, only the
 * report flag can change.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.wifistorage;

/**
 * wifi扫描结果的对象
 */
public class ScanResultEx {

    private String ssId;

    private String bssId;

    private int authType;

    private int rssi;

    // 是否已上报标记
    private boolean report = false;

    public ScanResultEx() {

    }

    public ScanResultEx(String ssID, String bssID, int at, int rssiValue) {
        ssId = ssID;
        bssId = bssID;
        authType = at;
        rssi = rssiValue;
    }

    public String getSsId() {
        return ssId;
    }

    public String getBssId() {
        return bssId;
    }

    public int getAuthType() {
        return authType;
    }

    public int getRssi() {
        return rssi;
    }

    public boolean isReport() {
        return report;
    }

    public void setReport(boolean report1) {
        report = report1;
    }

}
