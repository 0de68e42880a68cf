/*
 * Copies text to the system clipboard and confirms with a toast. copy trims the text and swaps
 * null or blank input for a fixed placeholder. copyToClipboard looks up the clipboard service from
 * the application context and sets a plain-text clip, skipping empty content.
 */
package com.huawei.hiskytone.logic.helper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

/**
 * 复制工具类
 *
 */
public class CopyHelper {
    private static final String TAG = "CopyHelper";

    /**
     * 复制文字
     *
     * @param content String
     */
    public static void copy(final String content) {
        Logger.info(TAG, "onclick copy");
        // Null, empty or whitespace-only content copies the fixed placeholder; otherwise the
        // trimmed text is copied. The success toast below is shown in both cases, even if
        // copyToClipboard returns early.
        if (StringUtils.isEmpty(content) || StringUtils.isEmpty(content.trim())) {
            copyToClipboard("0000000000000000");
        } else {
            copyToClipboard(content.trim());
        }
        ToastUtils.showShortToastRes(R.string.about_copy_success);
    }

    public static void copyToClipboard(final String content) {
        final ClipboardManager cmb = ClassCastUtils.cast(ContextUtils.getApplicationContext().getSystemService(
                Context.CLIPBOARD_SERVICE), ClipboardManager.class);
        // When the service lookup yields null, the method logs and returns without copying and
        // without any user-visible message.
        if (cmb == null) {
            Logger.info(TAG, "cmb is null");
            return;
        }
        // Empty content is skipped silently. The text is trimmed again here, so direct callers
        // also get trimmed text in the clip.
        if (!StringUtils.isEmpty(content)) {
            ClipData myClip = ClipData.newPlainText("text", content.trim());
            if (myClip == null) {
                Logger.info(TAG, "myClip is null");
                return;
            }
            cmb.setPrimaryClip(myClip);
        }
    }
}
