/*
 * Holds one failed Wi-Fi account entry: the account id, its numeric type, an error code string and
 * a tID. toString prints all four as label:value pairs, and a null string field appears as the
 * text null.
 */
package com.huawei.hiskytone.base.service.serverinterface.been;

import com.huawei.hiskytone.base.common.proguard.INonObfuscateable;

/**
 * 错误Wifi帐号返回.
 *
 */
public class ErrorWifiAccount implements INonObfuscateable {
    private String wID;
    private int wType;
    private String errorCode;
    private String tID;

    public String getWID() {
        return wID;
    }

    public void setWID(String wID) {
        this.wID = wID;
    }

    public int getWType() {
        return wType;
    }

    public void setWType(int wType) {
        this.wType = wType;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getTID() {
        return this.tID;
    }

    public void setTID(String tID) {
        this.tID = tID;
    }

    @Override
    public String toString() {
        return " wID:" + wID + " wType:" + wType + " errorCode:" + errorCode + " tID:" +
                tID;
    }

}
