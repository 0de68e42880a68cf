/*
 * Shows a platform ProgressDialog with an optional title and message taken from the shared dialog
 * args. ProgressDialog extends AlertDialog, which is why onCreate can return it to the base class.
 */
package com.huawei.hicloud.framework.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

public class SimpleProgressDialog extends BaseDialog {

    /**
     * One flag controls both cancelling with the back key and cancelling by touching outside. The
     * message is set before show because onCreate reads it when the dialog is built.
     */
    public static SimpleProgressDialog show(@NonNull BaseActivity activity, String message, boolean cancelable) {
        SimpleProgressDialog dialog = new SimpleProgressDialog();
        dialog.setMessage(message).setCancelable(cancelable).setCanceledOnTouchOutside(cancelable).show(activity);
        return dialog;
    }

    @Override
    AlertDialog onCreate(@NonNull Context context) {
        ProgressDialog d = new ProgressDialog(context);
        BaseDialog.Args args = getArgs();
        CharSequence title = args.getTitle();
        if (!TextUtils.isEmpty(title)) {
            d.setTitle(title);
        }

        CharSequence message = args.getMessage();
        if (!TextUtils.isEmpty(message)) {
            d.setMessage(message);
        }

        return d;
    }

    public SimpleProgressDialog setMessage(CharSequence message) {
        getArgs().setMessage(message);
        return SimpleProgressDialog.this;
    }

    public SimpleProgressDialog setTitle(CharSequence title) {
        getArgs().setTitle(title);
        return SimpleProgressDialog.this;
    }
}
