/*
 * Keeps the current push token in memory for the whole process, starting empty; both accessors are
 * synchronized on the class.
 */
package com.huawei.hiskytone.components.push;

public final class PushUtils {
    private static String token = "";

    private PushUtils() {
    }

    /**
     * 设置pushtoken
     *
     * @param token token
     */
    public static synchronized void setToken(String token) {
        PushUtils.token = token;
    }

    public static synchronized String getToken() {
        return PushUtils.token;
    }
}
