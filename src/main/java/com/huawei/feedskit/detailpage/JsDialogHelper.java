/*
 * Shows a page's script dialog as a platform alert dialog titled with the page url, and always
 * returns true. Every way out of the dialog settles the JsResult: OK confirms or passes back the
 * prompt text, while the Cancel button and dismissal both cancel.
 */
package com.huawei.feedskit.detailpage;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.huawei.hisurf.webview.JsPromptResult;
import com.huawei.hisurf.webview.JsResult;

/**
 * The page's script dialogs: alert (1), confirm (2), prompt (3) and leave-page (4).
 */
final class JsDialogHelper {
    private JsDialogHelper() {
    }

    static boolean showJsDialog(Activity activity, String url, String message, JsResult result, int type,
        String defaultValue) {
        // With no live activity no dialog can be shown, so the result is cancelled at once and the
        // page's script is not left waiting on it.
        if (activity == null || activity.isFinishing()) {
            result.cancel();
            return true;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(url).setMessage(message);
        EditText input = null;
        if (type == 3) {
            input = new EditText(activity);
            input.setText(defaultValue);
            builder.setView(input);
        }
        final EditText promptInput = input;
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            if (promptInput != null && result instanceof JsPromptResult) {
                ((JsPromptResult) result).setInput(promptInput.getText().toString());
            } else {
                result.confirm();
            }
        });
        // Only an alert (type 1) lacks a Cancel button; confirm, prompt, leave-page or any other
        // type gets one.
        if (type != 1) {
            builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> result.cancel());
        }
        builder.setOnCancelListener(dialog -> result.cancel());
        builder.show();
        return true;
    }
}
