/*
 * Stand-in for Status of HMS core/other (api,support,push,aaid,feature) (com.huawei.hms.support.api.client), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.support.api.client;

public class Status {
    public Status(java.lang.Object a0, Object a1, java.lang.Object a2) {
    }
    public Status() {
    }
    public int getStatusCode() {
        return 0;
    }
    public java.lang.String getStatusMessage() {
        return null;
    }
    public Object isSuccess() {
        return null;
    }
    public void startResolutionForResult(android.app.Activity a0, int a1) {
    }
}
