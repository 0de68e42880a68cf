/*
 * Both package-private fields are filled in by code in the same package before the listener is
 * attached; a click asks the action whether to close and, only if it answers yes, dismisses the
 * dialog.
 */
package com.huawei.skytone.widget.dialog;

import android.view.View;

import com.huawei.skytone.framework.ui.BaseDialog;

/**
 * 点击后按需关闭弹窗的监听器
 */
final class ActionDismissClickListener implements View.OnClickListener {
    /**
     * 点击按钮事件
     */
    BaseDialog.OnAction action;

    /**
     * BaseDialog对象
     */
    BaseDialog baseDialog;

    /**
     * The action must not be null here; a null dialog only skips the dismiss.
     */
    @Override
    public void onClick(View view) {
        if (action.shouldDismiss()) {
            BaseDialog dialog = baseDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
