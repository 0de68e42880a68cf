/*
 * Handles an NPS feedback push by adding flags 8, 4, 1 and 2 to the rule and checking it. On
 * success it calls the UI push routable's NPS handler.
 */
package com.huawei.skytone.push.msghandler;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.router.factory.RoutableManager;
import com.huawei.skytone.push.PushMsgHandler;
import com.huawei.skytone.push.PushRule;
import com.huawei.skytone.push.uiroutable.UiPushRoutable;

/**
 * Nps消息处理
 *
 */
public class NpsMsgHandler implements PushMsgHandler {
    @Override
    public void handle(String msgBody, PushRule rule) {
        Logger.info("NpsMsgHandler", "Nps message hanlder.");
        rule.addFlag(8).addFlag(4).addFlag(1).addFlag(2);
        // A false check() result ends handling after an info log.
        if (!rule.check()) {
            Logger.info("NpsMsgHandler", "rule check fail.");
            return;
        }
        // 处理PUSH消息
        RoutableManager.getInstance().getRoutable(UiPushRoutable.class).handleNpsMsg();
    }
}
