/*
 * Holds the latest push device token in memory with synchronized access; it starts empty, which
 * callers treat as no token yet.
 */
package com.huawei.hiskytone.controller.impl.push;

public final class PushUtils {
    private static final String TAG = "PushUtils";

    private static String deviceToken = "";

    private PushUtils() {
    }

    /**
     * 获取设备token值
     *
     * @return deviceToken
     */
    public static synchronized String getDeviceToken() {
        return deviceToken;
    }

    /**
     * 设置设备token值
     *
     * @param deviceToken token值
     */
    public static synchronized void setDeviceToken(String deviceToken) {
        PushUtils.deviceToken = deviceToken;
    }
}
