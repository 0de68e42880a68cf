/*
 * Stand-in for HwDotsPageIndicator of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.phone.hwdotspageindicator.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.uikit.phone.hwdotspageindicator.widget;

public class HwDotsPageIndicator extends android.view.View {
    public HwDotsPageIndicator(android.content.Context a0) {
        super(a0);
    }
    public HwDotsPageIndicator(android.content.Context a0, android.util.AttributeSet a1) {
        super(a0, a1);
    }
    public HwDotsPageIndicator(android.content.Context a0, android.util.AttributeSet a1, int a2) {
        super(a0, a1, a2);
    }
}
