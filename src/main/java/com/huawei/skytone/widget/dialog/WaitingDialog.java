/*
 * Builds a non-cancelable waiting-progress dialog, setting its theme and layout just before the
 * base class creates it.
 */
package com.huawei.skytone.widget.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ui.CustomDialog;

/**
 * Non-cancelable dialog showing the waiting progress layout.
 */
public class WaitingDialog extends CustomDialog {

    @Override
    protected Dialog createDialog(Activity parent) {
        setThemeRes(R.style.waiting_progress_dialog_style);
        setContentView(ViewUtils2.inflateView(R.layout.waiting_dialog_layout));
        // Back presses cannot dismiss it, so callers must dismiss it themselves.
        setCancelable(false);
        return super.createDialog(parent);
    }
}
