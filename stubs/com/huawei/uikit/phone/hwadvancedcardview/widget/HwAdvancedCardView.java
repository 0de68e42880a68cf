/*
 * Stand-in for HwAdvancedCardView of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.phone.hwadvancedcardview.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.uikit.phone.hwadvancedcardview.widget;

public class HwAdvancedCardView extends android.widget.FrameLayout {
    public HwAdvancedCardView(android.content.Context a0) {
        super(a0);
    }
    public HwAdvancedCardView(android.content.Context a0, android.util.AttributeSet a1) {
        super(a0, a1);
    }
    public HwAdvancedCardView(android.content.Context a0, android.util.AttributeSet a1, int a2) {
        super(a0, a1, a2);
    }

    private boolean clickAnimationEnable;

    /**
     * Turns the press animation of the card on or off; the stand-in keeps the flag.
     */
    public void setClickAnimationEnable(boolean enable) {
        clickAnimationEnable = enable;
    }
}
