/*
 * Stand-in for LocaleHelperEx of the EMUI framework extensions (com.huawei.android.app), outside
 * code that no Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.android.app;

import java.util.Locale;

public class LocaleHelperEx {
    /** The country of a locale, named in the display locale's language. */
    public static String getDisplayCountry(Locale locale, Locale displayLocale) {
        if (locale == null) {
            return "";
        }
        return displayLocale == null ? locale.getDisplayCountry() : locale.getDisplayCountry(displayLocale);
    }
}
