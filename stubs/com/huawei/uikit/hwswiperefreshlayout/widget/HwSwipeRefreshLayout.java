/*
 * Stand-in for HwSwipeRefreshLayout of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.hwswiperefreshlayout.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.uikit.hwswiperefreshlayout.widget;

public class HwSwipeRefreshLayout extends android.widget.FrameLayout {
    public HwSwipeRefreshLayout(android.content.Context a0) {
        super(a0);
    }
    public HwSwipeRefreshLayout(android.content.Context a0, android.util.AttributeSet a1) {
        super(a0, a1);
    }
    public HwSwipeRefreshLayout(android.content.Context a0, android.util.AttributeSet a1, int a2) {
        super(a0, a1, a2);
    }
    private Callback callback;

    /** The pull-to-refresh listener; a plain frame here: no pull gesture starts a refresh by itself. */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public Callback getCallback() {
        return callback;
    }

    public interface Callback {
        void onScrollUp();

        void onRefreshStart();

        boolean isEnabled();

        boolean needToWait();
    }
}
