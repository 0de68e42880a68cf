/*
 * Stand-in for EmuiUtil of AppGallery/AppMarket/update SDK (com.huawei.appgallery.agd.internal.support.emui), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.appgallery.agd.internal.support.emui;

public class EmuiUtil {
    public static com.huawei.hms.mlsdk.dynamic.IInitializer getInstance() {
        return null;
    }
}
