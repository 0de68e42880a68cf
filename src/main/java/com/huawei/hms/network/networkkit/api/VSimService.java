/*
 * Declares setters for a message and two token expire times, an expiry check, and Wi-Fi restore
 * and hotspot hooks, plus a default that clears both times.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.vsim.WifiApState;

/**
 * 虚拟sim卡服务接口：保存消息与token过期时间，通知WiFi恢复，初始化WiFi热点状态。
 *
 */
public interface VSimService {
    /**
     * Resolved through ServiceLocator on each call; the result depends on what has been registered
     * for this interface.
     */
    static VSimService get() {
        return ServiceLocator.getService(VSimService.class);
    }

    void setMessage(String message);

    void setWebtokenExpireTime(long time);

    void setTokenExpireTime(long time);

    boolean isTokenExpired();

    /**
     * Clears both stored token expire times (mode one: token, mode two: web token).
     *
     * @return true once both are cleared
     */
    default boolean clearExpireTimes() {
        // Zero is written through the abstract setters, so the effect depends on how the
        // implementation treats 0; true is returned without checking either call.
        setTokenExpireTime(0L);
        setWebtokenExpireTime(0L);
        return true;
    }

    void notifyWifiRestore();

    void initWifiApState(WifiApState wifiApState);
}
