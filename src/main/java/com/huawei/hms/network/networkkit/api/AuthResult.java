/*
 * Carries the outcome of an authorization: a result code, a failure reason and the token used
 * after success. Each field is bound to a bundle key through @BundleKeyName, and the setters
 * return this so they can be chained.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.easy.bundle.annotation.BundleKeyName;

/**
 * 授权结果消息
 *
 */
public class AuthResult {

    /**
     * 授权结果
     */
    @BundleKeyName("resultCode")
    private String resultCode;

    /**
     * 失败原因
     */
    @BundleKeyName("reason")
    private String reason;

    /**
     * 授权成功后使用的token
     */
    @BundleKeyName("idToken")
    private String idToken;

    public String getIdToken() {
        return idToken;
    }

    public String getReason() {
        return reason;
    }

    public String getResultCode() {
        return resultCode;
    }

    /**
     * The token is stored as given, with no check for null or empty.
     */
    public AuthResult setIdToken(String idToken) {
        this.idToken = idToken;
        return this;
    }

    public AuthResult setReason(String reason) {
        this.reason = reason;
        return this;
    }

    public AuthResult setResultCode(String resultCode) {
        this.resultCode = resultCode;
        return this;
    }
}
