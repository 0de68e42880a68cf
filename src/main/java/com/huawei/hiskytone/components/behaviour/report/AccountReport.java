/*
 * Reports an account login result. The view status is reduced to a status code and the network
 * code is converted. Both, plus the result, fill a login log created by the behaviour log factory,
 * and the log is sent through the dispatcher as a bundle with event 88.
 */
package com.huawei.hiskytone.components.behaviour.report;

import com.huawei.hiskytone.components.behaviour.BehaviorLogFactory;
import com.huawei.hiskytone.components.behaviour.VSimReportBehaviour;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.logic.vsim.ViewStatusUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.scaffold.log.model.LogType;
import com.huawei.skytone.scaffold.log.model.behaviour.account.AccountLoginLog;
import com.huawei.skytone.scaffold.log.model.common.NetworkType;
import com.huawei.skytone.scaffold.log.model.common.SkyToneStatus;

/**
 * 账号有关上报封装
 *
 */
public class AccountReport {
    /**
     * 账号登录结果上报
     *
     * @param skytoneStatus 加速状态
     * @param upResult 上报结果，是否已成功登录
     * @param networkTypeCode 上报时网络连接类型
     */
    public static void reportAccountLogin(final ViewStatus skytoneStatus,
                                          final AccountLoginLog.UpResult upResult,
                                          final int networkTypeCode) {
        // The status passes through a string code before SkyToneStatus.fromCode turns it into the
        // log's status value.
        final SkyToneStatus status = SkyToneStatus.fromCode(toSkytoneStatusCode(skytoneStatus));
        final NetworkType networkType = NetworkType.fromCode(networkTypeCode);
        // The cast relies on the factory being asked for the AccountLoginLog log type.
        final AccountLoginLog accountLoginLog = (AccountLoginLog) BehaviorLogFactory.getInstance().createLog(LogType.AccountLoginLog);
        accountLoginLog.setSkyToneStatus(status);
        accountLoginLog.setUpResult(upResult);
        accountLoginLog.setNetworkType(networkType);
        Dispatcher.getInstance().notifyEvent(88,
                VSimReportBehaviour.toBundle(accountLoginLog));
    }

    /**
     * Checks run in order, so a status matched by the closed or slave-transition helpers gets "1"
     * or "2" before the explicit SLAVE_PRELOAD, SLAVE_NORMAL and SLAVE_LIMIT comparisons ("3",
     * "4", "5"). UNKNOWN and any unmatched status both give "0".
     */
    private static String toSkytoneStatusCode(final ViewStatus viewStatus) {
        if (viewStatus == ViewStatus.UNKNOWN) {
            return "0";
        }
        if (ViewStatusUtils.isClosedStatus(viewStatus)) {
            return "1";
        }
        if (ViewStatusUtils.isSlaveTransitionStatus(viewStatus)) {
            return "2";
        }
        if (viewStatus == ViewStatus.SLAVE_PRELOAD) {
            return "3";
        }
        if (viewStatus == ViewStatus.SLAVE_NORMAL) {
            return "4";
        }
        if (viewStatus == ViewStatus.SLAVE_LIMIT) {
            return "5";
        }
        return "0";
    }
}
