/*
 * Stand-in for ResultCallback of HMS core/other (api,support,push,aaid,feature) (com.huawei.hms.support.api.client), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.support.api.client;

public interface ResultCallback {
    boolean haveSdkErr(java.lang.String a0);
    void onConnected();
    void onConnectionFailed(Object a0);
    void onConnectionSuspended(int a0);
    void onResult(com.huawei.hms.support.api.hwid.SignInResult a0);
    void onResult(com.huawei.hms.support.api.pay.PayResult a0);
    void onResult(com.huawei.hms.support.api.push.TokenResult a0);
    void onResult(java.lang.Object a0);
    void onSdkErr(java.lang.String a0, java.lang.String a1);
}
