/*
 * Builds an AlertDialog from shared arguments (title, message, custom view and three button
 * settings) that are collected through chainable setters. Both onCreate variants let the base
 * class create the dialog, then call setDialogView to apply title, message, button labels and
 * view. This means the setters must run before the dialog is created. After the dialog is shown,
 * showImpl attaches each button's click action and text color to the real Button views. A button
 * click dismisses the dialog only when its action returns true.
 */
package com.huawei.hicloud.framework.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

public class SimpleDialog extends BaseDialog {
    private static final String TAG = "SimpleDialog";

    @NonNull
    private static DialogInterface.OnClickListener getListener() {
        // Placeholder listener that only logs. AlertDialog.setButton needs a listener, and
        // showImpl may later replace the click handling on the button view.
        return (dialog, button) -> Logger.w(TAG, "EmptyClickListener is called, Button:" + button);
    }

    private void setButtonArgs(@Nullable AlertDialog dialog, int button, ButtonArgs args) {
        if (dialog == null) {
            Logger.w(TAG, "setButtonArgs fail, Dialog is null，" + " whichButton:" + button);
            return;
        }
        Button buttonView = dialog.getButton(button);
        if (buttonView == null) {
            Logger.w(TAG, "setButtonArgs fail, Button is null，" + " whichButton:" + button);
            return;
        }
        // Setting a listener on the Button view bypasses AlertDialog's automatic dismiss, so the
        // dialog closes only when the action returns true. The action is read again on every
        // click, so a later change takes effect, but only if some action was already set at show
        // time.
        if (args.getOnClickAction() != null) {
            buttonView.setOnClickListener(view -> {
                OnAction action = args.getOnClickAction();
                if (action != null && action.call()) {
                    dismiss();
                }
            });
        } else {
            Logger.w(TAG, "setButtonArgs(), Action is null，" + " whichButton:" + button);
        }
        // Zero is treated as "no color set", so the fully transparent color 0x00000000 cannot be
        // applied to a button.
        int textColor = args.getTextColor();
        if (textColor != 0) {
            buttonView.setTextColor(textColor);
        } else {
            Logger.w(TAG, "setButtonArgs(), error textColor" + " whichButton:" + button);
        }
    }

    private void setButtonText(AlertDialog dialog, int button, CharSequence text) {
        if (dialog == null) {
            return;
        }

        // A null or empty label leaves that button out of the dialog.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        dialog.setButton(button, text, getListener());
    }

    /**
     * Each part is applied only when it is set, so an unset title, message or view leaves that
     * part of the dialog untouched.
     */
    private void setDialogView(@NonNull AlertDialog dialog) {
        Args args = getArgs();
        CharSequence title = args.getTitle();
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }

        CharSequence message = args.getMessage();
        if (!TextUtils.isEmpty(message)) {
            dialog.setMessage(message);
        }

        setButtonText(dialog, Dialog.BUTTON_POSITIVE, args.getPositiveArgs().getText());
        setButtonText(dialog, Dialog.BUTTON_NEGATIVE, args.getNegativeArgs().getText());
        setButtonText(dialog, Dialog.BUTTON_NEUTRAL, args.getNeutralArgs().getText());

        if (args.getView() != null) {
            dialog.setView(args.getView());
        }
    }

    @Override
    @Nullable
    public AlertDialog getDialog() {
        return super.getDialog();
    }

    @Override
    AlertDialog onCreate(@NonNull Context context) {
        AlertDialog dialog = super.onCreate(context);
        setDialogView(dialog);
        return dialog;
    }

    /**
     * These actions are read when showImpl runs, so they must be set before show for a listener to
     * be attached.
     */
    public void onNegativeClick(OnAction action) {
        getArgs().getNegativeArgs().setOnClickAction(action);
    }

    public void onNeutralClick(OnAction action) {
        getArgs().getNeutralArgs().setOnClickAction(action);
    }

    public void onPositiveClick(OnAction action) {
        getArgs().getPositiveArgs().setOnClickAction(action);
    }

    public SimpleDialog setMessage(CharSequence message) {
        getArgs().setMessage(message);
        return SimpleDialog.this;
    }

    public SimpleDialog setNegative(CharSequence text) {
        getArgs().getNegativeArgs().setText(text);
        return SimpleDialog.this;
    }

    public SimpleDialog setNegativeTextColor(int color) {
        getArgs().getNegativeArgs().setTextColor(color);
        return SimpleDialog.this;
    }

    public SimpleDialog setNeutral(CharSequence text) {
        getArgs().getNeutralArgs().setText(text);
        return SimpleDialog.this;
    }

    public SimpleDialog setNeutralTextColor(int color) {
        getArgs().getNeutralArgs().setTextColor(color);
        return SimpleDialog.this;
    }

    public SimpleDialog setPositive(CharSequence text) {
        getArgs().getPositiveArgs().setText(text);
        return SimpleDialog.this;
    }

    public SimpleDialog setPositiveTextColor(int color) {
        getArgs().getPositiveArgs().setTextColor(color);
        return SimpleDialog.this;
    }

    public SimpleDialog setTitle(CharSequence title) {
        getArgs().setTitle(title);
        return SimpleDialog.this;
    }

    public SimpleDialog setView(View view) {
        getArgs().setView(view);
        return SimpleDialog.this;
    }

    @Override
    void showImpl(@NonNull Context context) {
        super.showImpl(context);
        // This runs after super.showImpl because AlertDialog.getButton returns the button views
        // only once the dialog has been shown.
        setButtonArgs(getDialog(), Dialog.BUTTON_POSITIVE, getArgs().getPositiveArgs());
        setButtonArgs(getDialog(), Dialog.BUTTON_NEGATIVE, getArgs().getNegativeArgs());
        setButtonArgs(getDialog(), Dialog.BUTTON_NEUTRAL, getArgs().getNeutralArgs());
    }

    @Override
    AlertDialog onCreate(@NonNull Context context, int style) {
        // Same as the one-argument variant, except that the style is passed on to the base class.
        AlertDialog dialog = super.onCreate(context, style);
        setDialogView(dialog);
        return dialog;
    }
}
