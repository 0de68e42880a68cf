/*
 * Handles an auto-exec-order push: it adds flags 8 and 4 to the rule and checks it. If the check
 * passes, it asks the VSim push routable to run its order handling.
 */
package com.huawei.skytone.push.msghandler;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.router.factory.RoutableManager;
import com.huawei.skytone.push.PushMsgHandler;
import com.huawei.skytone.push.PushRule;
import com.huawei.skytone.push.serviceroutable.VSimPushRoutable;

public class AutoExeOrderMsgHandler implements PushMsgHandler {
    @Override
    public void handle(String msgBody, PushRule rule) {
        Logger.info("AutoExeOrderMsgHandler", "Handle new auto exec order msg.");
        // 需要隐私同意(8)和智能连接开关(4)
        rule.addFlag(8).addFlag(4);
        // A failed check ends the handler after logging, and nothing is routed.
        if (!rule.check()) {
            Logger.info("AutoExeOrderMsgHandler", "rule check fail.");
            return;
        }
        // 处理自动执行订单信息
        RoutableManager.getInstance().getRoutable(VSimPushRoutable.class).handleOrderRefundMsg();
    }
}
