/*
 * Static helper that sets a view's layout width from a pixel value and hands the params back so
 * the view lays out again.
 */
package com.huawei.phoneservice.faq.base.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * View helpers of the FAQ SDK.
 */
public final class FaqUiUtils {
    private FaqUiUtils() {
    }

    /**
     * Gives the view the width (pixels) of its column; a view without layout params stays as it is.
     */
    public static void setViewLayoutParams(View view, float width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        // The cast truncates toward zero, so 120.9 pixels becomes 120.
        params.width = (int) width;
        view.setLayoutParams(params);
    }
}
