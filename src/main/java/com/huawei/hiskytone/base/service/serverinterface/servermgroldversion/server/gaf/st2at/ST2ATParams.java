/*
 * Holds the parameters of an ST2AT request and fills them in one step from a service ticket.
 * buildST2ATParams takes the app ID from the environment, a fixed redirect URI, the given ticket,
 * this device's ID and a fixed device type. The filled object is then used as the request body of
 * ST2ATRequest. Getters and setters expose each field for JSON serialization.
 */
package com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.server.gaf.st2at;

import com.huawei.cloudwifi.common.IFStr;
import com.huawei.hiskytone.base.common.proguard.INonObfuscateable;
import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.base.common.util.SysUtilsEx;
import com.huawei.hiskytone.cloudwifi.environment.EnvironmentConfig;

/**
 * ST2AT请求参数
 *
 * <br/>
 */
public class ST2ATParams implements INonObfuscateable, IFStr {
    private static final String REDIRECT_URI = "http://redirect.example/st2at";
    /**
     * Device type written into every built request; it is always zero.
     */
    private static final int DEVICETYPE = 0;
    private String appID;
    private String redirectURI;
    private String ssoSt;
    private String deviceID;
    private int deviceType;

    /**
     * Overwrites all five fields, so calling it again with another ticket fully prepares the
     * object for a new request.
     */
    public void buildST2ATParams(String st) {
        setAppID(EnvironmentConfig.getAppId());
        setRedirectURI(REDIRECT_URI);
        setSsoSt(st);
        setDeviceID(SysUtilsEx.getDeviceId());
        setDeviceType(DEVICETYPE);
    }

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getRedirectURI() {
        return redirectURI;
    }

    public void setRedirectURI(String redirectURI) {
        this.redirectURI = redirectURI;
    }

    public String getSsoSt() {
        return ssoSt;
    }

    public void setSsoSt(String st) {
        this.ssoSt = st;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
    /**
     * Gives a JSON form of the current field values via JsonTool.
     */
    public String toJsonString() {
        return JsonTool.toJson(this);
    }
}
