/*
 * Stand-in for HwEditText of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.phone.hwedittext.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.uikit.phone.hwedittext.widget;

public class HwEditText extends android.widget.EditText {
    public HwEditText(android.content.Context a0) {
        super(a0);
    }
    public HwEditText(android.content.Context a0, android.util.AttributeSet a1) {
        super(a0, a1);
    }
    public HwEditText(android.content.Context a0, android.util.AttributeSet a1, int a2) {
        super(a0, a1, a2);
    }
}
