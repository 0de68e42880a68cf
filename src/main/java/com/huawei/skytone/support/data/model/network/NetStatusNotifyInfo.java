/*
 * Carries one network-status notification: weak-network type and display texts, Wi-Fi status and
 * BSSID, a network code, the network mode and a nested operator quality record. It is plain
 * storage; NetStatusNotifyInfoDeserializer builds it from JSON, leaving each absent or null key at
 * 0 or null.
 */
package com.huawei.skytone.support.data.model.network;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class NetStatusNotifyInfo {
    public static final int MOBILE_TYPE = 1;
    public static final int WIFI_TYPE = 0;
    @SerializedName("weakNetType")
    private int weakNetType;
    @SerializedName("bssid")
    private String bssid;
    @SerializedName("wifiStatus")
    private int wifiStatus;
    @SerializedName("networkCode")
    private int networkCode;
    @SerializedName("weakNetContent")
    private String weakNetContent;
    /**
     * Nested record parsed with the Gson of OperatorNetworkQualityDeserializer, so its grade
     * fields are read by enum constant name; stays null when the key is missing.
     */
    @SerializedName("operatorNetworkQuality")
    private OperatorNetworkQuality operatorNetworkQuality;
    @SerializedName("netMode")
    private String netMode;
    /**
     * Wi-Fi counterpart to weakNetContent; each text is read on its own, so either may be null
     * while the other is set.
     */
    @SerializedName("weakWifiContent")
    private String weakWifiContent;

    public String getBssid() {
        return this.bssid;
    }

    public String getNetMode() {
        return this.netMode;
    }

    public int getNetworkCode() {
        return this.networkCode;
    }

    public OperatorNetworkQuality getOperatorNetworkQuality() {
        return this.operatorNetworkQuality;
    }

    public String getWeakNetContent() {
        return this.weakNetContent;
    }

    public int getWeakNetType() {
        return this.weakNetType;
    }

    public String getWeakWifiContent() {
        return this.weakWifiContent;
    }

    public int getWifiStatus() {
        return this.wifiStatus;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setNetMode(String netMode) {
        this.netMode = netMode;
    }

    public void setNetworkCode(int networkCode) {
        this.networkCode = networkCode;
    }

    public void setOperatorNetworkQuality(OperatorNetworkQuality operatorNetworkQuality) {
        this.operatorNetworkQuality = operatorNetworkQuality;
    }

    public void setWeakNetContent(String weakNetContent) {
        this.weakNetContent = weakNetContent;
    }

    public void setWeakNetType(int weakNetType) {
        this.weakNetType = weakNetType;
    }

    public void setWeakWifiContent(String weakWifiContent) {
        this.weakWifiContent = weakWifiContent;
    }

    public void setWifiStatus(int wifiStatus) {
        this.wifiStatus = wifiStatus;
    }
}
