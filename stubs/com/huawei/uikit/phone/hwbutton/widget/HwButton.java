/*
 * Stand-in for HwButton of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.phone.hwbutton.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.uikit.phone.hwbutton.widget;

public class HwButton extends android.widget.Button {
    public HwButton(android.content.Context a0) {
        super(a0);
    }
    public HwButton(android.content.Context a0, android.util.AttributeSet a1) {
        super(a0, a1);
    }
    public HwButton(android.content.Context a0, android.util.AttributeSet a1, int a2) {
        super(a0, a1, a2);
    }
    /**
     * Empty here: no waiting state is shown, unlike UIKit.
     */
    public void setWaitingEnable(boolean a0, java.lang.String a1) {
    }
}
