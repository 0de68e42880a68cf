/*
 * Stand-in for HwSeekBar of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.phone.hwseekbar.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.uikit.phone.hwseekbar.widget;

public class HwSeekBar extends android.widget.SeekBar {
    public HwSeekBar(android.content.Context a0) {
        super(a0);
    }
    public HwSeekBar(android.content.Context a0, android.util.AttributeSet a1) {
        super(a0, a1);
    }
    public HwSeekBar(android.content.Context a0, android.util.AttributeSet a1, int a2) {
        super(a0, a1, a2);
    }
}
