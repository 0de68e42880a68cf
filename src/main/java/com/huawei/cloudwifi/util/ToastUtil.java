/*
 * Shows short toasts through the application context. The resource-id overload and show both end
 * in showToast(String), which drops the toast when the context or text is missing.
 */
package com.huawei.cloudwifi.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short toasts with the application context.
 */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void show(String msg) {
        showToast(msg);
    }

    /**
     * Shows a short toast; nothing when there is no context or text.
     *
     * @param msg the text
     */
    public static void showToast(String msg) {
        Context context = AppContext.getContext();
        if (context == null || msg == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        Context context = AppContext.getContext();
        if (context == null) {
            return;
        }
        // The context is checked here too because resolving the id needs it before the string
        // overload's own check runs.
        showToast(context.getString(resId));
    }
}
