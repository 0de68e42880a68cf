/*
 * Shows a multi-choice list dialog with an optional title and up to three text buttons. The dialog
 * is built directly with AlertDialog.Builder from the stored items and the shared dialog args.
 * setMultiChoiceItems must be called before the dialog is created, because onCreate reads those
 * fields at that moment.
 */
package com.huawei.hicloud.framework.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

public class SimpleCheckBoxDialog extends SimpleDialog {
    private static final String TAG = "SimpleCheckBoxDialog";
    @Nullable
    private CharSequence[] items;
    @Nullable
    private boolean[] checkedItems;
    @Nullable
    private DialogInterface.OnMultiChoiceClickListener listener;

    @NonNull
    private static DialogInterface.OnClickListener getListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int button) {
                Logger.w(TAG, "EmptyClickListener is called, Button:" + button);
            }
        };
    }

    private void setButtonText(AlertDialog dialog, int button, CharSequence text) {
        if (dialog == null) {
            return;
        }

        // A null or empty label adds no button in that slot.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        dialog.setButton(button, text, getListener());
    }

    /**
     * Unlike SimpleDialog's setDialogView, this builds the dialog from the list plus the title and
     * button labels only; no message or custom view from the args is applied.
     */
    @Override
    AlertDialog onCreate(@NonNull Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMultiChoiceItems(items, checkedItems, listener);

        AlertDialog dialog = builder.create();
        Args args = getArgs();

        CharSequence title = args.getTitle();
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }

        setButtonText(dialog, Dialog.BUTTON_POSITIVE, args.getPositiveArgs().getText());
        setButtonText(dialog, Dialog.BUTTON_NEGATIVE, args.getNegativeArgs().getText());
        setButtonText(dialog, Dialog.BUTTON_NEUTRAL, args.getNeutralArgs().getText());
        return dialog;
    }

    public void setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems, DialogInterface.OnMultiChoiceClickListener listener) {
        // The arrays are cloned so later edits by the caller do not change the dialog; the
        // listener is kept as given.
        this.items = items == null ? null : items.clone();
        this.checkedItems = checkedItems == null ? null : checkedItems.clone();
        this.listener = listener;
    }
}
