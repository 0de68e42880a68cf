/*
 * Stand-in for AgdLogger of AppGallery/AppMarket/update SDK (com.huawei.appgallery.agd.internal.support.log), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.appgallery.agd.internal.support.log;

public class AgdLogger {
    public static void error(java.lang.String a0, java.lang.String a1) {
    }
}
