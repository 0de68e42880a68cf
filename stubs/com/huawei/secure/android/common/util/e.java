/*
 * Stand-in for the Huawei SecureAndroid SDK class e (its obfuscated log helper) (com.huawei.secure.android.common),
 * outside code that no Maven registry serves: only the members this app calls, written from
 * its callers; the work is done with the JDK and the Android framework.
 */
package com.huawei.secure.android.common.util;

import android.util.Log;

public class e {
    public static void k(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void r(String tag, String msg) {
        Log.e(tag, msg);
    }
}
