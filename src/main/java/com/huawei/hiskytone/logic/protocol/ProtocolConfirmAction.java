/*
 * Negative-button action of the version-change dialog; it replaces that dialog with a confirmation
 * prompt whose answer goes to ConfirmResultCallback.
 */
package com.huawei.hiskytone.logic.protocol;

import android.app.Activity;

import com.huawei.skytone.framework.ui.BaseDialog2;

class ProtocolConfirmAction extends BaseDialog2.ClickAction2 {

    final ProtocolVersionChangeDialog dialog;
    final Activity activity;

    ProtocolConfirmAction(ProtocolVersionChangeDialog dialog, Activity activity) {
        super();
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public boolean shouldDismiss() {
        super.shouldDismiss();
        dialog.dismiss();
        dialog.callShowConfirmDialog(activity)
                .addCallback(new ConfirmResultCallback(this));
        // The dialog is dismissed explicitly above, so false is returned instead of the result of
        // super.shouldDismiss().
        return false;
    }
}
