/*
 * Mutable holder for the encryption key and the signing key that come with a token. Both stay null
 * until their setters are called.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 核心服务下发的token密钥：加密密钥与签名密钥。
 */
public class TokenKeyInfo {
    private String encKey;

    private String signKey;

    public String getEncKey() {
        return encKey;
    }

    public String getSignKey() {
        return signKey;
    }

    public void setEncKey(String encKey) {
        this.encKey = encKey;
    }

    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }
}
