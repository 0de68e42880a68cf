/*
 * Stand-in for EncodeUtil of AppGallery/AppMarket/update SDK (com.huawei.appgallery.agd.internal.support.encode), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.appgallery.agd.internal.support.encode;

public class EncodeUtil {
    public static java.lang.String encode(java.lang.String a0) {
        return null;
    }
}
