/*
 * Dialog action that calls CheckPayLogic.checkPayStatusPayRetry() on every dismiss check, then
 * returns the base class's dismiss decision.
 */
package com.huawei.hiskytone.widget.vsimview.adapers;

import com.huawei.hiskytone.logic.CheckPayLogic;
import com.huawei.skytone.framework.ui.BaseDialog;

class VSimUsingViewAdapter$5 extends BaseDialog.OnAction {
    VSimUsingViewAdapter$5() {
    }

    @Override
    public boolean shouldDismiss() {
        CheckPayLogic.checkPayStatusPayRetry();
        return super.shouldDismiss();
    }
}
