/*
 * Stand-in for SD of Huawei SecureAndroid com.huawei.secure.* (com.huawei.secure.android.common.detect), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.secure.android.common.detect;

public class SD {
    public static void irpj() {
    }
}
