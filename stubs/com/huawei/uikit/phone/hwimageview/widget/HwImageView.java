/*
 * Stand-in for HwImageView of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.phone.hwimageview.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.uikit.phone.hwimageview.widget;

public class HwImageView extends android.widget.ImageView {
    public HwImageView(android.content.Context a0) {
        super(a0);
    }
    public HwImageView(android.content.Context a0, android.util.AttributeSet a1) {
        super(a0, a1);
    }
    public HwImageView(android.content.Context a0, android.util.AttributeSet a1, int a2) {
        super(a0, a1, a2);
    }
}
