/*
 * Stand-in for SafetyDetectClient of HMS core/other (api,support,push,aaid,feature) (com.huawei.hms.support.api.safetydetect), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.support.api.safetydetect;

public class SafetyDetectClient {
    public Object getRiskToken() {
        return null;
    }
    public Object initAntiFraud(java.lang.String a0) {
        return null;
    }
    public void releaseAntiFraud() {
    }
}
