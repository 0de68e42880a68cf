/*
 * Copies text to the system clipboard and confirms with a short toast.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.huawei.hiskytone.ui.R;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.ToastUtils;

public class CopyHelper {
    private static final String TAG = "CopyHelper";

    public static void copyText(String text) {
        Logger2.info("CopyHelper", "onclick copy");
        // Text is trimmed before copying. Null, empty or all-whitespace input copies a fixed
        // fallback string instead, and the success toast is shown either way, even if the
        // clipboard service was unavailable.
        if (!StringUtils3.isEmpty(text) && !StringUtils3.isEmpty(text.trim())) {
            setClipboard(text.trim());
        } else {
            setClipboard("0000000000000000");
        }
        ToastUtils.showShortResToast(R.string.about_copy_success);
    }

    public static void setClipboard(String text) {
        // The clipboard service is fetched from the application context and cast through
        // BundleParser; a null result is only logged.
        ClipboardManager clipboardManager = BundleParser.cast(ApplicationContextHolder.getContext().getSystemService(Context.CLIPBOARD_SERVICE), ClipboardManager.class);
        if (clipboardManager == null) {
            Logger2.info("CopyHelper", "cmb is null");
        } else if (StringUtils3.isEmpty(text)) {
        } else {
            ClipData newPlainText = ClipData.newPlainText("text", text.trim());
            if (newPlainText == null) {
                Logger2.info("CopyHelper", "myClip is null");
            } else {
                clipboardManager.setPrimaryClip(newPlainText);
            }
        }
    }
}
