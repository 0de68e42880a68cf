/*
 * Adapts ErrRecordTask to ExpSessionMgrInterface. Reading the session returns the task's current
 * error record, and clearing the session clears that record, both through the ErrRecordTask
 * singleton.
 */
package com.huawei.cloudwifi.logic.wifis.common;

import com.huawei.cloudwifi.logic.wifis.task.ErrRecordTask;
import com.huawei.hiskytone.base.service.serverinterface.been.ExpSessionInfo;
import com.huawei.hiskytone.cloudwifi.servicelogic.trafficaccountinfo.proxy.ExpSessionMgrInterface;

public class ExpSessionMgrInterfaceImpl implements ExpSessionMgrInterface {
    @Override
    public ExpSessionInfo getSessionInfo() {
        return ErrRecordTask.getInstance().getRecord();
    }

    @Override
    public void clearSession() {
        ErrRecordTask.getInstance().clearRecord();
    }
}
