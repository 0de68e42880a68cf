/*
 * Stand-in for HwColumnLinearLayout of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.hwcolumnlayout.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.uikit.hwcolumnlayout.widget;

public class HwColumnLinearLayout extends android.widget.LinearLayout {
    public HwColumnLinearLayout(android.content.Context a0) {
        super(a0);
    }
    public HwColumnLinearLayout(android.content.Context a0, android.util.AttributeSet a1) {
        super(a0, a1);
    }
    public HwColumnLinearLayout(android.content.Context a0, android.util.AttributeSet a1, int a2) {
        super(a0, a1, a2);
    }
}
