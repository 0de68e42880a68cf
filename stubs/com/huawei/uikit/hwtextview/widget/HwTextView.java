/*
 * Stand-in for HwTextView of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.hwtextview.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.uikit.hwtextview.widget;

public class HwTextView extends android.widget.TextView {
    public HwTextView(android.content.Context a0) {
        super(a0);
    }
    public HwTextView(android.content.Context a0, android.util.AttributeSet a1) {
        super(a0, a1);
    }
    public HwTextView(android.content.Context a0, android.util.AttributeSet a1, int a2) {
        super(a0, a1, a2);
    }
}
