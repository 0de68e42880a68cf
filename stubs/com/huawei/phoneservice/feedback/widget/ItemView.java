/*
 * Stand-in for the Huawei FAQ/feedback SDK's list row view (com.huawei.phoneservice.feedback.widget), outside code that no
 * Maven registry serves: a plain RelativeLayout.
 */
package com.huawei.phoneservice.feedback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ItemView extends RelativeLayout {
    public ItemView(Context context) {
        super(context);
    }

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
