/*
 * Shows an AlertDialog whose title, message, three buttons and optional content view are collected
 * from any thread and turned into a dialog by createDialog when BaseDialog.showImpl runs. Each
 * button's text, action, text color and background live in a ButtonArgs. buildAlertDialog only
 * adds buttons with non-empty text, and once the dialog is shown, showImpl attaches each button's
 * action, color and background. A button click then closes the dialog only when its action's
 * shouldDismiss returns true. The builder-style setters return this, and several short-named
 * methods forward to the main setters.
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

import androidx.annotation.NonNull;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 简单对话框，用来构建AlertDialog显示。
 */
public class SimpleDialog extends BaseDialog {
    /**
     * Per-button settings. Color and background start from DialogGlobalConfig as it stands when
     * this SimpleDialog is constructed.
     */
    static class ButtonArgs {
        private volatile CharSequence text;
        private volatile int textRes;
        private volatile int textColor = DialogGlobalConfig.getInstance().getTextColor();
        private volatile Drawable background = DialogGlobalConfig.getInstance().getBackground();
        /**
         * When this is null, setupButton leaves the AlertDialog's own handling on the button,
         * whose click listener only logs.
         */
        private volatile OnAction action;

        public CharSequence getText(Activity activity) {
            return resolveText(activity, text, textRes);
        }

        public ButtonArgs setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public OnAction getAction() {
            return action;
        }

        public ButtonArgs setAction(OnAction action) {
            this.action = action;
            return this;
        }

        public int getTextColor() {
            return textColor;
        }

        public ButtonArgs setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Drawable getBackground() {
            return background;
        }

        public ButtonArgs setBackground(Drawable background) {
            this.background = background;
            return this;
        }
    }

    private final ButtonArgs positiveButton = new ButtonArgs();
    private final ButtonArgs negativeButton = new ButtonArgs();
    private final ButtonArgs neutralButton = new ButtonArgs();

    /**
     * Given to the AlertDialog through setView, in addition to the title and message.
     */
    private volatile View contentView;

    /**
     * Routes through allowCanceledOnTouchOutside, which calls the BaseDialog version through
     * super, so this override does not loop back into itself.
     */
    @Override
    public BaseDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        return allowCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    @Override
    public BaseDialog setCancelable(boolean cancelable) {
        return allowCancel(cancelable);
    }

    /**
     * Every show builds a fresh AlertDialog from the current settings.
     */
    @Override
    public Dialog createDialog(Activity activity) {
        return buildAlertDialog(activity);
    }

    /**
     * 设置标题
     *
     * @param title 标题
     * @return SimpleDialog
     */
    public SimpleDialog setTitle(CharSequence title) {
        getArgs().setTitle(title);
        return this;
    }

    /**
     * 设置内容
     *
     * @param message 内容
     * @return SimpleDialog
     */
    public SimpleDialog setMessage(CharSequence message) {
        getArgs().setMessage(message);
        return this;
    }

    /**
     * 设置允许取消
     *
     * @param allow 是否取消
     * @return SimpleDialog
     */
    public SimpleDialog allowCancel(boolean allow) {
        super.setCancelable(allow);
        return this;
    }

    /**
     * 设置触摸外部是否可取消
     *
     * @param allow 是否可取消
     * @return SimpleDialog
     */
    public SimpleDialog allowCanceledOnTouchOutside(boolean allow) {
        super.setCanceledOnTouchOutside(allow);
        return this;
    }

    /**
     * 设置确定的按钮文本
     *
     * @param text 文本
     * @return SimpleDialog
     */
    public SimpleDialog setPositiveText(CharSequence text) {
        this.positiveButton.setText(text);
        return this;
    }

    /**
     * 设置确定的按钮的文本色
     *
     * @param color 文本色
     * @return SimpleDialog
     */
    public SimpleDialog setPositiveTextColor(int color) {
        this.positiveButton.setTextColor(color);
        return this;
    }

    /**
     * 设置确定的按钮的背景
     *
     * @param background Drawable
     * @return SimpleDialog
     */
    public SimpleDialog setPositiveBackground(Drawable background) {
        this.positiveButton.setBackground(background);
        return this;
    }

    /**
     * 设置反对按钮动作
     *
     * @param action Action
     */
    public void setNegativeAction(OnAction action) {
        // The action is bound by setupButton when the dialog is shown. This method returns
        // nothing, so it cannot be chained.
        this.negativeButton.setAction(action);
    }

    /**
     * 设置反对按钮文本
     *
     * @param text 文本
     * @return SimpleDialog
     */
    public SimpleDialog setNegativeText(CharSequence text) {
        this.negativeButton.setText(text);
        return this;
    }

    /**
     * 设置反对按钮文本颜色
     *
     * @param color 文本颜色
     * @return SimpleDialog
     */
    public SimpleDialog setNegativeTextColor(int color) {
        this.negativeButton.setTextColor(color);
        return this;
    }

    /**
     * 设置反对按钮背景
     *
     * @param background Drawable
     * @return SimpleDialog
     */
    public SimpleDialog setNegativeBackground(Drawable background) {
        this.negativeButton.setBackground(background);
        return this;
    }

    /**
     * 设置确定按钮动作
     *
     * @param action 确定按钮动作
     */
    public void setPositiveAction(OnAction action) {
        this.positiveButton.setAction(action);
    }

    /**
     * 设置内容View
     *
     * @param contentView 内容View
     * @return SimpleDialog
     */
    public SimpleDialog setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    /**
     * The buttons of an AlertDialog exist only once it has been shown, so they are set up after
     * super.showImpl. setupButton logs and returns when there is no dialog or no button.
     */
    @Override
    void showImpl(Activity activity) {
        super.showImpl(activity);
        AlertDialog alertDialog = ClassCastUtils.cast(getDialog(), AlertDialog.class);
        setupButton(alertDialog, AlertDialog.BUTTON_POSITIVE, positiveButton);
        setupButton(alertDialog, AlertDialog.BUTTON_NEGATIVE, negativeButton);
        setupButton(alertDialog, AlertDialog.BUTTON_NEUTRAL, neutralButton);
    }

    /**
     * 获取确定按钮
     *
     * @return Button
     */
    public Button dismissDialog() {
        // Returns the positive Button of the current AlertDialog without closing it. It returns
        // null when there is no AlertDialog or no such button.
        Button positiveButton = null;
        AlertDialog alertDialog = ClassCastUtils.cast(getDialog(), AlertDialog.class);
        if (alertDialog != null) {
            positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            Logger.info("SimpleDialog", "positiveButton is null ? " + (positiveButton == null));
        } else {
            Logger.info("SimpleDialog", "dialog is null.");
        }
        return positiveButton;
    }

    /**
     * 构建AlertDialog
     *
     * @param activity Activity
     * @return AlertDialog
     */
    protected AlertDialog buildAlertDialog(Activity activity) {
        // Title and message come from Args, where plain text wins over resource ids; empty values
        // are simply not set.
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .create();
        Args args = getArgs();

        CharSequence title = args.getTitle(activity);
        if (!TextUtils.isEmpty(title)) {
            alertDialog.setTitle(title);
        }

        CharSequence message = args.getMessage(activity);
        if (!TextUtils.isEmpty(message)) {
            alertDialog.setMessage(message);
        }

        // A button is added only when its text resolves to something non-empty. Its action is not
        // bound here but in setupButton, after the dialog is shown.
        setButtonText(alertDialog, DialogInterface.BUTTON_POSITIVE, positiveButton.getText(activity));
        setButtonText(alertDialog, DialogInterface.BUTTON_NEGATIVE, negativeButton.getText(activity));
        setButtonText(alertDialog, DialogInterface.BUTTON_NEUTRAL, neutralButton.getText(activity));

        if (contentView != null) {
            alertDialog.setView(contentView);
        }
        return alertDialog;
    }

    private void setButtonText(AlertDialog dialog, int whichButton, CharSequence text) {
        if (dialog == null) {
            return;
        }
        // Empty text leaves the button slot unused, so no listener is set.
        if (TextUtils.isEmpty(text)) {

            return;
        }

        // The placeholder listener only logs if it is called.
        dialog.setButton(whichButton, text, emptyClickListener());
    }

    /**
     * Creates a new placeholder listener for each button; it logs which button was pressed.
     */
    @NonNull
    private static DialogInterface.OnClickListener emptyClickListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Logger.warn("SimpleDialog", "EmptyClickListener is called, Button:" + which);
            }
        };
    }

    /**
     * Applies one ButtonArgs to a shown AlertDialog's button: first the click action, then the
     * text color, then the background. Each part is independent, so a missing action still lets
     * color and background apply.
     */
    private void setupButton(AlertDialog dialog, int whichButton, ButtonArgs args) {
        if (dialog == null) {
            Logger.warn("SimpleDialog", "setButtonArgs fail, Dialog is null， "
                    + "whichButton:" + whichButton);
            return;
        }

        Button button = dialog.getButton(whichButton);
        if (button == null) {
            Logger.warn("SimpleDialog", "setButtonArgs fail, Button is null， "
                    + "whichButton:" + whichButton);
            return;
        }

        // 点击动作
        if (args.getAction() != null) {
            // Setting a View click listener on the Button replaces the AlertDialog's own click
            // handling, which would close the dialog on every press. Now dismiss() runs only when
            // shouldDismiss is true; for example, an action returning false keeps the dialog open
            // after the press.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAction is read on each click, so once this listener is installed, an
                    // action set later applies to later clicks.
                    if (args.getAction().shouldDismiss()) {
                        dismiss();
                    }
                }
            });
        } else {
            Logger.warn("SimpleDialog", "setButtonArgs(), Action is null， "
                    + "whichButton:" + whichButton);
        }

        // 文本色
        int textColor = args.getTextColor();
        // Zero is treated as no color: the button keeps its theme color and a warning is logged.
        // This also happens when DialogGlobalConfig has no color.
        if (textColor != 0) {
            button.setTextColor(textColor);

        } else {
            Logger.warn("SimpleDialog", "setButtonArgs(), error textColor "
                    + "whichButton:" + whichButton);
        }

        // 背景
        Drawable background = args.getBackground();
        // A null background keeps the button's default.
        if (background != null) {
            button.setBackground(background);
        }
    }

    /**
     * 设置返回键动作
     *
     * @param action 动作
     */
    public void setNeutralAction(OnAction action) {
        // Stores the action as the back-key action in Args, which BaseDialog's key listener
        // consults; the neutral button's ButtonArgs is not touched.
        getArgs().setOnKeyAction(action);
    }

    /**
     * The same as setTitle(title).
     */
    public SimpleDialog setTitle3(String title) {
        // Forwards to setTitle, in the same way the other short-named methods below forward to
        // their main setters.
        return setTitle(title);
    }

    /**
     * The same as setMessage(message).
     */
    public SimpleDialog setMessage2(String message) {
        return setMessage(message);
    }

    /**
     * The same as setPositiveText(text).
     */
    public SimpleDialog setPositive(String text) {
        return setPositiveText(text);
    }

    /**
     * The same as setNegativeText(text).
     */
    public SimpleDialog setNegative(String text) {
        return setNegativeText(text);
    }

    /**
     * The same as setPositiveTextColor(color).
     */
    public SimpleDialog setPositiveTextColor2(int color) {
        return setPositiveTextColor(color);
    }

    /**
     * The same as setNegativeTextColor(color).
     */
    public SimpleDialog setNegativeTextColor2(int color) {
        return setNegativeTextColor(color);
    }

    /**
     * The same as setPositiveAction(action).
     */
    public void setOnPositive(OnAction action) {
        setPositiveAction(action);
    }

    /**
     * The same as setNegativeAction(action).
     */
    public void setOnNegative(OnAction action) {
        setNegativeAction(action);
    }
}
