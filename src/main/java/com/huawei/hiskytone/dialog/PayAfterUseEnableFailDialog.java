/*
 * Builds a non-cancelable prompt telling the user that enabling pay-after-use failed, with a
 * cancel button and a retry button. The text is set in createDialog just before the base class
 * builds the AlertDialog.
 */
package com.huawei.hiskytone.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.huawei.hiskytone.service.userauth.R;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ui.SimpleDialog2;

/**
 * 开启后付费详情失败弹窗提示
 */
public class PayAfterUseEnableFailDialog extends SimpleDialog2 {
    private static final String TAG = "PayAfterUseEnableFailDialog";

    public PayAfterUseEnableFailDialog() {
        // With cancel and outside touches disabled, the dialog can only be closed with one of its
        // buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected AlertDialog createDialog(Activity activity) {
        setTitle(ResourceUtils.getString(R.string.pay_after_use_enable_fail));
        setNegativeText(ResourceUtils.getString(R.string.common_cancel));
        setPositiveText(ResourceUtils.getString(R.string.pay_after_use_re_enable));
        return super.createDialog(activity);
    }
}
