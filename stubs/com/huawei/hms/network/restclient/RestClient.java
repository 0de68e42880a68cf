/*
 * Stand-in for RestClient of HMS network kit / restclient (com.huawei.hms.network.restclient), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.network.restclient;

public class RestClient {
    public com.huawei.hms.mlsdk.cloud.RemoteRequestService create(java.lang.Class a0) {
        return null;
    }
    public static class Builder {
    }

}
