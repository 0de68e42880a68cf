/*
 * Data bean for one WLAN spot: SSID, BSSID, display name, capabilities, signal level and GPS
 * position. Only ssid, name and position have getters; level, bssid and capabilities can be set
 * but cannot be read back through this class.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.mapwlanpot;

import com.huawei.hiskytone.base.service.util.gps.GPS;

/**
 * <Wlan Spot Info>
 */
public class Wlan {

    private String ssid;
    private int level;
    private String name;
    private String bssid;
    private String capabilities;
    private GPS position;

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public GPS getPosition() {
        return position;
    }

    public void setPosition(GPS position) {
        this.position = position;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
