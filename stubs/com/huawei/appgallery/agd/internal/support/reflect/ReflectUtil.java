/*
 * Stand-in for ReflectUtil of AppGallery/AppMarket/update SDK (com.huawei.appgallery.agd.internal.support.reflect), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.appgallery.agd.internal.support.reflect;

public class ReflectUtil {
    public static Object getAllFields(java.lang.Class a0) {
        return null;
    }
}
