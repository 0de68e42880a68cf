/*
 * Builds a non-cancelable waiting dialog with no message text, applying its theme and inflated
 * layout before the base class creates the dialog.
 */
package com.huawei.skytone.widget.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.huawei.skytone.framework.ui.CustomizableDialog;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.smartwidget.R;

public class NoTextProgressDialog extends CustomizableDialog {

    @Override
    public Dialog createDialog(final Activity activity) {
        setThemeRes(R.style.waiting_progress_dialog_style);
        setContentView(ViewUtils.inflateViewById(R.layout.waiting_dialog_layout));
        // Back and outside taps cannot dismiss it, so the caller must close it itself.
        setCancelable(false);
        return super.createDialog(activity);
    }

}
