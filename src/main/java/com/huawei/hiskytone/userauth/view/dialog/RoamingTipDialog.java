/*
 * Non-cancelable alert about data roaming with a negative and a positive button. The texts are set
 * in createDialog, just before the base class builds the AlertDialog, so every dialog built from
 * this instance gets them; no button actions are set here.
 */
package com.huawei.hiskytone.userauth.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.huawei.hiskytone.service.userauth.R;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ui.SimpleDialog2;

/**
 * 流量漫游提醒dialog
 */
public class RoamingTipDialog extends SimpleDialog2 {
    private static final String TAG = "RoamingTipDialog";

    /**
     * Marked non-cancelable, including for touches outside, so the user has to choose a button.
     */
    public RoamingTipDialog() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected AlertDialog createDialog(Activity activity) {
        setMessage(ResourceUtils.getString(R.string.userauth_data_roaming_dialog_title));
        setTitle(ResourceUtils.getString(R.string.userauth_data_roaming_dialog_tip));
        setNegativeTextRes(R.string.userauth_data_roaming_dialog_negative);
        setPositiveText(ResourceUtils.getString(R.string.userauth_data_roaming_dialog_positive));
        return super.createDialog(activity);
    }
}
