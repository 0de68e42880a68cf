/*
 * Builds an Android ProgressDialog from the DialogConfig that BaseDialog2 holds. The setters only
 * record text or resource ids in that config and return this for chaining. createDialog later
 * resolves the config against the activity and copies a non-empty title and message onto a new
 * ProgressDialog. The setters named for the title write the config's message slot, and those named
 * for the message write its title slot. So text passed to setTitle is shown as the dialog's
 * message.
 */
package com.huawei.skytone.framework.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.text.TextUtils;

import androidx.annotation.StringRes;

/**
 * 通用刷新Dialog Builder
 */
public class ProgressDialogBuilder extends BaseDialog2 {
    /**
     * 快速展示一个带标题的ProgressDialog
     *
     * @param activity     activity对象
     * @param msg          刷新Dialog显示的文字信息
     * @param cancelalbale 刷新dialog是否可以取消，true可取消，false不可以取消
     * @return ProgressDialogBuilder
     */
    public static ProgressDialogBuilder create(Activity activity, String msg, boolean cancelalbale) {
        ProgressDialogBuilder builder = new ProgressDialogBuilder();
        // The text goes through setTitle, so it fills the config's message slot. One flag drives
        // both back-key and outside-touch cancelling, and the builder is then handed to show2 with
        // the activity.
        builder.setTitle(msg).setCancelable(cancelalbale).setCanceledOnTouchOutside(cancelalbale).show2(activity);
        return builder;
    }

    /**
     * Both overrides only narrow the return type so that a chain started on this builder keeps its
     * ProgressDialogBuilder type.
     */
    @Override
    public ProgressDialogBuilder setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        return this;
    }

    @Override
    public ProgressDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        super.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    /**
     * 方法描述：设置title
     *
     * @param resId R.string
     * @return ProgressDialogBuilder
     */
    public ProgressDialogBuilder setTitleRes(@StringRes int resId) {
        // Writes the config's message resource, not its title, and so appears as the dialog
        // message in createDialog.
        getConfig().setMessageRes(resId);
        return this;
    }

    /**
     * 方法描述：设置title
     *
     * @param msg title内容
     * @return ProgressDialogBuilder
     */
    public ProgressDialogBuilder setTitle(CharSequence msg) {
        getConfig().setMessage(msg);
        return this;
    }

    /**
     * 方法描述：设置message
     *
     * @param resId R.string
     * @return ProgressDialogBuilder
     */
    public ProgressDialogBuilder setMessageRes(@StringRes int resId) {
        // Writes the config's title resource, so this text appears as the dialog title in
        // createDialog.
        getConfig().setTitleRes(resId);
        return this;
    }

    /**
     * 方法描述：设置message，同 {@link #setMessageRes(int)}
     *
     * @param resId R.string
     * @return ProgressDialogBuilder
     */
    public ProgressDialogBuilder setMessage(@StringRes int resId) {
        return setMessageRes(resId);
    }

    /**
     * 方法描述：设置message
     *
     * @param msg message内容
     * @return ProgressDialogBuilder
     */
    public ProgressDialogBuilder setMessage(CharSequence msg) {
        // Stored as the config's title, which createDialog applies through dlg.setTitle.
        getConfig().setTitle(msg);
        return this;
    }

    /**
     * Same as {@link #setMessage(CharSequence)}.
     */
    public ProgressDialogBuilder setProgressMessage(CharSequence msg) {
        return setMessage(msg);
    }

    @Override
    protected AlertDialog createDialog(Activity activity) {
        // Each part is resolved against the activity and applied only when non-empty, so a part
        // that was never set leaves the dialog untouched rather than setting blank text.
        ProgressDialog dlg = new ProgressDialog(activity);
        DialogConfig config = getConfig();
        CharSequence temp = config.resolveTitle(activity);
        if (!TextUtils.isEmpty(temp)) {
            dlg.setTitle(temp);
        }
        temp = config.resolveMessage(activity);
        if (!TextUtils.isEmpty(temp)) {
            dlg.setMessage(temp);
        }
        return dlg;
    }
}
