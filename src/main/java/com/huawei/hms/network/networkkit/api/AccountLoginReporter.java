/*
 * Builds an account-login behaviour log and dispatches it as event 88. reportLogin turns the page
 * state into a status through the legacy view-state service's status text. It converts the integer
 * network type, fills a freshly created AccountLoginLog with both values and the login result, and
 * sends the log as a bundle built by the app log manager.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.scaffold.log.model.LogType;
import com.huawei.skytone.scaffold.log.model.behaviour.account.AccountLoginLog;
import com.huawei.skytone.scaffold.log.model.common.NetworkType;
import com.huawei.skytone.scaffold.log.model.common.SkyToneStatus;

public class AccountLoginReporter {

    /**
     * 帐号登录上报
     * @param state 页面状态
     * @param upResult 登录结果
     * @param networkType 网络类型
     */
    public static void reportLogin(ViewStatus state, AccountLoginLog.UpResult upResult, int networkType) {
        // The status comes from the view state's display text, not from the enum itself, so the
        // text is what the SkyToneStatus lookup sees.
        SkyToneStatus status = SkyToneStatus.getType(LegacyViewStateService.get().getStatusText(state));
        NetworkType type = NetworkType.getType(networkType);

        AccountLoginLog accountLoginLog =
                (AccountLoginLog) AppLogManager.get().createLog2(LogType.AccountLoginLog);
        accountLoginLog.setSkyToneStatus(status);
        accountLoginLog.setUpResult(upResult);
        accountLoginLog.setNetworkType(type);

        EventDispatcher.getInstance().notifyEvent(88, AppLogManager.get().buildBundle(accountLoginLog));
    }
}
