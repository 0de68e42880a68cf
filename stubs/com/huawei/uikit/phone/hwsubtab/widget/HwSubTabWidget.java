/*
 * Stand-in for HwSubTabWidget of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.phone.hwsubtab.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.uikit.phone.hwsubtab.widget;

public class HwSubTabWidget extends android.widget.LinearLayout {
    public HwSubTabWidget(android.content.Context a0) {
        super(a0);
    }
    public HwSubTabWidget(android.content.Context a0, android.util.AttributeSet a1) {
        super(a0, a1);
    }
    public HwSubTabWidget(android.content.Context a0, android.util.AttributeSet a1, int a2) {
        super(a0, a1, a2);
    }
    public void addSubTab(com.huawei.uikit.hwsubtab.widget.HwSubTab a0, boolean a1) {
    }
    public int getSelectedSubTabPostion() {
        return 0;
    }
    public Object getSubTabCount() {
        return null;
    }
    public com.huawei.uikit.hwsubtab.widget.HwSubTab newSubTab(java.lang.CharSequence a0) {
        return null;
    }
    public void setSubTabSelected(int a0) {
    }
    public static Object setSubTabScrollingOffsets(int a0, float a1) {
        return null;
    }
}
