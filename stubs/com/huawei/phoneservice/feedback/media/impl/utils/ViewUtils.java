/*
 * Stand-in for ViewUtils of the feedback SDK's media picker
 * (com.huawei.phoneservice.feedback.media.impl.utils), outside code that no Maven registry serves:
 * only the member its callers use.
 */
package com.huawei.phoneservice.feedback.media.impl.utils;

import android.view.View;
import android.view.ViewGroup;

public final class ViewUtils {
    private ViewUtils() {
    }

    public static void setMarginStartEnd(View view, int start, int end) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMarginStart(start);
            params.setMarginEnd(end);
            view.setLayoutParams(params);
        }
    }
}
