package com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.server.gaf;

import com.huawei.opengw.android.NSPClient;

/**
 * NSPClient for cloudWifi
 */
public class CloudWifiNSPClient extends NSPClient {
    /**
     * The parameterized constructor, which is used to create an object with an access token
     *
     * @param accessToken access token
     */
    public CloudWifiNSPClient(String accessToken) {
        super(accessToken);
    }

    /**
     * This exposes the inherited setAPIHOST under a camel-case name so callers can override the
     * Host.
     */
    public void setApiHost(String host) {
        this.setAPIHOST(host);
    }
}
