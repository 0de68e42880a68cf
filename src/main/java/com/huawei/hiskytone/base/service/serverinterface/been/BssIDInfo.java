/*
 * Describes one scanned BSSID with its signal strength and authentication type. The string
 * constructor and setBssID pass the BSSID through StringUtils.normalizerString. The WifiBaseReport
 * constructor copies the report's value as it is.
 */
package com.huawei.hiskytone.base.service.serverinterface.been;

import com.huawei.hiskytone.base.common.database.room.model.WifiBaseReport;
import com.huawei.hiskytone.base.common.proguard.INonObfuscateable;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 * BSSID信息.
 *
 */
public class BssIDInfo implements INonObfuscateable {
    /**
     * BSSID.
     */
    private String bssID;
    /**
     * 信号强度.
     */
    private int rssi;
    /**
     * 认证类型.
     */
    private int authType;

    /**
     * Leaves bssID null and rssi and authType at 0.
     */
    public BssIDInfo() { }

    /**
     * BssIDInfo.
     *
     * @param bssIdStr BSSID str
     * @param rssi rssi
     * @param authType 认证类型
     */
    public BssIDInfo(String bssIdStr, int rssi, int authType) {
        bssID = StringUtils.normalizerString(bssIdStr);
        this.rssi = rssi;
        this.authType = authType;
    }

    /**
     * 构造函数.
     *
     * @param report WifiBaseReport
     */
    public BssIDInfo(WifiBaseReport report) {
        // report must not be null, because each field is read from it directly.
        this.bssID = report.getBssid();
        this.rssi = report.getRssi();
        this.authType = report.getAuthType();
    }

    public String getBssID() {
        return bssID;
    }

    public void setBssID(String bssID) {
        this.bssID = StringUtils.normalizerString(bssID);
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }
}
