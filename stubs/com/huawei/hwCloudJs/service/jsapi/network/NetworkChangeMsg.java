/*
 * Stand-in for NetworkChangeMsg of HwCloudJs (com.huawei.hwCloudJs.service.jsapi.network), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hwCloudJs.service.jsapi.network;

public class NetworkChangeMsg {
    public void setNetworkType(java.lang.Object a0) {
    }
}
