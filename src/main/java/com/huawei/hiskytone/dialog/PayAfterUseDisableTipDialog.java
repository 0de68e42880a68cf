/*
 * Builds a non-cancelable confirmation shown before pay-after-use is turned off. The title is
 * assembled in createDialog, not in the constructor, so it reflects whether a cycle end date
 * exists at the moment the dialog is created. When that date text is present it is formatted into
 * the "while using" message; otherwise the plain tip is used.
 */
package com.huawei.hiskytone.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.huawei.hiskytone.service.userauth.R;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.PageNameReport;
import com.huawei.hms.network.networkkit.api.PayAfterUseUtils;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ui.SimpleDialog2;

/**
 * 后付费功能关闭提示dialog
 */
public class PayAfterUseDisableTipDialog extends SimpleDialog2 {
    private static final String TAG = "PayAfterUseDisableTipDialog";

    public PayAfterUseDisableTipDialog() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected AlertDialog createDialog(Activity activity) {
        // The cycle end date text is read once in hasUserAccount and again for formatting.
        String title = null;
        // 根据当前是否有后付费合约配置消息内容
        if (hasUserAccount()) {
            String userAccount = PayAfterUseUtils.getCycleEndDateText();
            title = ResourceUtils.getString(R.string.pay_after_use_disable_tip_while_using, userAccount);
        } else {
            title = ResourceUtils.getString(R.string.pay_after_use_disable_tip);

        }
        setTitle(title);

        // The negative button carries the "continue" label and the positive button the "cancel"
        // label.
        setNegativeText(ResourceUtils.getString(R.string.pay_after_use_disable_continue));
        setPositiveText(ResourceUtils.getString(R.string.pay_after_use_disable_cancel));

        return super.createDialog(activity);
    }

    /**
     * 判断当前是否有合约
     *
     * @return 是/否
     */
    public boolean hasUserAccount() {
        // 是否有用户配置
        return !StringUtils3.isEmpty(PayAfterUseUtils.getCycleEndDateText());
    }

    /**
     * 上报HA事件
     */
    public void reportConfirmShow() {
        // Not called by the dialog itself; callers send this page-type event when the confirmation
        // is shown.
        HiAnalyticsReporter.getInstance().setCommonParams(
            new PageNameReport().setPageType("hiskytone_pay_after_use_disable_confirm_show"));
    }
}
