/*
 * Dialog action that, when the dialog asks whether to close, reports the payment confirmation with
 * the current pay info and sends an event to VSim. It then leaves the close decision to the base
 * action.
 */
package com.huawei.hiskytone.widget.vsimview.adapers;

import com.huawei.android.vsim.VSim;
import com.huawei.hiskytone.logic.pay.OrderPayLogic;
import com.huawei.skytone.framework.ui.BaseDialog;

class ConfirmPayDialogAction extends BaseDialog.OnAction {
    ConfirmPayDialogAction() {
    }

    @Override
    public boolean shouldDismiss() {
        // 上报确认付费
        VSimUsingViewAdapter.InnerHelper.reportConfirmPay(OrderPayLogic.getInstance().getPayInfo());
        // VSim is initialised before getInstance is used, so the event is handled even if VSim was
        // not started yet.
        VSim.init();
        VSim.getInstance().handleEvent(5, null);
        return super.shouldDismiss();
    }
}
