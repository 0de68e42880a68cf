/*
 * Holds an app id and name, where each setter returns this so calls can be chained, and any value
 * left unset stays null.
 */
package com.huawei.hms.network.networkkit.api;

public class AppInfoBuilder {
    private String appId;
    private String appName;
    public String getAppId() {
        return appId;
    }


    public String getAppName() {
        return appName;
    }


    public AppInfoBuilder setAppId(String appId) {
        this.appId = appId;
        return this;
    }


    public AppInfoBuilder setAppName(String appName) {
        this.appName = appName;
        return this;
    }
}
