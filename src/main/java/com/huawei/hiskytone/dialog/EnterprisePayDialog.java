/*
 * Builds a non-cancellable dialog with a message and two buttons for the enterprise payment
 * choice; its texts are set just before the base class creates the AlertDialog.
 */
package com.huawei.hiskytone.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.huawei.hiskytone.service.userauth.R;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ui.SimpleDialog2;

/**
 * 企业支付弹框
 */
public class EnterprisePayDialog extends SimpleDialog2 {
    private static final String LOG_TAG = "EnterprisePayDialog";

    public EnterprisePayDialog() {
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);

    }

    @Override
    protected AlertDialog createDialog(Activity activity) {
        // The texts are assigned before super.createDialog so that the AlertDialog it builds picks
        // them up.
        this.setMessage(ResourceUtils.getString(R.string.paytype_enterprise_dialog_message));
        this.setNegativeTextRes(R.string.paytype_enterprise_dialog_Negative);
        this.setPositiveText(ResourceUtils.getString(R.string.paytype_enterprise_dialog_Positive));
        return super.createDialog(activity);
    }
}
