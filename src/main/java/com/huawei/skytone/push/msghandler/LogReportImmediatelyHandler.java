/*
 * Handles an immediate log-report push by adding flags 8, 4, 1 and 2 and checking the rule. If the
 * check passes, it calls the VSim push routable's NPS handler with no arguments.
 */
package com.huawei.skytone.push.msghandler;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.router.factory.RoutableManager;
import com.huawei.skytone.push.PushMsgHandler;
import com.huawei.skytone.push.PushRule;
import com.huawei.skytone.push.serviceroutable.VSimPushRoutable;

public class LogReportImmediatelyHandler implements PushMsgHandler {
    @Override
    public void handle(String msgBody, PushRule rule) {
        Logger.buildHeader("LogReportImmediatelyHandler", "handle log report immediately.");
        rule.addFlag(8).addFlag(4).addFlag(1).addFlag(2);
        // Any failed check stops here, so the routable is reached only when check() returns true.
        if (!rule.check()) {
            Logger.info("LogReportImmediatelyHandler", "rule check fail.");
            return;
        }
        // 上报日志
        RoutableManager.getInstance().getRoutable(VSimPushRoutable.class).handleNpsMsg();
    }
}
