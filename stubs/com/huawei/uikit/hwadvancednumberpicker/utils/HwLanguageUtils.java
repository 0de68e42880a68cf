/*
 * Stand-in for HwLanguageUtils of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.hwadvancednumberpicker.utils), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.uikit.hwadvancednumberpicker.utils;

public class HwLanguageUtils {
}
