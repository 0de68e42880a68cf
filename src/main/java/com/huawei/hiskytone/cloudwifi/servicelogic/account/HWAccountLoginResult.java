/*
 * Carries one account login outcome: the token, user and device fields plus a result code, all
 * read through getters. The full constructor fills every field at once for a successful login. The
 * empty constructor with the three setters, or createErrorResult, builds a failure that carries
 * only the client IP, device model and code.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.account;

import com.huawei.hiskytone.base.common.util.SysUtilsEx;
import com.huawei.skytone.framework.utils.NetworkUtils;

public class HWAccountLoginResult {
    private String accessToken;
    private String userId;
    private String loginUserName;
    private String clientIp;
    private String deviceModel;
    /**
     * Stays 0 after the empty constructor until setResultCode runs; CloudLoginHandler passes 0 for
     * a successful login and 1, 2 or 5 for failures.
     */
    private int resultCode;
    private String deviceId;
    private String deviceType;
    private String serviceCountryCode;

    public HWAccountLoginResult() {
    }

    public HWAccountLoginResult(String accessToken, String userId, String loginUserName
        , String clientIp, String deviceModel, int resultCode, String deviceId, String deviceType, String serviceCountryCode) {
        this.accessToken = accessToken;
        this.userId = userId;
        this.loginUserName = loginUserName;
        this.clientIp = clientIp;
        this.deviceModel = deviceModel;
        this.resultCode = resultCode;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.serviceCountryCode = serviceCountryCode;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getLoginUserName() {
        return loginUserName;
    }

    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getServiceCountryCode() {
        return serviceCountryCode;
    }

    /**
     * Builds the same failure that CloudLoginHandler builds inline for bad login arguments: result
     * code 1 with the current IP and device model, and every other field null.
     */
    public static HWAccountLoginResult createErrorResult() {
        HWAccountLoginResult res = new HWAccountLoginResult();
        res.setClientIp(NetworkUtils.getIpAddress());
        res.setDeviceModel(SysUtilsEx.getDeviceModel());
        res.setResultCode(1);

        return res;
    }
}
