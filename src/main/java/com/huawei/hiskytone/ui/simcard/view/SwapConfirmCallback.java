/*
 * Click action for the swap confirm dialog: on shouldDismiss it shows the progress dialog, submits
 * SwapHardCardTask to the global executor with this object carrying the activity, dialog and slot,
 * and keeps the default dismiss result.
 */
package com.huawei.hiskytone.ui.simcard.view;

import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.ProgressDialogBuilder;

class SwapConfirmCallback extends BaseDialog2.ClickAction2 {
    final SimCardManagerActivity activity;
    final ProgressDialogBuilder progressDialog;
    final int slot;

    SwapConfirmCallback(SimCardManagerActivity activity, ProgressDialogBuilder progressDialog, int slot) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.slot = slot;
    }

    @Override
    public boolean shouldDismiss() {
        progressDialog.show2(activity);
        GlobalExecutor.getInstance().submit(new SwapHardCardTask(this));
        return super.shouldDismiss();
    }
}
