package com.huawei.skytone.framework.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.text.TextUtils;

/**
 * 简单进度提示对话框。
 */
public class SimpleProgressDialog extends BaseDialog {
    @Override
    public BaseDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        return allowCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    @Override
    public BaseDialog setCancelable(boolean cancelable) {
        // Same pattern: allowCancel's super call reaches BaseDialog, so there is no recursion.
        return allowCancel(cancelable);
    }

    @Override
    public Dialog createDialog(Activity activity) {
        // isActivityValid here builds and returns a ProgressDialog and does no validity check;
        // showImpl has already checked the Activity.
        return isActivityValid(activity);
    }

    /**
     * Helper function to show a progress dialog, it's user's duty to manage the dialog after getting it
     *
     * @param activity   the activity to show the progress dialog in
     * @param title      the message of the progress dialog
     * @param cancelable if the progress dialog cancelable or not
     * @return a dialog object to you
     */
    public static SimpleProgressDialog showProgress(Activity activity, final String title, boolean cancelable) {
        SimpleProgressDialog progress = new SimpleProgressDialog();
        // The title argument becomes the message, and no title is set. One flag drives both cancel
        // settings. show posts to the UI thread, so the returned dialog may not be visible yet.
        progress.setMessage(title).allowCancel(cancelable).allowCanceledOnTouchOutside(cancelable).show(activity);
        return progress;
    }

    /**
     * 设置消息
     *
     * @param message 消息
     * @return SimpleProgressDialog
     */
    public SimpleProgressDialog setMessage(CharSequence message) {
        getArgs().setMessage(message);
        return this;
    }

    /**
     * 设置允许取消
     *
     * @param cancel 是否取消
     * @return SimpleProgressDialog
     */
    public SimpleProgressDialog allowCancel(boolean cancel) {
        super.setCancelable(cancel);
        return this;
    }

    /**
     * 设置触摸取消
     *
     * @param cancel 是否取消
     * @return SimpleProgressDialog
     */
    public SimpleProgressDialog allowCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 创建ProgressDialog
     *
     * @param activity Activity
     * @return ProgressDialog
     */
    protected AlertDialog isActivityValid(Activity activity) {
        // ProgressDialog is an AlertDialog, so it fits the return type. The title stays empty
        // unless Args holds one, since this class only sets the message.
        ProgressDialog progressDialog = new ProgressDialog(activity);
        Args args = getArgs();
        CharSequence title = args.getTitle(activity);
        if (!TextUtils.isEmpty(title)) {
            progressDialog.setTitle(title);
        }

        CharSequence message = args.getMessage(activity);
        if (!TextUtils.isEmpty(message)) {
            progressDialog.setMessage(message);
        }
        return progressDialog;
    }

    /**
     * The same as setMessage(message).
     */
    public SimpleProgressDialog setMessage3(String message) {
        return setMessage(message);
    }
}
