/*
 * Handles a back-to-China marketing push: after adding four flags and passing the rule check, it
 * hands the raw message body to the VSim push routable's Wi-Fi message handler.
 */
package com.huawei.skytone.push.msghandler;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.router.factory.RoutableManager;
import com.huawei.skytone.push.PushMsgHandler;
import com.huawei.skytone.push.PushRule;
import com.huawei.skytone.push.serviceroutable.VSimPushRoutable;

public class BackCnMarketingMsgHandler implements PushMsgHandler {
    @Override
    public void handle(String msgBody, PushRule rule) {
        Logger.info("BackCnMarketingMsgHandler", "Handle back china second marketing msg.");
        // 需要隐私同意(8)、智能连接开关(4)、UI已安装(1)和master存在(2)
        rule.addFlag(8).addFlag(4).addFlag(1).addFlag(2);
        // When the check fails, the body is dropped after a log line and no routing happens.
        if (!rule.check()) {
            Logger.info("BackCnMarketingMsgHandler", "rule check fail.");
            return;
        }
        // 处理回国营销消息
        RoutableManager.getInstance().getRoutable(VSimPushRoutable.class).handleWifiMsg(msgBody);
    }
}
