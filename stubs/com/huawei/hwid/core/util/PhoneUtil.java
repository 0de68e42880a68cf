/*
 * Stand-in for PhoneUtil of Huawei ID SDK (com.huawei.hwid.core.util), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hwid.core.util;

public class PhoneUtil {
    public static java.lang.String normalize(java.lang.String a0) {
        return null;
    }
}
