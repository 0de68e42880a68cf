/*
 * Holds the parameters of the getRandom call. Base info and device id are taken from AccountInfo
 * when the object is created, and the constructor sets specSet and ver to 1 and ts to the current
 * time. GetrandomRequest wraps it in a ServerReqBean, and the JSONField annotations put the device
 * id under the key deviceID.
 */
package com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.token.dhnegotiation;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.hiskytone.base.common.proguard.INonObfuscateable;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.baseinfo.Base;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountInfo;

/**
 * getRandom的参数
 *
 */
public class GetrandomReq implements INonObfuscateable {

    /**
     * Field initializers run before the constructor body, so both lookups happen once for each
     * request object.
     */
    private Base base = AccountInfo.getBaseInfo();

    private String deviceID = AccountInfo.getDeviceId();

    private int specSet;

    private long ts;

    private int ver;

    /**
     * 构造函数
     */
    public GetrandomReq() {
        specSet = 1;
        // ts is the creation time in milliseconds since the epoch, not the time the request is
        // sent.
        ts = System.currentTimeMillis();
        ver = 1;
    }

    public Base getBase() {
        return base;
    }

    @JSONField(name = "deviceID")
    public String getDeviceId() {
        return deviceID;
    }

    public int getSpecSet() {
        return specSet;
    }

    public long getTs() {
        return ts;
    }

    @JSONField(name = "deviceID")
    public void setDeviceId(String device) {
        deviceID = device;
    }

    public void setSpecSet(int spec) {
        specSet = spec;
    }

    public void setTs(long t) {
        ts = t;
    }

    public int getVer() {
        return ver;
    }

    public void setVer(int v) {
        this.ver = v;
    }
}
