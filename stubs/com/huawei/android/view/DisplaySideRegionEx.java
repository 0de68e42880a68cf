/*
 * Stand-in for DisplaySideRegionEx of EMUI framework ext com.huawei.android.* (com.huawei.android.view), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.android.view;

public class DisplaySideRegionEx {
    public android.graphics.Rect getSafeInsets() {
        return null;
    }
}
