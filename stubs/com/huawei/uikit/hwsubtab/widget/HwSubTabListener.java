/*
 * Stand-in for HwSubTabListener of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.hwsubtab.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.uikit.hwsubtab.widget;

public interface HwSubTabListener {
}
