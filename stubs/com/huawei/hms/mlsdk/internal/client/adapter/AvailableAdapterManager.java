/*
 * Stand-in for AvailableAdapterManager of HMS ML kit (com.huawei.hms.mlsdk.internal.client.adapter), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.mlsdk.internal.client.adapter;

public class AvailableAdapterManager {
    public static com.huawei.hms.mlsdk.dynamic.IInitializer getInstance() {
        return null;
    }
}
