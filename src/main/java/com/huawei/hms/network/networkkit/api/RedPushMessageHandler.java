/*
 * Handles a push message by marking the rule with flags, stopping when the rule reports it came
 * from UI or cannot push, and otherwise routing to VSimPushService through Hive.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.push.PushMsgHandler;
import com.huawei.skytone.push.PushRule;
import com.huawei.skytone.push.serviceroutable.VSimPushService;

/**
 * 二次业务红点消息处理对象
 *
 */
public class RedPushMessageHandler implements PushMsgHandler {

    private static final String TAG = "RedPushMsgHandler";

    @Override
    public void handle(String msg, PushRule rule) {
        Logger2.info(TAG, "handle RedPushMsgHandler msg.");
        // Flags are added before the checks, so the rule carries them even when handling stops
        // early.
        rule.addFlag(8)
                .addFlag(4)
                .addFlag(1)
                .addFlag(2);
        if (rule.isFromUi()) {
            Logger2.info(TAG, "not from ui return");
            return;
        }
        if (!rule.canPush()) {
            Logger2.info(TAG, "rule check fail.");
            return;
        }

        Hive.INST.route(VSimPushService.class).handleSecondBusinessMsg();
    }
}
