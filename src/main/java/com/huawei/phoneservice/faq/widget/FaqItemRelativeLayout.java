/*
 * A RelativeLayout subtype with the three standard view constructors, so XML can inflate it with
 * or without a style attribute; it adds no behaviour.
 */
package com.huawei.phoneservice.faq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Row layout of the FAQ category lists (layout faq_sdk_adapter_faq_secondary_list_item); the
 * adapters set its margins through FaqTahitiUtils.
 */
public class FaqItemRelativeLayout extends RelativeLayout {
    public FaqItemRelativeLayout(Context context) {
        super(context);
    }

    public FaqItemRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FaqItemRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
