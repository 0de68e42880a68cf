/*
 * Push message handler that adds four flags to the rule, then forwards the command to the routed
 * VSimPushService only when the rule is not from the UI and passes its push check.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.push.PushMsgHandler;
import com.huawei.skytone.push.PushRule;
import com.huawei.skytone.push.serviceroutable.VSimPushService;

public class BackCnMarketingMsgHandler implements PushMsgHandler {
    private static final String TAG = "BackCnMarketingMsgHandler";

    @Override
    public void handle(String cmd, PushRule rule) {
        Logger2.info(TAG, "Handle back china second marketing msg.");
        // Flags 8, 4, 1 and 2 are added before either check runs, ahead of canPush().
        rule.addFlag(8).addFlag(4).addFlag(1).addFlag(2);
        // Stops when the rule comes from the UI, so only non-UI rules reach the push check.
        if (rule.isFromUi()) {
            Logger2.info(TAG, "not from ui return");
            return;
        }
        if (!rule.canPush()) {
            Logger2.info(TAG, "rule check fail.");
            return;
        }
        Hive.INST.route(VSimPushService.class).handleBackCnMarketMsg(cmd);
    }
}
