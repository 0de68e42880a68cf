/*
 * Stand-in for GrsBaseInfo of HMS network kit / restclient (com.huawei.hms.framework.network.grs), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.network.grs;

public class GrsBaseInfo {
    private String appName;

    private String regCountry;

    private String serCountry;

    public void setAppName(java.lang.String appName) {
        this.appName = appName;
    }

    public void setRegCountry(java.lang.String a0) {
        this.regCountry = a0;
    }

    public void setSerCountry(java.lang.String a0) {
        this.serCountry = a0;
    }

    public String getAppName() {
        return appName;
    }

    public String getRegCountry() {
        return regCountry;
    }

    public String getSerCountry() {
        return serCountry;
    }
}
