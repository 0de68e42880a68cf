/*
 * Handles a push that asks for an immediate log report. It adds the required conditions to the
 * push rule and drops pushes that came through the UI. It then checks the rule and only then
 * routes to VSimPushService through Hive to start the report.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.push.PushMsgHandler;
import com.huawei.skytone.push.PushRule;
import com.huawei.skytone.push.serviceroutable.VSimPushService;

/**
 * 日志立即上报推送处理
 */
public class LogReportMsgHandler implements PushMsgHandler {
    private static final String TAG = "LogReportMsgHandler";

    @Override
    public void handle(String msgBody, PushRule rule) {
        Logger2.info(TAG, "handle log report immediately.");
        // Privacy, intelligent switch, installed UI and an active virtual SIM are all required.
        rule.addFlag(8).addFlag(4).addFlag(1).addFlag(2);
        // The logs are reported by the VSim service, so pushes coming through the UI stop here.
        if (rule.isFromUi()) {
            Logger2.info(TAG, "not from ui return");
            return;
        }
        // canPush() runs after the four flags have been added, so it is evaluated with them in
        // place.
        if (!rule.canPush()) {
            Logger2.info(TAG, "rule check fail.");
            return;
        }
        Hive.INST.route(VSimPushService.class).handleLogReport();
    }
}
