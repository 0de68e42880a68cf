/*
 * Stand-in for AgdConfigManager of AppGallery/AppMarket/update SDK (com.huawei.appgallery.agd.internal.service.core), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.appgallery.agd.internal.service.core;

public class AgdConfigManager {
    public static com.huawei.hms.mlsdk.dynamic.IInitializer getInstance() {
        return null;
    }
}
