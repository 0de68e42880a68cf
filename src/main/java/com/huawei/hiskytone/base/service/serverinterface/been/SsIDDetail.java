/*
 * Holds one SSID with its ssidKey, count, type and priority through plain getters and setters.
 * Nothing checks or links the fields, so the strings stay null and the ints stay 0 until set.
 */
package com.huawei.hiskytone.base.service.serverinterface.been;

public class SsIDDetail {
    /**
     * Wlan SSID
     */
    private String ssid;

    private String ssidKey;
    private int count;
    private int type;
    private int priority;

    public String getSsidKey() {
        return ssidKey;
    }

    public void setSsidKey(String ssidKey) {
        this.ssidKey = ssidKey;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
