/*
 * Stand-in for HwRecyclerView of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.phone.hwrecyclerview.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.uikit.phone.hwrecyclerview.widget;

public class HwRecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public HwRecyclerView(android.content.Context a0) {
        super(a0);
    }
    public HwRecyclerView(android.content.Context a0, android.util.AttributeSet a1) {
        super(a0, a1);
    }
    public HwRecyclerView(android.content.Context a0, android.util.AttributeSet a1, int a2) {
        super(a0, a1, a2);
    }
    public void setScrollTopEnable(boolean a0) {
    }

    private boolean topOverScrollEnable = true;
    private boolean physicalFlingEnable = true;

    public void enableTopOverScroll(boolean enable) {
        topOverScrollEnable = enable;
    }

    /**
     * With false the list shows no overscroll effect at its ends.
     */
    public void enableOverScroll(boolean enable) {
        setOverScrollMode(enable ? OVER_SCROLL_ALWAYS : OVER_SCROLL_NEVER);
    }

    /**
     * With false the list stops a fling at once instead of letting it run out with inertia.
     */
    public void enablePhysicalFling(boolean enable) {
        physicalFlingEnable = enable;
    }
    @Override
    public boolean fling(int velocityX, int velocityY) {
        return physicalFlingEnable && super.fling(velocityX, velocityY);
    }
}
