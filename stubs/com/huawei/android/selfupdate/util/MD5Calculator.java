/*
 * Stand-in for MD5Calculator of EMUI framework ext com.huawei.android.* (com.huawei.android.selfupdate.util), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.android.selfupdate.util;

public class MD5Calculator {
    public static java.lang.String getMD5Value(java.lang.String a0) {
        return null;
    }
}
