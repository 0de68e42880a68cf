/*
 * Stand-in for HwBubbleLayout of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.phone.hwbubblelayout.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.uikit.phone.hwbubblelayout.widget;

/**
 * A plain FrameLayout here: no bubble or arrow is drawn, unlike the UIKit widget.
 */
public class HwBubbleLayout extends android.widget.FrameLayout {
    public HwBubbleLayout(android.content.Context a0) {
        super(a0);
    }
    public HwBubbleLayout(android.content.Context a0, android.util.AttributeSet a1) {
        super(a0, a1);
    }
    public HwBubbleLayout(android.content.Context a0, android.util.AttributeSet a1, int a2) {
        super(a0, a1, a2);
    }
    private int arrowPosition;

    /** Offset of the bubble's arrow along its edge, in pixels. */
    public void setArrowPosition(int position) {
        this.arrowPosition = position;
        requestLayout();
    }
}
