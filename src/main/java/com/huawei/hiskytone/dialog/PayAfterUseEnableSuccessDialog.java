/*
 * Builds a non-cancelable notice that pay-after-use was turned on, using an inflated tip layout
 * and a single acknowledge button. Content is set in createDialog right before the base class
 * builds the AlertDialog; reportEnableSuccessShow is a separate call that callers make to log the
 * display.
 */
package com.huawei.hiskytone.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.PageNameReport;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ui.SimpleDialog2;

/**
 * 后付费开启成功提示框dialog
 */
public class PayAfterUseEnableSuccessDialog extends SimpleDialog2 {
    private static final String TAG = "PayAfterUseEnableSuccessDialog";

    public PayAfterUseEnableSuccessDialog() {
        // With cancel and outside touches disabled, the acknowledge button is the only way to
        // close the notice.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected AlertDialog createDialog(Activity activity) {
        setContentView(ViewUtils2.inflateView(R.layout.pay_after_use_enable_success_tip));
        setPositiveText(ResourceUtils.getString(R.string.i_know));
        return super.createDialog(activity);
    }

    /**
     * HA报表-后付费开启成功提示框展示
     */
    public void reportEnableSuccessShow() {
        // Sends the page-type analytics event for this notice; showing the dialog does not send
        // it.
        HiAnalyticsReporter.getInstance().setCommonParams(
            new PageNameReport().setPageType("hiskytone_pay_after_use_enable_success_show"));
    }
}
