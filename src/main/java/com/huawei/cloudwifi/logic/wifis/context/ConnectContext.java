/*
 * Holds the SSID, network id and status of the connection attempt in progress, in one shared
 * instance with unsynchronized getters and setters.
 */
package com.huawei.cloudwifi.logic.wifis.context;

import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 连接过程信息
 */
public final class ConnectContext {

    private static final ConnectContext instance = new ConnectContext();

    /**
     * -1 marks that no network id is known yet; reset puts this value back.
     */
    private int networkId = -1;

    private int status;

    private String ssid;

    public static ConnectContext getInstance() {
        return instance;
    }

    /**
     * Resets only status and networkId; the SSID stays as it was.
     */
    public void reset() {
        Logger.info("ConnectContext", "clear");

        status = 0;
        networkId = -1;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public int getStatus() {
        return status;
    }


    public void setStatus(int status) {
        this.status = status;
    }


    public int getNetworkId() {
        return this.networkId;
    }


    public void setNetworkId(int networkId) {
        this.networkId = networkId;
    }
}
