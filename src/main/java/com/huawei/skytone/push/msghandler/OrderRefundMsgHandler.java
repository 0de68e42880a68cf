/*
 * Handles an order-refund push: the rule gets flags 8, 4, 1 and 2, and if check() passes the raw
 * body goes to the UI push routable's refund handler.
 */
package com.huawei.skytone.push.msghandler;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.router.factory.RoutableManager;
import com.huawei.skytone.push.PushMsgHandler;
import com.huawei.skytone.push.PushRule;
import com.huawei.skytone.push.uiroutable.UiPushRoutable;

/**
 * 退款推送会话消息
 *
 */
public class OrderRefundMsgHandler implements PushMsgHandler {
    @Override
    public void handle(String msgBody, PushRule rule) {
        Logger.buildHeader("OrderRefundMsgHandler", "order refund msg");
        rule.addFlag(8)
                .addFlag(4)
                .addFlag(1)
                .addFlag(2);
        // A failed check is logged at warn level, where the other handlers use info, and the body
        // is dropped.
        if (!rule.check()) {
            Logger.warn("OrderRefundMsgHandler", "rule check fail.");
            return;
        }
        // 处理退款推送消息
        RoutableManager.getInstance().getRoutable(UiPushRoutable.class).handleOrderRefundMsg(msgBody);
    }
}
