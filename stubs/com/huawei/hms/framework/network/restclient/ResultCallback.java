/*
 * Stand-in for ResultCallback of HMS network kit / restclient (com.huawei.hms.framework.network.restclient), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.network.restclient;

public class ResultCallback {
    public java.lang.String b(Object a0) {
        return null;
    }
    public void onFailure(java.lang.Throwable a0) {
    }
    public void onResponse(com.huawei.hms.framework.network.restclient.Response a0) {
    }
}
