/*
 * Builds an AlertDialog with a title, a message, an optional custom view and up to three buttons,
 * each described by a ButtonConfig. createDialog resolves the texts and adds a button only when
 * its text is non-empty, using a placeholder listener. After BaseDialog2 has shown the dialog,
 * showImpl2 fetches the real buttons and applies the configured ClickAction2, color and
 * background. Many setters are aliases of one another and return this for chaining.
 */
package com.huawei.skytone.framework.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 本类用于封装具有默认文字标签按钮的对话框
 */
public class SimpleDialog2 extends BaseDialog2 {
    private static final String TAG = "SimpleDialog";
    /**
     * Each ButtonConfig copies DialogStyle's drawable and color when this dialog is constructed,
     * so a style set later does not affect it.
     */
    private final ButtonConfig positiveButtonConfig = new ButtonConfig();
    private final ButtonConfig negativeButtonConfig = new ButtonConfig();
    private final ButtonConfig neutralButtonConfig = new ButtonConfig();
    private volatile View contentView;

    /**
     * Runs after show, when AlertDialog has created its buttons. A button that got no text in
     * createDialog does not exist here and is skipped with a warning.
     */
    private void setButtonArgs(AlertDialog dialog, int whichButton, final ButtonConfig buttonConfig) {
        if (dialog == null) {
            Logger2.warn(TAG, "setButtonArgs fail, Dialog is null，" + " whichButton:" + whichButton);
            return;
        }
        Button button = dialog.getButton(whichButton);
        if (button == null) {
            Logger2.warn(TAG, "setButtonArgs fail, Button is null，" + " whichButton:" + whichButton);
            return;
        }

        // This click listener replaces the one AlertDialog installed, so the dialog closes only
        // when shouldDismiss() returns true. With no action the platform handling stays: it calls
        // the empty listener and closes the dialog.
        if (buttonConfig.getAction() != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buttonConfig.getAction().shouldDismiss()) {
                        SimpleDialog2.this.dismiss();
                    }
                }
            });
        } else {
            Logger2.warn(TAG, "setButtonArgs()" + ", Action is null，" + " whichButton:" + whichButton);
        }

        int textColor = buttonConfig.getTextColor();
        // 0 counts as unset, so a configured color of 0 is never applied and only logs.
        if (textColor != 0) {
            button.setTextColor(textColor);
        } else {
            Logger2.warn(TAG, "setButtonArgs()" + ", error textColor" + " whichButton:" + whichButton);
        }

        Drawable drawable = buttonConfig.getDrawable();
        // Null leaves the button's own background.
        if (drawable != null) {
            button.setBackground(drawable);
        }
    }

    private void setButtonText(AlertDialog dialog, int whichButton, CharSequence text) {
        if (dialog == null) {
            return;
        }
        // Empty text adds no button at all, so setButtonArgs later finds none for this slot.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The listener only logs; when an action is set, setButtonArgs replaces the button's click
        // handling after show.
        dialog.setButton(whichButton, text, createEmptyClickListener());
    }

    @NonNull
    private static DialogInterface.OnClickListener createEmptyClickListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Logger2.warn(TAG, "EmptyClickListener is called" + ", Button:" + which);
            }
        };
    }

    /**
     * 获取弹窗内的确认按钮
     *
     * @return 确认按钮
     */
    public Button getPositiveButton() {
        Dialog dialog = getDialog();
        Button positiveButton = null;
        // Null until a dialog has been shown, and also when the positive button was never created
        // because its text was empty.
        AlertDialog aDialog = ClassCastUtils.cast(dialog, AlertDialog.class);
        if (aDialog != null) {
            positiveButton = aDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            Logger2.info(TAG, "positiveButton is null ? " + (positiveButton == null));

        } else {
            Logger2.info(TAG, "dialog is null.");
        }
        return positiveButton;
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    protected AlertDialog createDialog(Activity hostActivity) {
        // Called from BaseDialog2.showImpl2 on the UI thread. Texts are resolved here, so text
        // changes made after the show do not reach this dialog.
        AlertDialog dialog = new AlertDialog.Builder(hostActivity).create();

        DialogConfig config = getConfig();
        // Title and message fall back to their resource ids; empty results are left off the
        // dialog.
        CharSequence title = config.resolveTitle(hostActivity);
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }

        CharSequence message = config.resolveMessage(hostActivity);
        if (!TextUtils.isEmpty(message)) {
            dialog.setMessage(message);
        }

        setButtonText(dialog, AlertDialog.BUTTON_POSITIVE, positiveButtonConfig.resolveText(hostActivity));
        setButtonText(dialog, AlertDialog.BUTTON_NEGATIVE, negativeButtonConfig.resolveText(hostActivity));
        setButtonText(dialog, AlertDialog.BUTTON_NEUTRAL, neutralButtonConfig.resolveText(hostActivity));

        // The custom view goes into AlertDialog's content area through setView, together with the
        // title, message and buttons.
        if (this.contentView != null) {
            dialog.setView(this.contentView);
        }


        return dialog;
    }

    public void setNegativeAction(ClickAction2 action) {
        negativeButtonConfig.setAction(action);
    }

    public void setNeutralAction(ClickAction2 action) {
        neutralButtonConfig.setAction(action);
    }

    /**
     * Sets the positive button's action, as {@link #setPositiveAction(ClickAction2)}.
     */
    public SimpleDialog2 setClickAction(ClickAction2 action) {
        setPositiveAction(action);
        return this;
    }

    /**
     * Sets the positive button's action, as {@link #setPositiveAction(ClickAction2)}.
     */
    public SimpleDialog2 setPositiveClickListener(ClickAction2 action) {
        setPositiveAction(action);
        return this;
    }

    public void setPositiveAction(ClickAction2 action) {
        positiveButtonConfig.setAction(action);
    }

    /**
     * Same effect as BaseDialog2.setBackKeyHandler: both write the config's Back-key handler.
     */
    public void setBackKeyAction(ClickAction2 backKeyHandler) {
        getConfig().setBackKeyHandler(backKeyHandler);
    }

    /**
     * Overridden only so that chaining returns SimpleDialog2.
     */
    @Override
    public SimpleDialog2 setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        return this;
    }

    @Override
    public SimpleDialog2 setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        super.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    public SimpleDialog2 setTitleRes(@StringRes int titleRes) {
        getConfig().setTitleRes(titleRes);
        return this;
    }

    /**
     * The same as {@link #setTitleRes(int)}.
     *
     * @param titleRes R.string
     * @return 返回当前对象
     */
    public SimpleDialog2 setTitle(@StringRes int titleRes) {
        return setTitleRes(titleRes);
    }

    public SimpleDialog2 setTitle(CharSequence title) {
        getConfig().setTitle(title);
        return this;
    }

    public SimpleDialog2 setNegativeTextRes(@StringRes int textRes) {
        negativeButtonConfig.setTextRes(textRes);
        return this;
    }

    /**
     * The same as {@link #setNegativeTextRes(int)}.
     *
     * @param textRes R.string
     * @return 返回当前对象
     */
    public SimpleDialog2 setNegativeText(@StringRes int textRes) {
        return setNegativeTextRes(textRes);
    }

    public SimpleDialog2 setNegativeText(CharSequence text) {
        negativeButtonConfig.setText(text);
        return this;
    }

    public SimpleDialog2 setNegativeDrawable(Drawable drawable) {
        negativeButtonConfig.setDrawable(drawable);
        return this;
    }

    public SimpleDialog2 setNegativeTextColor(@ColorInt int textColor) {
        negativeButtonConfig.setTextColor(textColor);
        return this;
    }

    public SimpleDialog2 setNeutralTextRes(@StringRes int textRes) {
        neutralButtonConfig.setTextRes(textRes);
        return this;
    }

    public SimpleDialog2 setNeutralText(CharSequence text) {
        neutralButtonConfig.setText(text);
        return this;
    }

    public SimpleDialog2 setNeutralDrawable(Drawable drawable) {
        neutralButtonConfig.setDrawable(drawable);
        return this;
    }

    public SimpleDialog2 setNeutralTextColor(@ColorInt int textColor) {
        neutralButtonConfig.setTextColor(textColor);
        return this;
    }

    public SimpleDialog2 setPositiveTextRes(@StringRes int textRes) {
        positiveButtonConfig.setTextRes(textRes);
        return this;
    }

    /**
     * The same as {@link #setPositiveTextRes(int)}.
     *
     * @param textRes R.string
     * @return 返回当前对象
     */
    public SimpleDialog2 setPositiveText(@StringRes int textRes) {
        return setPositiveTextRes(textRes);
    }

    public SimpleDialog2 setPositiveText(CharSequence text) {
        positiveButtonConfig.setText(text);
        return this;
    }

    public SimpleDialog2 setPositiveDrawable(Drawable drawable) {
        positiveButtonConfig.setDrawable(drawable);
        return this;
    }

    public SimpleDialog2 setPositiveTextColor(@ColorInt int textColor) {
        positiveButtonConfig.setTextColor(textColor);
        return this;
    }

    public SimpleDialog2 setMessageRes(@StringRes int messageRes) {
        getConfig().setMessageRes(messageRes);
        return this;
    }

    /**
     * The same as {@link #setMessageRes(int)}.
     *
     * @param messageRes R.string
     * @return 返回当前对象
     */
    public SimpleDialog2 setMessage(@StringRes int messageRes) {
        return setMessageRes(messageRes);
    }

    public SimpleDialog2 setMessage(CharSequence message) {
        getConfig().setMessage(message);
        return this;
    }

    /**
     * 设置对话框内的自定义视图
     *
     * @param contentView 自定义视图
     * @return 返回当前对象
     */
    public SimpleDialog2 setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    @Override
    void showImpl2(Activity hostActivity) {
        super.showImpl2(hostActivity);
        // super.showImpl2 has shown the dialog by now, so getButton can return the buttons. If the
        // show stopped early, aDialog may be null and each call below only logs.
        AlertDialog aDialog = ClassCastUtils.cast(getDialog(), AlertDialog.class);
        setButtonArgs(aDialog, AlertDialog.BUTTON_POSITIVE, positiveButtonConfig);
        setButtonArgs(aDialog, AlertDialog.BUTTON_NEGATIVE, negativeButtonConfig);
        setButtonArgs(aDialog, AlertDialog.BUTTON_NEUTRAL, neutralButtonConfig);
    }

    /**
     * Text, resource id, action, background and color for one button. The fields are volatile so
     * values set on any thread are seen at show time.
     */
    static class ButtonConfig {
        private volatile ClickAction2 action;
        private volatile CharSequence text;
        @StringRes
        private volatile int textRes;
        private volatile Drawable drawable = DialogStyle.getInstance().getDefaultDrawable();
        @ColorInt
        private volatile int textColor = DialogStyle.getInstance().getDefaultTextColor();

        public Drawable getDrawable() {
            return drawable;
        }

        public ClickAction2 getAction() {
            return action;
        }

        /**
         * Text takes precedence over textRes; with neither, the result is null and createDialog
         * adds no button.
         */
        public CharSequence resolveText(Activity hostActivity) {
            return BaseDialog2.resolveText(hostActivity, text, textRes);
        }

        public int getTextColor() {
            return textColor;
        }

        public ButtonConfig setDrawable(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }

        public ButtonConfig setAction(ClickAction2 action) {
            this.action = action;
            return this;
        }

        public ButtonConfig setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public ButtonConfig setTextColor(@ColorInt int textColor) {
            this.textColor = textColor;
            return this;
        }

        public ButtonConfig setTextRes(int textRes) {
            this.textRes = textRes;
            return this;
        }
    }

    /**
     * The same as setPositiveText(text).
     */
    public SimpleDialog2 setPositive(String text) {
        return setPositiveText(text);
    }

    /**
     * The same as setPositiveText(text).
     */
    public SimpleDialog2 setPositiveButton(String text) {
        return setPositiveText(text);
    }

    /**
     * The same as setNegativeText(text).
     */
    public SimpleDialog2 setNegativeButton(String text) {
        return setNegativeText(text);
    }

    /**
     * The same as setPositiveAction(action).
     */
    public void setPositiveClickAction(ClickAction2 action) {
        setPositiveAction(action);
    }

    /**
     * The same as setNegativeAction(action).
     */
    public void setNegativeClickAction(ClickAction2 action) {
        setNegativeAction(action);
    }
}
