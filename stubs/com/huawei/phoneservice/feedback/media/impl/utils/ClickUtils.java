/*
 * Stand-in for ClickUtils of the feedback SDK's media picker
 * (com.huawei.phoneservice.feedback.media.impl.utils), outside code that no Maven registry serves:
 * a repeated tap on the same view within the SDK's double-click time (NoDoubleClickUtil) is a fast click.
 */
package com.huawei.phoneservice.feedback.media.impl.utils;

import android.view.View;

import com.huawei.phoneservice.faq.base.util.NoDoubleClickUtil;

public final class ClickUtils {
    private ClickUtils() {
    }

    public static boolean isFastClick(View view) {
        return NoDoubleClickUtil.isDoubleClick(view);
    }
}
