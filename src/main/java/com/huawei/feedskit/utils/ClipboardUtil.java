/*
 * Copies plain text to the system clipboard and reports success as a boolean instead of throwing.
 */
package com.huawei.feedskit.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.huawei.feedskit.data.log.FeedsLogger;

public class ClipboardUtil {
    private static final String LOG_TAG = "ClipboardUtil";

    /**
     * Returns false when the clipboard service is unavailable or setPrimaryClip throws; context
     * must be non-null.
     */
    public static boolean saveToClipboardNoException(Context context, String label, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null) {
            FeedsLogger.e(LOG_TAG, "clipboardManager is null!");
            return false;
        }
        ClipData clipData = ClipData.newPlainText(label, text);
        try {
            clipboardManager.setPrimaryClip(clipData);
            return true;
        } catch (Exception ex) {
            FeedsLogger.e(LOG_TAG, "saveToClipboardNoException: " + ex.toString());
        }
        return false;
    }
}
