/*
 * Stand-in for HwAdvancedNumberPicker of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.hwadvancednumberpicker.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.uikit.hwadvancednumberpicker.widget;

/**
 * An empty FrameLayout here; the UIKit picker shows a scrolling column of values.
 */
public class HwAdvancedNumberPicker extends android.widget.FrameLayout {
    public HwAdvancedNumberPicker(android.content.Context a0) {
        super(a0);
    }
    public HwAdvancedNumberPicker(android.content.Context a0, android.util.AttributeSet a1) {
        super(a0, a1);
    }
    public HwAdvancedNumberPicker(android.content.Context a0, android.util.AttributeSet a1, int a2) {
        super(a0, a1, a2);
    }
    public interface OnColorChangeListener {
        void onColorChange(com.huawei.uikit.hwadvancednumberpicker.widget.HwAdvancedNumberPicker a0);
    }

    public interface OnValueChangeListener {
        void onValueChange(com.huawei.uikit.hwadvancednumberpicker.widget.HwAdvancedNumberPicker a0, int a1, int a2);
    }

}
