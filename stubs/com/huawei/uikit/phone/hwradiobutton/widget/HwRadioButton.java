/*
 * Stand-in for HwRadioButton of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.phone.hwradiobutton.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.uikit.phone.hwradiobutton.widget;

public class HwRadioButton extends android.widget.RadioButton {
    public HwRadioButton(android.content.Context a0) {
        super(a0);
    }
    public HwRadioButton(android.content.Context a0, android.util.AttributeSet a1) {
        super(a0, a1);
    }
    public HwRadioButton(android.content.Context a0, android.util.AttributeSet a1, int a2) {
        super(a0, a1, a2);
    }
}
