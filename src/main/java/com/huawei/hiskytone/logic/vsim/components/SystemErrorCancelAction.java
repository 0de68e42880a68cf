/*
 * Cancel action of the system error dialog. It matches the activate action's clearing steps but
 * then only dismisses, with no network check or activation. manager must be assigned first.
 */
package com.huawei.hiskytone.logic.vsim.components;

import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.skytone.framework.ui.BaseDialog;

/**
 * dialog action that clears the system error state and the showing flag.
 */
class SystemErrorCancelAction extends BaseDialog.OnAction {

    VsimSystemErrMgr manager;

    @Override
    public boolean shouldDismiss() {
        // Both the saved error and the showing flag are cleared before dismissing, so the tip can
        // appear again.
        SkytoneSpManager.setSystemError(false);
        manager.tipShowing.set(false);
        return super.shouldDismiss();
    }
}
