/*
 * Stand-in for DeviceInfo of Huawei ID SDK (com.huawei.hwidauth.datatype), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hwidauth.datatype;

public class DeviceInfo {
    public static Object a(android.app.Activity a0, java.lang.String a1) {
        return null;
    }
}
