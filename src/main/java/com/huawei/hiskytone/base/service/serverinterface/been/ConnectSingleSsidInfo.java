/*
 * Pairs a Wi-Fi SSID with a priority for connecting to one SSID or a batch of them, both given at
 * construction.
 */
package com.huawei.hiskytone.base.service.serverinterface.been;

/**
 * 用于单独或批量连接SSID.
 *
 */
public class ConnectSingleSsidInfo {
    /**
     * SSID标识符， wifi名称.
     */
    private String ssid;
    /**
     * 优先级.
     */
    private int priority;

    public ConnectSingleSsidInfo(String ssid, int priority) {
        this.ssid = ssid;
        this.priority = priority;
    }
}
