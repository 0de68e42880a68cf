/*
 * Back key handler for the system error dialog. Unlike the cancel and activate actions, it clears
 * only the saved error state. It leaves the manager's tipShowing flag as it was and keeps the
 * dialog on screen.
 */
package com.huawei.hiskytone.logic.vsim.components;

import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseDialog;

/**
 * show dialog callback when back key pressed.
 */
class SystemErrorBackKeyAction extends BaseDialog.OnAction {

    @Override
    public boolean shouldDismiss() {
        // The result of the base call is ignored; returning false keeps the dialog open on back
        // key.
        super.shouldDismiss();
        Logger.buildHeader("VsimSystemErrMgr", "systemErrorDialog onkey back.");
        // The saved error state is cleared even though the dialog stays open.
        SkytoneSpManager.setSystemError(false);
        return false;
    }
}
