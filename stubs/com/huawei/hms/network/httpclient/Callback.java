/*
 * Stand-in for Callback of HMS network kit / restclient (com.huawei.hms.network.httpclient), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.network.httpclient;

public class Callback {
    public void onFailure(com.huawei.hms.network.httpclient.Submit a0, java.lang.Throwable a1) {
    }
    public void onResponse(com.huawei.hms.network.httpclient.Submit a0, com.huawei.hms.network.httpclient.Response a1) {
    }
}
