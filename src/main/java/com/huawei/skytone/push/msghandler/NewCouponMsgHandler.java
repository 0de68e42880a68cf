/*
 * Handles a new-coupon push: flags 8 and 4 are added to the rule, and the VSim push routable's
 * second-business handler runs only when check() passes.
 */
package com.huawei.skytone.push.msghandler;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.router.factory.RoutableManager;
import com.huawei.skytone.push.PushMsgHandler;
import com.huawei.skytone.push.PushRule;
import com.huawei.skytone.push.serviceroutable.VSimPushRoutable;

public class NewCouponMsgHandler implements PushMsgHandler {
    @Override
    public void handle(String msgBody, PushRule rule) {
        Logger.info("NewCouponMsgHandler", "Handle new coupon msg.");
        rule.addFlag(8).addFlag(4);
        // On failure the handler logs and returns, so no routable call is made.
        if (!rule.check()) {
            Logger.info("NewCouponMsgHandler", "rule check fail.");
            return;
        }
        // 处理新券推送
        RoutableManager.getInstance().getRoutable(VSimPushRoutable.class).handleSecondBusinessMsg();
    }
}
