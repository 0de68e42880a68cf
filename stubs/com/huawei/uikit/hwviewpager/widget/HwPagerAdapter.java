/*
 * Stand-in for HwPagerAdapter of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.hwviewpager.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.uikit.hwviewpager.widget;

public abstract class HwPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
}
