/*
 * Static helper, never instantiated, that shows the given text in a short toast.
 */
package com.huawei.phoneservice.faq.base.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts of the FAQ/feedback SDK's screens.
 */
public final class FaqToastUtils {
    private FaqToastUtils() {
    }

    public static void makeText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
