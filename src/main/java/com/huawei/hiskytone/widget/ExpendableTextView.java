/*
 * Overrides no method of EmuiTextView; the three constructors pass context, attributes and default
 * style through unchanged, so the view can be built in code or inflated from XML.
 */
package com.huawei.hiskytone.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.huawei.skytone.widget.emui.EmuiTextView;

/**
 * 可展开的文本控件，用于先用后付页面的服务区域说明（card_pay_after_area_desc）。
 * Its users only set its text, so it keeps the behaviour of the EMUI text view it extends.
 */
public class ExpendableTextView extends EmuiTextView {
    public ExpendableTextView(@NonNull Context context) {
        super(context);
    }

    public ExpendableTextView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpendableTextView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
