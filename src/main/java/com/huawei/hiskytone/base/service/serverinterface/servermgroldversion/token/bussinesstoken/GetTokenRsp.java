/*
 * Holds the parsed getToken answer filled by GetTokenRequest, whose isResultOk check decides
 * whether the token is passed on.
 */
package com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.token.bussinesstoken;

import android.text.TextUtils;

/**
 * getToken的应答
 *
 */
public class GetTokenRsp {
    /**
     * 错误码
     */
    private String resultCode;

    private String token;

    private long serversTime;

    public boolean isResultOk() {
        // Success needs both the code "000000" and a non-empty token, so a success code with an
        // empty token still counts as failure.
        return (resultCode != null) && resultCode.equals("000000") && !TextUtils.isEmpty(token);
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setServersTime(long time) {
        serversTime = time;
    }

}
