/*
 * Stand-in for HwCheckBox of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.phone.hwcheckbox.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.uikit.phone.hwcheckbox.widget;

public class HwCheckBox extends android.widget.CheckBox {
    public HwCheckBox(android.content.Context a0) {
        super(a0);
    }
    public HwCheckBox(android.content.Context a0, android.util.AttributeSet a1) {
        super(a0, a1);
    }
    public HwCheckBox(android.content.Context a0, android.util.AttributeSet a1, int a2) {
        super(a0, a1, a2);
    }
}
