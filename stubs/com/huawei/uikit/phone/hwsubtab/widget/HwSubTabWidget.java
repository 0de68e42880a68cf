/*
 * Stand-in for HwSubTabWidget of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.phone.hwsubtab.widget), outside code that no
 * Maven registry serves: the phone variant of com.huawei.uikit.hwsubtab.widget.HwSubTabWidget.
 */
package com.huawei.uikit.phone.hwsubtab.widget;

public class HwSubTabWidget extends com.huawei.uikit.hwsubtab.widget.HwSubTabWidget {
    public HwSubTabWidget(android.content.Context a0) {
        super(a0);
    }
    public HwSubTabWidget(android.content.Context a0, android.util.AttributeSet a1) {
        super(a0, a1);
    }
    public HwSubTabWidget(android.content.Context a0, android.util.AttributeSet a1, int a2) {
        super(a0, a1, a2);
    }
}
