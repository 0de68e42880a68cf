/*
 * Stand-in for Logger of AppGallery/AppMarket/update SDK (com.huawei.appgallery.agd.internal.support.log), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.appgallery.agd.internal.support.log;

public class Logger {

    public static void info(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
