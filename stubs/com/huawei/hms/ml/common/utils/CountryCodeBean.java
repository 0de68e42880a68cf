/*
 * Stand-in for CountryCodeBean of HMS ML kit (com.huawei.hms.ml.common.utils), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.ml.common.utils;

public class CountryCodeBean {
    public CountryCodeBean(android.content.Context a0, boolean a1) {
    }
    public CountryCodeBean() {
    }
    public static java.lang.String getCountryCode() {
        // Always null; the real method returns a country code.
        return null;
    }
}
