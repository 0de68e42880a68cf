/*
 * Result of the log server domain lookup. Gson maps serverDomain, resCode, accessToken and reason
 * onto the fields, and plain getters and setters read and change them.
 */
package com.huawei.phoneservice.feedback.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 查询日志服务器域名接口返回实体类
 *
 */
public class LogServerDomainResponse {
    @SerializedName(value = "serverDomain")
    private String serverDomain;
    /**
     * Unlike in DataOperationResponse, resCode here is an int. If the reply has no resCode key, it
     * stays at the default 0.
     */
    @SerializedName(value = "resCode")
    private int resCode;
    @SerializedName(value = "accessToken")
    private String accessToken;
    @SerializedName(value = "reason")
    private String reason;

    public String getAccessToken() {
        return accessToken;
    }

    public String getReason() {
        return reason;
    }

    public int getResCode() {
        return resCode;
    }

    public String getServerDomain() {
        return serverDomain;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setResCode(int resCode) {
        this.resCode = resCode;
    }

    public void setServerDomain(String serverDomain) {
        this.serverDomain = serverDomain;
    }
}
