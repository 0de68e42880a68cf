/*
 * Static helpers, never instantiated, that set a row view's start and end margins; the params are
 * handed back to the view so the new margins reach the next layout pass.
 */
package com.huawei.phoneservice.faq.base.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Layout helpers for the FAQ lists' rows.
 */
public final class FaqTahitiUtils {
    private FaqTahitiUtils() {
    }

    /**
     * Sets the start and end margins of a view whose layout params take margins; other views stay
     * as they are.
     */
    public static void setMargins(View view, int start, int end) {
        // A null view, or params without margins (plain ViewGroup.LayoutParams or none), is left
        // as it is instead of failing on the cast.
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMarginStart(start);
        params.setMarginEnd(end);
        view.setLayoutParams(params);
    }
}
