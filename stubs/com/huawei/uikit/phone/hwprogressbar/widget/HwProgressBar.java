/*
 * Stand-in for HwProgressBar of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.phone.hwprogressbar.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.uikit.phone.hwprogressbar.widget;

public class HwProgressBar extends android.widget.ProgressBar {
    public HwProgressBar(android.content.Context a0) {
        super(a0);
    }
    public HwProgressBar(android.content.Context a0, android.util.AttributeSet a1) {
        super(a0, a1);
    }
    public HwProgressBar(android.content.Context a0, android.util.AttributeSet a1, int a2) {
        super(a0, a1, a2);
    }
}
