/*
 * Stand-in for HwViewPager of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.phone.hwviewpager.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.uikit.phone.hwviewpager.widget;

public class HwViewPager extends androidx.viewpager.widget.ViewPager {
    public HwViewPager(android.content.Context a0) {
        super(a0);
    }
    public HwViewPager(android.content.Context a0, android.util.AttributeSet a1) {
        super(a0, a1);
    }
    public HwViewPager(android.content.Context a0, android.util.AttributeSet a1, int a2) {
        super(a0, a1);
    }

    private boolean supportLoop;

    /**
     * Records whether paging wraps around from the last page to the first; this stand-in pages
     * like a plain ViewPager.
     */
    public void setSupportLoop(boolean supportLoop) {
        this.supportLoop = supportLoop;
    }

    public boolean isSupportLoop() {
        return supportLoop;
    }
}
