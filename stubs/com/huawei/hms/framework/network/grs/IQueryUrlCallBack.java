/*
 * Stand-in for IQueryUrlCallBack of HMS network kit / restclient (com.huawei.hms.framework.network.grs), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.network.grs;

public abstract class IQueryUrlCallBack {
    public void onCallBackFail(int a0) {
    }
    public void onCallBackSuccess(java.lang.String a0) {
    }
}
