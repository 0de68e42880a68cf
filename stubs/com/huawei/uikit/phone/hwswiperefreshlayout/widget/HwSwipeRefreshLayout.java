/*
 * Stand-in for HwSwipeRefreshLayout of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.phone.hwswiperefreshlayout.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers. The phone variant is the
 * common layout (its callback included) for phones.
 */
package com.huawei.uikit.phone.hwswiperefreshlayout.widget;

public class HwSwipeRefreshLayout extends com.huawei.uikit.hwswiperefreshlayout.widget.HwSwipeRefreshLayout {
    public HwSwipeRefreshLayout(android.content.Context a0) {
        super(a0);
    }
    public HwSwipeRefreshLayout(android.content.Context a0, android.util.AttributeSet a1) {
        super(a0, a1);
    }
    public HwSwipeRefreshLayout(android.content.Context a0, android.util.AttributeSet a1, int a2) {
        super(a0, a1, a2);
    }
}
