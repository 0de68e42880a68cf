/*
 * Stand-in for AvailableAdapterManager of HMS ML kit (com.huawei.hms.mlsdk.internal.client.adapter), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.mlsdk.internal.client.adapter;

import android.content.Context;

import com.huawei.hms.mlsdk.dynamic.IInitializer;

/**
 * Tells whether a dynamically loaded ML module is present. No module is downloaded in this host:
 * a module is available only when its initializer holds a loaded delegate.
 */
public class AvailableAdapterManager {
    private static final AvailableAdapterManager INSTANCE = new AvailableAdapterManager();

    public static AvailableAdapterManager getInstance() {
        return INSTANCE;
    }

    public boolean isAvailable(Context context, IInitializer initializer) {
        return initializer != null && initializer.getDynamicDelegate() != null;
    }

    public void notifyDownloadIfNeeded(Context context, IInitializer initializer) {
    }

    public void release(Context context) {
    }
}
