/*
 * Reports a service upgrade by filling a ServiceUpgradeLog with the service type, the value before
 * the upgrade and a result derived from the value after it. It then sends the log through the
 * dispatcher as event 69.
 */
package com.huawei.hiskytone.components.behaviour.report;

import com.huawei.hiskytone.components.behaviour.BehaviorLogFactory;
import com.huawei.hiskytone.components.behaviour.VSimReportBehaviour;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.scaffold.log.model.LogType;
import com.huawei.skytone.scaffold.log.model.behaviour.upgrade.ServiceUpgradeLog;
import com.huawei.skytone.scaffold.log.model.common.UpgradeResultType;

/**
 * Report about Update
 *
 */
public class UpdateReport {
    /**
     * report upgrade
     */
    public static void reportUpgrade(int serviceType, int beforeUpgrade, int afterUpgrade) {
        // The cast expects the factory to return a ServiceUpgradeLog for this log type; any other
        // type would throw ClassCastException here.
        ServiceUpgradeLog serviceUpgradeLog = (ServiceUpgradeLog) (BehaviorLogFactory.getInstance().createLog(LogType.ServiceUpgradeLog));
        serviceUpgradeLog.setServiceType(serviceType);
        serviceUpgradeLog.setBeforeUpgrade(beforeUpgrade);
        // afterUpgrade is not stored as a raw number; it is read as a result code and mapped to an
        // UpgradeResultType.
        serviceUpgradeLog.setResultType(UpgradeResultType.fromCode(afterUpgrade));
        serviceUpgradeLog.setResultDesc("");
        Dispatcher.getInstance().notifyEvent(69, VSimReportBehaviour.toBundle(serviceUpgradeLog));
    }
}
