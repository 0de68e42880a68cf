/*
 * Stand-in for NetworkUtil of AppGallery/AppMarket/update SDK (com.huawei.appgallery.agd.internal.support.network), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.appgallery.agd.internal.support.network;

public class NetworkUtil {
    public static int getNetworkType(android.content.Context a0) {
        return 0;
    }
}
