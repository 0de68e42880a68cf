/*
 * Holds one access point as an SSID string and a MAC string, each read and written through a plain
 * getter and setter that makes no checks.
 */
package com.huawei.hiskytone.base.service.serverinterface.been;

import com.huawei.hiskytone.base.common.proguard.INonObfuscateable;

/**
 * AP.
 *
 */
public class AccessPoint implements INonObfuscateable {
    /**
     * SSID.
     */
    private String ssID;
    /**
     * MAC.
     */
    private String wMac;

    public String getSsID() {
        return ssID;
    }

    public void setSsID(String ssID) {
        this.ssID = ssID;
    }

    public String getWMac() {
        return wMac;
    }

    public void setWMac(String wMac) {
        this.wMac = wMac;
    }
}
