/*
 * Stand-in for CountryInfoUtil of Huawei ID SDK (com.huawei.hwid.core.util), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hwid.core.util;

public class CountryInfoUtil {
    public static java.util.List getSMSCountryList(android.content.Context a0) {
        return null;
    }
}
