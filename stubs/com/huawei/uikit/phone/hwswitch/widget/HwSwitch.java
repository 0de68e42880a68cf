/*
 * Stand-in for HwSwitch of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.phone.hwswitch.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.uikit.phone.hwswitch.widget;

public class HwSwitch extends android.widget.Switch {
    public static Object ReflectUtil;
    public HwSwitch(android.content.Context a0) {
        super(a0);
    }
    public HwSwitch(android.content.Context a0, android.util.AttributeSet a1) {
        super(a0, a1);
    }
    public HwSwitch(android.content.Context a0, android.util.AttributeSet a1, int a2) {
        super(a0, a1, a2);
    }
}
