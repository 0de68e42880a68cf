/*
 * Stand-in for HwSearchView of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.phone.hwsearchview.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.uikit.phone.hwsearchview.widget;

public class HwSearchView extends androidx.appcompat.widget.SearchView {
    public HwSearchView(android.content.Context a0) {
        super(a0);
    }
    public HwSearchView(android.content.Context a0, android.util.AttributeSet a1) {
        super(a0, a1);
    }
    public HwSearchView(android.content.Context a0, android.util.AttributeSet a1, int a2) {
        super(a0, a1, a2);
    }
}
