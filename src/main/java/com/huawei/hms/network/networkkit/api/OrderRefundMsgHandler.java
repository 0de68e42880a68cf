/*
 * Handles an order-refund push message. It adds four flags to the rule, then forwards the raw
 * message to the UI push service through Hive routing. The forward happens only when the rule came
 * from the UI and allows pushing.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.push.PushMsgHandler;
import com.huawei.skytone.push.PushRule;
import com.huawei.skytone.push.uiroutable.UiPushService;

/**
 * 订单退款消息处理
 *
 */
public class OrderRefundMsgHandler implements PushMsgHandler {
    private static final String LOG_TAG = "OrderRefundMsgHandler";

    @Override
    public void handle(String message, PushRule rule) {
        Logger.info(LOG_TAG, "order refund msg");
        // The flags are added before either check, so they stay on the rule even when the method
        // returns early.
        rule.addFlag(8).addFlag(4)
            .addFlag(1)
            .addFlag(2);

        if (!rule.isFromUi()) {
            Logger.debug(LOG_TAG, "not from ui return");
            return;
        }

        if (!rule.canPush()) {
            Logger.warn(LOG_TAG, "rule check fail.");
            return;
        }

        Hive.INST.route(UiPushService.class).handleOrderRefundMsg(message);
    }

}
