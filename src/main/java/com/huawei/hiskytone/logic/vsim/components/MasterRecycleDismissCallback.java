/*
 * Runs when the master recycle dialog closes. It calls Logger.buildHeader with the manager's tag
 * and resets the manager's tipShowing flag. manager must be assigned before call runs.
 */
package com.huawei.hiskytone.logic.vsim.components;

import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * callback when the master recycle dialog is dismissed.
 */
class MasterRecycleDismissCallback implements Action0 {

    MasterRecycleNotifyMgr manager;

    @Override
    public void call() {
        Logger.buildHeader("MasterRecycleNotifyMgr", "MasterRecycleDialog onDismiss");
        // Resets the shared flag so that a later master recycle tip can be shown again.
        manager.tipShowing.set(false);
    }
}
