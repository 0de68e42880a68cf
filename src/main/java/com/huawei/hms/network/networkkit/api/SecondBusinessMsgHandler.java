/*
 * Push handler for second business messages that adds flags 8, 4, 1 and 2 to the rule. It then
 * routes to UiPushService's handleSecondBusinessMsg only when the rule is from the UI and canPush
 * allows it. The flags are added before either check, so they stay on the rule even when it
 * returns early.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.push.PushMsgHandler;
import com.huawei.skytone.push.PushRule;
import com.huawei.skytone.push.uiroutable.UiPushService;

/**
 * 二级业务消息处理
 */
public class SecondBusinessMsgHandler implements PushMsgHandler {
    private static final String TAG = "SecondBusinessMsgHandler";

    @Override
    public void handle(String msgId, PushRule rule) {
        Logger2.debug(TAG, "second business msg");
        rule.addFlag(8)
                .addFlag(4)
                .addFlag(1)
                .addFlag(2);
        if (!rule.isFromUi()) {
            Logger2.info(TAG, "from ui return");
            return;
        }

        if (!rule.canPush()) {
            Logger2.info(TAG, "rule check fail.");
            return;
        }
        Hive.INST.route(UiPushService.class)
                .handleSecondBusinessMsg();
    }
}
