/*
 * Stand-in for LocaleHelperEx of EMUI framework ext com.huawei.android.* (com.huawei.android.app), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.android.app;

public class LocaleHelperEx {
    public static java.lang.String getDisplayCountry(java.util.Locale a0, java.util.Locale a1) {
        return null;
    }
}
