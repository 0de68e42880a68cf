/*
 * Stand-in for ServiceVerifyLog of AppGallery/AppMarket/update SDK (com.huawei.appgallery.serviceverifykit.util.log), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.appgallery.serviceverifykit.util.log;

public class ServiceVerifyLog {
    public static final int LOG = 0;
}
