/*
 * Reports the outcome of a service upgrade. It creates a ServiceUpgradeLog through AppLogManager
 * and fills in the old and new version numbers and a result type mapped from the raw state. It
 * then dispatches the log as a bundle through EventDispatcher.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.scaffold.log.model.LogType;
import com.huawei.skytone.scaffold.log.model.behaviour.upgrade.ServiceUpgradeLog;
import com.huawei.skytone.scaffold.log.model.common.UpgradeResultType;

/**
 * 用于记录服务升级日志
 *
 */
public class ServiceUpgradeLogger {

    /**
     * 记录服务升级结果
     *
     * @param oldGear
     *            升级前版本
     * @param newGear
     *            升级后版本
     * @param fyState
     *            升级结果
     */
    public static void reportServiceUpgrade(int oldGear, int newGear, int fyState) {
        // 构建日志实体
        ServiceUpgradeLog serviceUpgradeLog = (ServiceUpgradeLog) AppLogManager
                .get().createLog2(LogType.ServiceUpgradeLog);
        // The created log is cast above, so createLog2 must return a ServiceUpgradeLog for this
        // type or a ClassCastException follows.
        serviceUpgradeLog.setOldVersion(oldGear);
        serviceUpgradeLog.setNewVersion(newGear);
        // The raw state is converted by UpgradeResultType.getType, and the remark is always empty.
        serviceUpgradeLog.setUpgradeResult(UpgradeResultType.getType(fyState));
        serviceUpgradeLog.setRemark("");
        // 发送日志事件
        EventDispatcher.getInstance().notifyEvent(69,
                AppLogManager.get().buildBundle(serviceUpgradeLog));
    }
}
