/*
 * Mutable holder for a token, its signature and its expiry time, filled through setters.
 * expireTime stays 0 and both strings stay null until they are set.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 核心服务下发的token：token值、签名与过期时间。
 */
public class TokenInfo {
    /**
     * A plain long that is stored and returned as given; this class never compares it with the
     * current time.
     */
    private long expireTime;

    private String sign;

    private String token;

    public long getExpireTime() {
        return expireTime;
    }

    public String getSign() {
        return sign;
    }

    public String getToken() {
        return token;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
