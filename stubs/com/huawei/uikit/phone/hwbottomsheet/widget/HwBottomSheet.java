/*
 * Stand-in for HwBottomSheet of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.phone.hwbottomsheet.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers. The phone
 * variant is the kit's bottom sheet (com.huawei.uikit.hwbottomsheet.widget.HwBottomSheet) plus the
 * column-layout switch.
 */
package com.huawei.uikit.phone.hwbottomsheet.widget;

public class HwBottomSheet extends com.huawei.uikit.hwbottomsheet.widget.HwBottomSheet {
    private boolean columnEnabled;

    public HwBottomSheet(android.content.Context a0) {
        super(a0);
    }
    public HwBottomSheet(android.content.Context a0, android.util.AttributeSet a1) {
        super(a0, a1);
    }
    public HwBottomSheet(android.content.Context a0, android.util.AttributeSet a1, int a2) {
        super(a0, a1, a2);
    }

    /** Whether the sheet's width follows the column grid. */
    public void setColumnEnabled(boolean enabled) {
        // Only stores the flag; nothing reads it, so the width never follows the column grid as in
        // UIKit.
        columnEnabled = enabled;
        requestLayout();
    }

    public boolean isColumnEnabled() {
        return columnEnabled;
    }
}
