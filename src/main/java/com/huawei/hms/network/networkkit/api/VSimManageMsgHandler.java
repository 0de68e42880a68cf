/*
 * Handles a VSim manage push message. It marks the push rule with flags 8 and 4. It then routes to
 * VSimPushService.handleVSimManageMsg only when the rule is not from the UI and canPush allows it;
 * otherwise it logs and stops. The payload is never read.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.push.PushMsgHandler;
import com.huawei.skytone.push.PushRule;
import com.huawei.skytone.push.serviceroutable.VSimPushService;

public class VSimManageMsgHandler implements PushMsgHandler {
    private static final String TAG = "VSimManageMsgHandler";

    @Override
    public void handle(String payload, PushRule pushRule) {
        Logger2.i(TAG, "Handle VSim manage msg.");
        // The flags are added before the checks, so the rule carries them even when the message is
        // dropped.
        pushRule.addFlag(8).addFlag(4);
        if (pushRule.isFromUi()) {
            Logger2.i(TAG, "not from ui return");
        } else if (!pushRule.canPush()) {
            Logger2.i(TAG, "rule check fail.");
        } else {
            Hive.INST.route(VSimPushService.class).handleVSimManageMsg();
        }
    }
}
