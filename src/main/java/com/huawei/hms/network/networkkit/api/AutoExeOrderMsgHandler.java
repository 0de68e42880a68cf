/*
 * Handles an auto-executed-order push message. It tags the push rule with two flags, then forwards
 * to the VSim push service only when the message is not from the UI and the rule allows pushing.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.push.PushMsgHandler;
import com.huawei.skytone.push.PushRule;
import com.huawei.skytone.push.serviceroutable.VSimPushService;

public class AutoExeOrderMsgHandler implements PushMsgHandler {
    private static final String TAG = "AutoExeOrderMsgHandler";

    @Override
    public void handle(String payload, PushRule pushRule) {
        Logger2.info(TAG, "Handle new auto exec order msg.");
        // Both flags are added before any check, so they stay set even when the message is
        // dropped.
        pushRule.addFlag(8).addFlag(4);
        // Messages flagged as from the UI are logged and ignored, and the payload is never read in
        // any branch.
        if (pushRule.isFromUi()) {
            Logger2.info(TAG, "not from ui return");
        } else if (!pushRule.canPush()) {
            Logger2.info(TAG, "rule check fail.");
        } else {
            Hive.INST.route(VSimPushService.class).handleAutoExeOrderMsg();
        }
    }
}
