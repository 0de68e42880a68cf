/*
 * Stand-in for HwLanguageUtils of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.hwadvancednumberpicker.utils), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.uikit.hwadvancednumberpicker.utils;

public class HwLanguageUtils {
    public static boolean isChineseLanguageAndRegion(java.util.Locale locale) {
        return "zh".equals(locale.getLanguage()) && "CN".equals(locale.getCountry());
    }
}
