/*
 * Push handler for new-coupon messages. It marks the rule with two flags and stops if the rule
 * reports coming from UI or fails its push check. Otherwise it routes through Hive to
 * VSimPushService to handle the coupon message.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.push.PushMsgHandler;
import com.huawei.skytone.push.PushRule;
import com.huawei.skytone.push.serviceroutable.VSimPushService;

public class NewCouponPushHandler implements PushMsgHandler {
    private static final String LOG_TAG = "NewCouponMsgHandler";

    @Override
    public void handle(String message, PushRule rule) {
        Logger.info("NewCouponMsgHandler", "Handle new coupon msg.");
        // Both flags are added before either check, so they stay set on the rule even when
        // handling stops early.
        rule.addFlag(8).addFlag(4);
        if(rule.isFromUi()) {
            Logger.info("NewCouponMsgHandler", "not from ui return");
            return;
        }

        if(!rule.canPush()) {
            Logger.info("NewCouponMsgHandler", "rule check fail.");
            return;
        }

        Hive.INST.route(VSimPushService.class).handleNewCouponMsg();
    }
}
