/*
 * Stand-in for HwOverScrollLayout of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.phone.hwoverscrolllayout.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.uikit.phone.hwoverscrolllayout.widget;

public class HwOverScrollLayout extends android.widget.FrameLayout {
    public HwOverScrollLayout(android.content.Context a0) {
        super(a0);
    }
    public HwOverScrollLayout(android.content.Context a0, android.util.AttributeSet a1) {
        super(a0, a1);
    }
    public HwOverScrollLayout(android.content.Context a0, android.util.AttributeSet a1, int a2) {
        super(a0, a1, a2);
    }
}
