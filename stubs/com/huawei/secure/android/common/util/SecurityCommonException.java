/*
 * Stand-in for the Huawei SecureAndroid SDK class SecurityCommonException (com.huawei.secure.android.common),
 * outside code that no Maven registry serves: only the members this app calls, written from
 * its callers; the work is done with the JDK and the Android framework.
 */
package com.huawei.secure.android.common.util;

public class SecurityCommonException extends Exception {
    public SecurityCommonException(String msg) {
        super(msg);
    }
}
