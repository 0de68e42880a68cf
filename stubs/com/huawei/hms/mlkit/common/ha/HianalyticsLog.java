/*
 * Stand-in for HianalyticsLog of HMS ML kit (com.huawei.hms.mlkit.common.ha), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers. One analytics
 * record: what it is about.
 */
package com.huawei.hms.mlkit.common.ha;

public class HianalyticsLog {
    private String moduleName;

    private String apiName;

    private String apkVersion;

    public HianalyticsLog setModuleName(String moduleName) {
        this.moduleName = moduleName;
        return this;
    }

    public HianalyticsLog setApiName(String apiName) {
        this.apiName = apiName;
        return this;
    }

    public HianalyticsLog setApkVersion(String apkVersion) {
        this.apkVersion = apkVersion;
        return this;
    }
}
