/*
 * Stand-in for HwSpinner of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.phone.hwspinner.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.uikit.phone.hwspinner.widget;

public class HwSpinner extends android.widget.Spinner {
    public HwSpinner(android.content.Context a0) {
        super(a0);
    }
    public HwSpinner(android.content.Context a0, android.util.AttributeSet a1) {
        super(a0, a1);
    }
    public HwSpinner(android.content.Context a0, android.util.AttributeSet a1, int a2) {
        super(a0, a1, a2);
    }
    public HwSpinner(android.content.Context a0, int a1) {
        super(a0, a1);
    }
    public HwSpinner(android.content.Context a0, android.util.AttributeSet a1, int a2, int a3) {
        super(a0, a1, a2, a3);
    }
    public void setListShadowEnabled(boolean a0) {
    }
    /**
     * An argument typed Object is dropped here; a typed listener still reaches View's more
     * specific overload, which registers it.
     */
    public void setOnHoverListener(Object a0) {
    }
    public void setOnTouchListener(Object a0) {
    }
}
