/*
 * Stand-in for HianalyticsLogProvider of HMS ML kit (com.huawei.hms.mlkit.common.ha), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.mlkit.common.ha;

public class HianalyticsLogProvider {
    public static com.huawei.hms.mlsdk.dynamic.IInitializer getInstance() {
        return null;
    }
}
