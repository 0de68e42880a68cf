/*
 * Handles a VSim management push: once flags 8 and 4 are added and the rule check passes, it asks
 * the VSim push routable to clear its push state.
 */
package com.huawei.skytone.push.msghandler;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.router.factory.RoutableManager;
import com.huawei.skytone.push.PushMsgHandler;
import com.huawei.skytone.push.PushRule;
import com.huawei.skytone.push.serviceroutable.VSimPushRoutable;

public class VSimManageMsgHandler implements PushMsgHandler {
    @Override
    public void handle(String msgBody, PushRule rule) {
        Logger.info("VSimManageMsgHandler", "Handle VSim manage msg.");
        rule.addFlag(8).addFlag(4);
        // If check() fails, nothing is cleared and the handler only logs and returns.
        if (!rule.check()) {
            Logger.info("VSimManageMsgHandler", "rule check fail.");
            return;
        }
        // 处理VSim维护管理消息
        RoutableManager.getInstance().getRoutable(VSimPushRoutable.class).clearPushState();
    }
}
