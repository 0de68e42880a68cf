/*
 * Stand-in for BaseInfoGatherEvent of HMS ML kit (com.huawei.hms.mlkit.common.ha.event), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.mlkit.common.ha.event;

public class BaseInfoGatherEvent {
    /**
     * Every getter here returns null, whereas the ML Kit event returns the value it gathered.
     */
    public java.lang.String getApiName() {
        return null;
    }
    public android.os.Bundle getAppInfo() {
        return null;
    }
    public java.util.LinkedHashMap getCustomizedData() {
        return null;
    }
    public java.lang.String getEventId() {
        return null;
    }
    public java.lang.String getExtension(java.lang.String a0) {
        return null;
    }
    public java.lang.String getModelApkVersion() {
        return null;
    }
    public java.lang.String getModuleName() {
        return null;
    }
    public java.lang.String getModuleVersion() {
        return null;
    }
}
