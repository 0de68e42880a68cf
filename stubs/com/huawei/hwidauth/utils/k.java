/*
 * Stand-in for k of Huawei ID auth SDK (com.huawei.hwidauth.utils), outside code that no Maven registry
 * serves: only the member this app calls. c() is the phone's IMEI, which an app without the privileged
 * phone permission cannot read on Android 10 and later: none.
 */
package com.huawei.hwidauth.utils;

public class k {
    public static String c() {
        return null;
    }
}
